/*
 * Implements k for choosing a media item. invoke() casts its argument to LocalMedia and passes it,
 * together with the captured scope, navController, limitUsageViewModel, viewModel and index, to an
 * onMediaSelected handler. kind decides which of two classes supplies that handler.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.k;

import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import z2.o_2;

public final class MediaItemLambda implements k {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final int index;
    public final c0_2 scope;
    public final o_2 navController;
    public final LimitUsageViewModel limitUsageViewModel;
    public final IPTVViewModel viewModel;

    /**
     * index is captured at construction, so each instance always reports the position it was built
     * for, whichever media object invoke later receives.
     */
    public MediaItemLambda(c0_2 scope, o_2 navController, LimitUsageViewModel limitUsageViewModel, IPTVViewModel viewModel, int index, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.navController = navController;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int index = this.index;
                // Kind 0 routes to IPTVScreenKt$IPTVScreen$4$2$1$6$1$1$1$2.onMediaSelected, and
                // any other kind routes to IPTVScreenKt$IPTVScreen$4$2$2$1$4.onMediaSelected. obj
                // must be a LocalMedia or null, or the cast throws ClassCastException.
                LocalMedia mediaRemote = (LocalMedia) obj;
                return IPTVScreenKt$IPTVScreen$4$2$1$6$1$1$1$2.onMediaSelected(this.scope, this.navController, this.limitUsageViewModel, this.viewModel, index, mediaRemote);
            default:
                int index2 = this.index;
                LocalMedia mediaRemote2 = (LocalMedia) obj;
                return IPTVScreenKt$IPTVScreen$4$2$2$1$4.onMediaSelected(this.scope, this.navController, this.limitUsageViewModel, this.viewModel, index2, mediaRemote2);
        }
    }
}
