/*
 * Holds the same five captured values as the two-argument media callback but takes no invoke
 * arguments, forwarding them in a fixed order to one of two handlers.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import Uc.a_2;

import W.T0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

public final class AudioLocalStateCallback implements a_2 {
    public final int kind;
    public final o_2 composer;
    public final Context context;
    public final LimitUsageViewModel model;
    public final AudioLocalViewModel viewModel;
    public final T0_2 state;

    /**
     * Context is the fourth parameter, yet the handlers receive it after the model and viewModel,
     * so call sites must keep the parameter order.
     */
    public AudioLocalStateCallback(o_2 composer, LimitUsageViewModel model, AudioLocalViewModel viewModel, Context context, T0_2 state, int i) {
        this.kind = i;
        this.composer = composer;
        this.context = context;
        this.model = model;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.j(this.composer, this.model, this.viewModel, this.context, this.state);
            // Every kind other than 0 selects l, so kind 1 and any larger or negative value behave
            // alike.
            default:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.l(this.composer, this.model, this.viewModel, this.context, this.state);
        }
    }
}
