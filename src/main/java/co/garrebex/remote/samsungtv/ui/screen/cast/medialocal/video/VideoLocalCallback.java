/*
 * One-argument callback that casts its argument according to kind and hands it, with the stored
 * view model, to an album-selection or seek helper.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function1;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.data.model.media.Album;

public final class VideoLocalCallback implements Function1 {
    public final int kind;
    public final VideoLocalViewModel viewModel;

    public VideoLocalCallback(VideoLocalViewModel videoLocalViewModel, int kind) {
        this.kind = kind;
        this.viewModel = videoLocalViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects an Album and any other value a Community.SeekingInfo, so a mismatched
        // argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return UIVideoLocalKt$UIVideoAlbum$1$1$2.selectAlbum(this.viewModel, (Album) obj);
            default:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.changeSeek(this.viewModel, (Community.SeekingInfo) obj);
        }
    }
}
