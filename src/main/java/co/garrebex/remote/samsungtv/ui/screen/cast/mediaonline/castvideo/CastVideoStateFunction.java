/*
 * Captures two T0_2 states, navigation, the usage-limit view model and the video view model, then
 * on each invoke forwards them with the argument cast to H.t_2 to buildVideoGrid.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import H.t_2;

import W.T0_2;

import Uc.k;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

// Builds the video grid with the captured screen state.
public final class CastVideoStateFunction implements k {
    public final T0_2 permissionState;
    public final T0_2 uiState;
    public final o_2 navController;
    public final LimitUsageViewModel limitUsage;
    public final CastVideoViewModel viewModel;

    /**
     * The constructor puts uiState last while buildVideoGrid receives it second, so callers must
     * match this signature, not the call order.
     */
    public CastVideoStateFunction(T0_2 permissionState, o_2 navController, LimitUsageViewModel limitUsage,
            CastVideoViewModel viewModel, T0_2 uiState) {
        this.permissionState = permissionState;
        this.uiState = uiState;
        this.navController = navController;
        this.limitUsage = limitUsage;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object lazyGridScope) {
        return CastVideoScreenKt$CastVideoScreen$8$2.buildVideoGrid(
                permissionState, uiState, navController, limitUsage, viewModel,
                (t_2) lazyGridScope);
    }
}
