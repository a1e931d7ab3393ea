/*
 * Implements k by sending invoke(Object) to one of two handlers in IPTVScreenKt$IPTVScreen$4$2,
 * both fed the same captured state, scope, navController, limitUsageViewModel and viewModel. The
 * constructor that is called fixes kind. Kind 0 passes obj as H.t_2 to IPTVScreen$onCastItem, and
 * kind 1 passes obj as G.t_2 to IPTVScreen$onCastMedia.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import H.t_2;

import Uc.k;

import W.T0_2;
import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

public final class IPTVStateLambda implements k {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final o_2 navController;
    public final T0_2 state;
    public final c0_2 scope;
    public final LimitUsageViewModel limitUsageViewModel;
    public final IPTVViewModel viewModel;

    /**
     * Parameter order (state, scope, navController, limitUsageViewModel, viewModel) selects kind
     * 0. The otherwise identical overload below takes viewModel second and selects kind 1.
     */
    public IPTVStateLambda(T0_2 state, c0_2 scope, o_2 navController, LimitUsageViewModel limitUsageViewModel, IPTVViewModel viewModel) {
        this.kind = 0;
        this.state = state;
        this.scope = scope;
        this.navController = navController;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = viewModel;
    }

    /**
     * Taking IPTVViewModel as the second argument is the only thing that sets kind 1, which routes
     * invoke to IPTVScreen$onCastMedia.
     */
    public IPTVStateLambda(T0_2 state, IPTVViewModel viewModel, c0_2 scope, o_2 navController, LimitUsageViewModel limitUsageViewModel) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.scope = scope;
        this.navController = navController;
        this.limitUsageViewModel = limitUsageViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's expected type depends on kind. Kind 0 casts obj to H.t_2 and kind 1 casts
        // it to G.t_2, so passing the wrong one throws ClassCastException.
        switch (this.kind) {
            case 0:
                IPTVViewModel viewModel = this.viewModel;
                t_2 LazyVerticalGrid = (t_2) obj;
                return IPTVScreenKt$IPTVScreen$4$2.IPTVScreen$onCastItem(this.state, this.scope, this.navController, this.limitUsageViewModel, viewModel, LazyVerticalGrid);
            default:
                LimitUsageViewModel limitUsageViewModel = this.limitUsageViewModel;
                G.t_2 ScreenContent = (G.t_2) obj;
                return IPTVScreenKt$IPTVScreen$4$2.IPTVScreen$onCastMedia(this.state, this.viewModel, this.scope, this.navController, limitUsageViewModel, ScreenContent);
        }
    }
}
