/*
 * A one-argument callback that casts its input to RemoteKey. It passes the key, with the captured
 * action, to onReturnKey when kind is 0, or to invokeHomeKey for any other kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import Uc.k;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

public final class SamSungScreenLambda implements k {
    public final k action;

    public SamSungScreenLambda(k action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object key) {
        int index = this.kind;
        switch (index) {
            case 0:
                return SamSungScreenKt.onReturnKey(this.action, (RemoteKey) key);
            default:
                return SamSungScreenKt.invokeHomeKey(this.action, (RemoteKey) key);
        }
    }

    public final int kind;
}
