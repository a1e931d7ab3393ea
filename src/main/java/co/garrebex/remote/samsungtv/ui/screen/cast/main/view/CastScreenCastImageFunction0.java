/*
 * Captures a usage-limit view model, an online-image view model and a branch number. On invoke it
 * calls previousImageOnlineMedia for branch 0, or nextImageOnlineMedia for any other value, with
 * those two objects.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;

public final class CastScreenCastImageFunction0 implements a_2 {
    public final int branch;
    public final LimitUsageViewModel limitUsageViewModel;
    public final CastImageOnlineViewModel castImageOnlineViewModel;
    public CastScreenCastImageFunction0(LimitUsageViewModel limitUsageViewModel, CastImageOnlineViewModel castImageOnlineViewModel, int branch) { this.branch = branch; this.limitUsageViewModel = limitUsageViewModel; this.castImageOnlineViewModel = castImageOnlineViewModel; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            // Here 0 selects previousImageOnlineMedia, the reverse of CastScreenAudioFunction0,
            // where 0 selects nextAudioMedia.
            case 0:
                result = CastScreenKt$CastScreen$13.previousImageOnlineMedia(limitUsageViewModel, castImageOnlineViewModel);
                return result;
            default:
                result = CastScreenKt$CastScreen$13.nextImageOnlineMedia(limitUsageViewModel, castImageOnlineViewModel);
                return result;
        }
    }
}
