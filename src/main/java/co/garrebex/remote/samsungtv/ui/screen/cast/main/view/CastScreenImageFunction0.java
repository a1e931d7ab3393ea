/*
 * Keeps a usage-limit view model, a local-image view model, a Context and a branch number. On
 * invoke it passes the three objects to previousImageMedia when the branch is 0, or to
 * nextImageMedia otherwise, and returns that result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;

public final class CastScreenImageFunction0 implements a_2 {
    public final int branch;
    public final LimitUsageViewModel limitUsageViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final Context context;
    public CastScreenImageFunction0(LimitUsageViewModel limitUsageViewModel, ImageLocalViewModel imageLocalViewModel, Context context, int branch) { this.branch = branch; this.limitUsageViewModel = limitUsageViewModel; this.imageLocalViewModel = imageLocalViewModel; this.context = context; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$13.previousImageMedia(limitUsageViewModel, imageLocalViewModel, context);
                return result;
            // Any branch other than 0, for example 1, reaches nextImageMedia.
            default:
                result = CastScreenKt$CastScreen$13.nextImageMedia(limitUsageViewModel, imageLocalViewModel, context);
                return result;
        }
    }
}
