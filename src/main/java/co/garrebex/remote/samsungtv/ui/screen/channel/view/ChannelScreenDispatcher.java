/*
 * Adapts one of two channel screen callbacks to a single-argument function. The constructor that
 * is used fixes kind, and invoke forwards the captured values plus the argument to the matching
 * static handler. All three fields feed both branches, and only the type held in captured differs
 * between them.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.view;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel;

import content.ContentScope;

import kotlin.jvm.functions.Function1;

import state.StateHolder;
import state.ValueHolder;

/**
 * Lambda dispatcher; kind selects which channel screen callback runs.
 */
public final class ChannelScreenDispatcher implements Function1 {
    public final int kind;
    public final StateHolder channelState;
    /**
     * Holds a ValueHolder when kind is 0 and a Community.TVApp when kind is 1, and invoke casts it
     * back to match.
     */
    public final Object captured;
    public final ChannelViewModel viewModel;

    /**
     * Java picks this overload by argument types, so passing ValueHolder, StateHolder and
     * ChannelViewModel in this order yields kind 0. The other constructor takes a TVApp first and
     * yields kind 1.
     */
    public ChannelScreenDispatcher(ValueHolder captured, StateHolder channelState, ChannelViewModel viewModel) {
        this.kind = 0;
        this.channelState = channelState;
        this.captured = captured;
        this.viewModel = viewModel;
    }

    public ChannelScreenDispatcher(Community.TVApp captured, ChannelViewModel viewModel, StateHolder channelState) {
        this.kind = 1;
        this.captured = captured;
        this.viewModel = viewModel;
        this.channelState = channelState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                final ChannelViewModel viewModel = this.viewModel;
                final ContentScope p1 = (ContentScope) p0;
                return ChannelScreenKt$ChannelScreen$3.populateChannelList(this.channelState, (ValueHolder) captured, viewModel, p1);
            }

            default: {
                final StateHolder channelState = this.channelState;
                final Community.TVApp p1 = (Community.TVApp) p0;
                return ChannelScreenKt$ChannelScreen$3$1$1$1$2.toggleFavorite((Community.TVApp) captured, this.viewModel, channelState, p1);
            }
        }
    }
}
