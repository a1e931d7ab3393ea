/*
 * Click handler for one local media item: it keeps the item index, context and view model, and on
 * invoke passes them with the clicked LocalMedia to showCastVideo.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function1;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

public final class VideoLocalMediaClickLambda implements Function1 {
    public final int index;
    public final Context context;
    public final VideoLocalViewModel viewModel;

    /**
     * Argument order differs from field order: index comes first, then context, then view model.
     */
    public VideoLocalMediaClickLambda(int index, Context context, VideoLocalViewModel videoLocalViewModel) {
        this.index = index;
        this.viewModel = videoLocalViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
        LocalMedia it = (LocalMedia) obj;
        return UIVideoLocalKt$UIVideoLocal$1$1$1$1.showCastVideo(this.viewModel, this.index, context, it);
    }
}
