/*
 * Captures two view models and a T0_2 state, then on each invoke passes them with the argument
 * cast to G.t_2 to buildLazyColumnContent.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import G.t_2;

import Uc.k;

import W.T0_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

// Builds the column content with the captured screen state.
public final class CastImageOnlineLimitFunction implements k {
    public final CastImageOnlineViewModel viewModel;
    public final T0_2 state;
    public final LimitUsageViewModel limitUsage;

    public CastImageOnlineLimitFunction(LimitUsageViewModel limitUsage, CastImageOnlineViewModel viewModel, T0_2 state) {
        this.state = state;
        this.limitUsage = limitUsage;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object boxScope) {
        // The constructor and this call use different parameter orders, so callers follow the
        // constructor's order; an argument that is not a G.t_2 throws ClassCastException.
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.buildLazyColumnContent(
                state, limitUsage, viewModel, (t_2) boxScope);
    }
}
