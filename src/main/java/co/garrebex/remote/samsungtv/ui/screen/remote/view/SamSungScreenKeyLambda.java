/*
 * A one-argument callback for remote keys. The constructor captures the ad-limit view model,
 * navController, the two state values and the SamSungViewModel. invoke() appends the RemoteKey it
 * receives and forwards all six to one of three SamSungScreenKt$SamSungScreen$2 handlers, chosen
 * by kind. Because the key arrives per call rather than at construction, one instance can serve
 * many keys.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import Uc.k;

import W.T0_2;
import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.model.RemoteKey;

import z2.o_2;

public final class SamSungScreenKeyLambda implements k {
    public final int kind;
    public final LimitAdViewModel limitAdViewModel;
    public final o_2 navController;
    public final T0_2 state;
    public final c0_2 stateHolder;
    public final SamSungViewModel samSungViewModel;

    public SamSungScreenKeyLambda(LimitAdViewModel limitAdViewModel, o_2 navController, T0_2 state, c0_2 stateHolder, SamSungViewModel samSungViewModel, int index) {
        this.kind = index;
        this.limitAdViewModel = limitAdViewModel;
        this.navController = navController;
        this.state = state;
        this.stateHolder = stateHolder;
        this.samSungViewModel = samSungViewModel;
    }

    @Override
    public final Object invoke(Object key) {
        int currentKind = this.kind;
        // Kind 0 runs handleTabTwoKey and 1 runs handleThirdTabRemoteKey. Any other value, such as
        // 2, runs handleTabOneKey.
        switch (currentKind) {
            case 0: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleTabTwoKey(this.limitAdViewModel, this.navController, this.state, this.stateHolder, viewModel, (RemoteKey)key);
            }
            case 1: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleThirdTabRemoteKey(this.limitAdViewModel, this.navController, this.state, this.stateHolder, viewModel, (RemoteKey)key);
            }
            default: {
                SamSungViewModel viewModel = this.samSungViewModel;
                return SamSungScreenKt$SamSungScreen$2.handleTabOneKey(this.limitAdViewModel, this.navController, this.state, this.stateHolder, viewModel, (RemoteKey)key);
            }
        }
    }
}
