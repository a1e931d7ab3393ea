/*
 * Captures navigation, usage-limit, coroutine scope, view model and three pieces of state at
 * construction, and on invoke forwards all of them with the two incoming arguments to
 * onMediaCastPressed.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import Uc.n_2;

import W.T0_2;
import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import kotlinx.coroutines.CoroutineScope;

import z2.o_2;

// Handles a media item and its index with the captured screen state.
public final class CastVideoMediaAction implements n_2 {
    public final CastVideoViewModel viewModel;
    public final o_2 navController;
    public final CoroutineScope scope;
    /**
     * S.T0_2 is a different type from the W.T0_2 declared for the state field.
     */
    public final S.T0_2 listState;
    public final c0_2 uiState;
    public final T0_2 state;
    public final LimitUsageViewModel limitUsage;

    public CastVideoMediaAction(o_2 navController, LimitUsageViewModel limitUsage, CoroutineScope scope, CastVideoViewModel viewModel, c0_2 state, S.T0_2 listState, c0_2 uiState) {
        this.navController = navController;
        this.limitUsage = limitUsage;
        this.scope = scope;
        this.viewModel = viewModel;
        this.state = state;
        this.listState = listState;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object localMedia, Object index) {
        // The second argument must be an Integer; it is unboxed to int, so null throws
        // NullPointerException and any other type throws ClassCastException before
        // onMediaCastPressed runs.
        return CastVideoScreenKt.onMediaCastPressed(
                navController, limitUsage, scope, viewModel, state, listState, uiState,
                (LocalMedia) localMedia, (int) ((Integer) index).intValue());
    }
}
