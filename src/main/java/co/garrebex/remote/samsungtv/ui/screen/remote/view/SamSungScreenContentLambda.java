/*
 * Defers a remote-key action until invoke(). The constructor captures the state holder,
 * navController, LimitAdViewModel, SamSungViewModel and one RemoteKey. invoke() passes all five,
 * in that order, to one of four handlers picked by kind. Each instance is fixed to a single key
 * and handler, so distinct keys need distinct instances.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import Uc.a_2;

import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.model.RemoteKey;

import z2.o_2;

public final class SamSungScreenContentLambda implements a_2 {
    public final int kind;
    public final c0_2 state;
    public final o_2 navController;
    public final LimitAdViewModel limitAdViewModel;
    public final SamSungViewModel samSungViewModel;
    public final RemoteKey remoteKey;

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        // Kinds 0, 1 and 2 go to handleSubscriptionKey, handleLaunchKey and handleThirdTabKey. Any
        // other value, for example 3, goes to SamSungScreenKt.handleRemoteKeyPress.
        switch (currentKind) {
            case 0: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleSubscriptionKey(this.state, this.navController, this.limitAdViewModel, viewModel, this.remoteKey);
            }
            case 1: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleLaunchKey(this.state, this.navController, this.limitAdViewModel, viewModel, this.remoteKey);
            }
            case 2: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleThirdTabKey(this.state, this.navController, this.limitAdViewModel, viewModel, this.remoteKey);
            }
            default: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt.handleRemoteKeyPress(this.state, this.navController, this.limitAdViewModel, viewModel, this.remoteKey);
            }
        }
    }

    /**
     * The screen parameter is stored as navController and index is stored as kind, so the last
     * argument selects the handler.
     */
    public SamSungScreenContentLambda(c0_2 state, o_2 screen, LimitAdViewModel limitAdViewModel, SamSungViewModel samSungViewModel, RemoteKey remoteKey, int index) {
        this.kind = index;
        this.state = state;
        this.navController = screen;
        this.limitAdViewModel = limitAdViewModel;
        this.samSungViewModel = samSungViewModel;
        this.remoteKey = remoteKey;
    }
}
