/*
 * Captures a usage-limit view model, an IPTV view model and a branch number. invoke calls
 * previousIptvMedia for branch 0 and nextIptvMedia for every other value, passing both view models
 * and returning the result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;

public final class CastScreenIptvFunction0 implements a_2 {
    public final int branch;
    public final LimitUsageViewModel limitUsageViewModel;
    public final IPTVViewModel iptvViewModel;
    public CastScreenIptvFunction0(LimitUsageViewModel limitUsageViewModel, IPTVViewModel iptvViewModel, int branch) { this.branch = branch; this.limitUsageViewModel = limitUsageViewModel; this.iptvViewModel = iptvViewModel; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$13.previousIptvMedia(limitUsageViewModel, iptvViewModel);
                return result;
            // No Context is captured here, unlike the local audio, image and video variants.
            default:
                result = CastScreenKt$CastScreen$13.nextIptvMedia(limitUsageViewModel, iptvViewModel);
                return result;
        }
    }
}
