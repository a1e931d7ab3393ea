/*
 * Carries two untyped slots and a branch number. On invoke the branch decides both which static
 * method runs and which types the slots are cast to.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;
import Uc.k;

import co.garrebex.remote.samsungtv.data.cast.FunctionData;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

public final class CastScreenDataFunction0 implements a_2 {
    public final int branch;
    /**
     * For branches 0 and 1, first must be a LimitUsageViewModel and second a CastVideoViewModel.
     * For any other branch, first must be a k and second a FunctionData, or the cast throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public CastScreenDataFunction0(int branch, Object first, Object second) { this.branch = branch; this.first = first; this.second = second; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$13.previousVideoOnlineMedia((LimitUsageViewModel) first, (CastVideoViewModel) second);
                return result;
            case 1:
                result = CastScreenKt$CastScreen$13.nextVideoOnlineMedia((LimitUsageViewModel) first, (CastVideoViewModel) second);
                return result;
            default:
                result = CastViewKt.invokeOnClickFunction((k) first, (FunctionData) second);
                return result;
        }
    }
}
