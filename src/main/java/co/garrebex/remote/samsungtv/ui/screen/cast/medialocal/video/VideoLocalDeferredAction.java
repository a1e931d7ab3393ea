/*
 * Deferred no-argument action holding two untyped values whose meaning depends on kind; invoke
 * casts them back and calls one of three helpers, returning its result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function0;
import functions.Function1;

import runtime.ColumnScope;
import runtime.MutableState;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

public final class VideoLocalDeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public VideoLocalDeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects (view model, MutableState), kind 1 (Function1, LocalMedia) and any other
        // kind (view model, ColumnScope); pairing a kind with other types makes the casts throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                VideoLocalViewModel videoLocalViewModel = (VideoLocalViewModel) this.first;
                return VideoLocalScreenKt$VideoLocalScreen$7$2.toggleAutoPlay((MutableState) this.second, videoLocalViewModel);
            case 1:
                return UIVideoLocalKt.invokeItemVideoClick((Function1) this.first, (LocalMedia) this.second);
            default:
                return VideoLocalScreenKt.toggleAlbumList((VideoLocalViewModel) this.first, (ColumnScope) this.second);
        }
    }
}
