/*
 * Runs one of two zero-argument channel screen actions picked by kind, handing both captured
 * objects to a static handler and returning its result.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel;

import state.ValueHolder;

/**
 * Lambda dispatcher; kind selects which channel screen action runs.
 */
public final class ChannelScreenSupplier implements Function0 {
    public final int kind;
    /**
     * Despite its name, this holds a ChannelViewModel only when kind is 0. For any other kind it
     * must be a Function1, because invoke casts it that way.
     */
    public final Object viewModel;
    public final Object captured;

    public ChannelScreenSupplier(final int kind, final Object viewModel, final Object captured) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ChannelScreenKt$ChannelScreen$3.requestChannelRefresh((ChannelViewModel) viewModel, (ValueHolder) captured);
            // Any kind except 0 lands here, with captured cast to the Community.TVApp that is
            // passed to the callback.
            default:
                return ChannelScreenKt.invokeFavoriteCallback((Function1) viewModel, (Community.TVApp) captured);
        }
    }
}
