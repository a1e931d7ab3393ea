/*
 * Adapts a ChannelIconsCallback to the Play services task success listener, handing each
 * successful result and the callback to invokeCallback.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ChannelIconsSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public ChannelIconsSuccessListener(ChannelIconsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The only constructor accepts a ChannelIconsCallback, so this cast back from Function1
        // matches what was stored.
        ChannelViewModel$getIconChannels$1.invokeCallback((ChannelIconsCallback) callback, obj);
    }
}
