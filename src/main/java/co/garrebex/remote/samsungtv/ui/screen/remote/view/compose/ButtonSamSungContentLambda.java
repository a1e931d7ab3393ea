/*
 * Bundles a scope, a RemoteKey and a changed-flags int. On invoke(composer, flags), it calls one
 * of two ButtonSamSungKt content functions chosen by lambdaId, passing the stored values first and
 * then the caller's two arguments.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import F.t_2;

import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

public final class ButtonSamSungContentLambda implements n_2 {
    public final int lambdaId;
    public final t_2 scope;
    public final RemoteKey remoteKey;
    public final int changed;

    public ButtonSamSungContentLambda(t_2 scope, RemoteKey remoteKey, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.scope = scope;
        this.remoteKey = remoteKey;
        this.changed = changed;
    }

    @Override // Uc.n_2
    public final Object invoke(Object composer, Object flags) {
        int id = this.lambdaId;
        int changedFlags = this.changed;
        RemoteKey key = this.remoteKey;
        t_2 currentScope = this.scope;
        // The composer is cast to o_2 and flags is unboxed from Integer, so a null flags throws
        // NullPointerException. Id 0 picks invokeKeySelectToggle and all other ids pick
        // invokeKeyToggle.
        switch (id) {
            case 0:
                return ButtonSamSungKt.invokeKeySelectToggle(currentScope, key, changedFlags, (o_2) composer, ((Integer) flags).intValue());
            default:
                return ButtonSamSungKt.invokeKeyToggle(currentScope, key, changedFlags, (o_2) composer, ((Integer) flags).intValue());
        }
    }
}
