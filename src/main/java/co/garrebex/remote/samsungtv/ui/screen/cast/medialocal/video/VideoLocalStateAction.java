/*
 * No-argument action over one stored target whose type depends on kind, calling one of three
 * helpers.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function0;

import runtime.ColumnScope;

public final class VideoLocalStateAction implements Function0 {
    public final int kind;
    public final Object target;

    public VideoLocalStateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast the target to the view model, to show the album list or run
        // handleAction; any other kind casts it to a ColumnScope.
        switch (this.kind) {
            case 0:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.showAlbumList((VideoLocalViewModel) this.target);
            case 1:
                return VideoLocalViewModel.handleAction((VideoLocalViewModel) this.target);
            default:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.setCastTrue((ColumnScope) this.target);
        }
    }
}
