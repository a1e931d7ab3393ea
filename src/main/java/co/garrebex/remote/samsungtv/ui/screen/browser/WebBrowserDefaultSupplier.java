/*
 * Supplies one of two browser defaults and captures nothing. Kind 0 returns the result of
 * WebBrowserScreenKt.emptyAction, and every other kind returns the result of emptySheetAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import functions.Function0;

public final class WebBrowserDefaultSupplier implements Function0 {
    public final int kind;

    public WebBrowserDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebBrowserScreenKt.emptyAction();
            default:
                return WebBrowserScreenKt.emptySheetAction();
        }
    }
}
