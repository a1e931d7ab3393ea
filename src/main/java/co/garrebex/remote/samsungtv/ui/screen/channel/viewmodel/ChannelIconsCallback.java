/*
 * Wraps a ChannelViewModel as a one-argument function that expects a DiscoveryCache and passes
 * both to handleIconDocuments, returning that method's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

import discovery.DiscoveryCache;

import kotlin.jvm.functions.Function1;

public final class ChannelIconsCallback implements Function1 {
    public final ChannelViewModel viewModel;

    public ChannelIconsCallback(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        return ChannelViewModel$getIconChannels$1.handleIconDocuments(viewModel, (DiscoveryCache) p0);
    }
}
