/*
 * Wraps a single no-argument callback and hands it to one of four browser helpers chosen by kind:
 * 0 dismisses the cast sheet, 1 goes forward, 2 casts, and any other value goes back.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import functions.Function0;

public final class WebBrowserSupplier implements Function0 {
    public final int kind;

    public WebBrowserSupplier(Function0 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    public final Function0 content;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastVideoBottomSheetKt$CastVideoBottomSheet$1.dismissSheet(this.content);
            case 1:
                return WebBrowserScreenKt.invokeOnForward(this.content);
            case 2:
                return WebBrowserScreenKt.invokeOnCast(this.content);
            // Also receives any kind outside 0 to 2.
            default:
                return WebBrowserScreenKt.invokeOnBack(this.content);
        }
    }
}
