/*
 * Captures a composer, a LimitUsageViewModel, an AudioLocalViewModel, a Context and a W.T0_2
 * value, then forwards all of them together with the two invoke arguments to one of two handlers
 * chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import Uc.n_2;

import W.T0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import z2.o_2;

public final class AudioLocalMediaCallback implements n_2 {
    public final int kind;
    public final o_2 composer;
    public final Context context;
    public final LimitUsageViewModel model;
    public final AudioLocalViewModel viewModel;
    public final T0_2 state;

    /**
     * Context is the fourth parameter but the second field, so call sites must follow the
     * parameter order, not the field order.
     */
    public AudioLocalMediaCallback(o_2 composer, LimitUsageViewModel model, AudioLocalViewModel viewModel, Context context, T0_2 state, int i) {
        this.kind = i;
        this.composer = composer;
        this.context = context;
        this.model = model;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // Uc.n_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the int from the second argument and the LocalMedia from the first,
                // while the default branch reads them the other way round, so passing one argument
                // order to the wrong kind throws ClassCastException.
                return AudioLocalScreenKt$AudioLocalScreen$7$2.c(this.composer, this.model, this.viewModel, this.context, this.state, ((Integer) p1).intValue(), (LocalMedia) p0);
            default:
                return AudioLocalScreenKt.g(this.composer, this.model, this.viewModel, this.context, this.state, ((Integer) p0).intValue(), (LocalMedia) p1);
        }
    }
}
