/*
 * Forwards a Community.TVApp argument, together with the captured ChannelViewModel, to one of
 * three static handlers chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.view;

import kotlin.jvm.functions.Function1;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel;

/**
 * Lambda dispatcher; kind selects which TV app callback runs.
 */
public final class ChannelTvAppDispatcher implements Function1 {
    /**
     * Values 0 and 1 use handlers of one class. Any other value, such as 2, uses openChannel of
     * the sibling class, which is a different method from the one kind 1 calls.
     */
    public final int kind;
    public final ChannelViewModel viewModel;

    public ChannelTvAppDispatcher(final ChannelViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return ChannelScreenKt$ChannelScreen$3$1$1$1$1.unfavoriteChannel(viewModel, (Community.TVApp) p0);
            case 1:
                return ChannelScreenKt$ChannelScreen$3$1$1$1$1.openChannel(viewModel, (Community.TVApp) p0);
            default:
                return ChannelScreenKt$ChannelScreen$3$1$1$1$2.openChannel(viewModel, (Community.TVApp) p0);
        }
    }
}
