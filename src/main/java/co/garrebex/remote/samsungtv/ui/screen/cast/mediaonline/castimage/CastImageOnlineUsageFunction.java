/*
 * Captures five pieces of screen state at construction and, each time invoke is called, forwards
 * them together with the argument cast to t_2 to buildLazyGridContent.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import H.t_2;

import Uc.k;

import W.T0_2;
import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

// Builds the grid content with the captured screen state.
public final class CastImageOnlineUsageFunction implements k {
    public final T0_2 permissionState;
    public final CastImageOnlineViewModel viewModel;
    public final c0_2 uiState;
    public final o_2 navController;
    public final LimitUsageViewModel limitUsage;

    /**
     * This parameter order differs from both the field order and the order buildLazyGridContent
     * receives, so call sites must follow this signature.
     */
    public CastImageOnlineUsageFunction(c0_2 uiState, o_2 navController, LimitUsageViewModel limitUsage, CastImageOnlineViewModel viewModel, T0_2 permissionState) {
        this.permissionState = permissionState;
        this.uiState          = uiState;
        this.navController     = navController;
        this.limitUsage         = limitUsage;
        this.viewModel       = viewModel;
    }

    @Override
    public final Object invoke(Object lazyGridScope) {
        // The cast is to H.t_2, whereas CastImageOnlineLimitFunction casts its argument to G.t_2.
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.buildLazyGridContent(
                permissionState, uiState, navController, limitUsage, viewModel, (t_2) lazyGridScope);
    }
}
