/*
 * Binds one of three browser actions to two captured objects. Kind 0 opens the cast sheet within a
 * coroutine scope, kind 1 forwards a tapped media item to a selection callback, and any other kind
 * runs invokeOrPopBack with a callback and a screen scope.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import sheet.BottomSheetState;

import scope.ComposeScope;

import functions.Function0;
import functions.Function1;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import kotlinx.coroutines.CoroutineScope;

public final class WebBrowserActionLambda implements Function0 {
    public final int kind;

    public WebBrowserActionLambda(int kind, Object scope, Object state) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    /**
     * Its type depends on kind: CoroutineScope, Function1 or Function0.
     */
    public final Object scope;
    public final Object state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebBrowserScreenKt$WebBrowserScreen$2$2.launchCastSheet((CoroutineScope) this.scope, (BottomSheetState) this.state);
            case 1:
                return CastVideoBottomSheetKt.onItemVideoCastClick((Function1) this.scope, (LocalMedia) this.state);
            default:
                return WebBrowserScreenKt.invokeOrPopBack((Function0) this.scope, (ComposeScope) this.state);
        }
    }
}
