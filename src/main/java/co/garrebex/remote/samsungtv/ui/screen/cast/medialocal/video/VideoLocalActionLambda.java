/*
 * Wraps a no-argument screen action chosen by kind, forwarding the stored view model and context
 * to a VideoLocalScreenKt$VideoLocalScreen$7$2 helper and returning that helper's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function0;

import android.content.Context;

public final class VideoLocalActionLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final VideoLocalViewModel viewModel;

    public VideoLocalActionLambda(int kind, Context context, VideoLocalViewModel videoLocalViewModel) {
        this.kind = kind;
        this.context = context;
        this.viewModel = videoLocalViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 plays or pauses; any other value, such as 1 or -1, goes to previousMedia rather
        // than failing.
        switch (this.kind) {
            case 0:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.playPauseMedia(this.viewModel, this.context);
            default:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.previousMedia(this.viewModel, this.context);
        }
    }
}
