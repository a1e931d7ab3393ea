/*
 * Keeps a usage-limit view model, a local-video view model, a Context and a branch number. On
 * invoke it passes the three objects to previousVideoMedia for branch 0, or to nextVideoMedia
 * otherwise, and returns that method's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;

public final class CastScreenVideoFunction0 implements a_2 {
    public final int branch;
    public final LimitUsageViewModel limitUsageViewModel;
    public final VideoLocalViewModel videoLocalViewModel;
    public final Context context;
    public CastScreenVideoFunction0(LimitUsageViewModel limitUsageViewModel, VideoLocalViewModel videoLocalViewModel, Context context, int branch) { this.branch = branch; this.limitUsageViewModel = limitUsageViewModel; this.videoLocalViewModel = videoLocalViewModel; this.context = context; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$13.previousVideoMedia(limitUsageViewModel, videoLocalViewModel, context);
                return result;
            // Any branch other than 0 reaches nextVideoMedia. This matches the image variant and
            // is the reverse of the audio one.
            default:
                result = CastScreenKt$CastScreen$13.nextVideoMedia(limitUsageViewModel, videoLocalViewModel, context);
                return result;
        }
    }
}
