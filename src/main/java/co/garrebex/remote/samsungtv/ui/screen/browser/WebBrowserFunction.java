/*
 * Captures nothing but kind. Kind 0 maps an Integer through the cast sheet's keyOf, and any other
 * kind tests a SheetValue with isHalfExpanded, so each caller must pass the argument type that
 * matches its kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import sheet.SheetValue;

import functions.Function1;

public final class WebBrowserFunction implements Function1 {
    public final int kind;

    public WebBrowserFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return CastVideoBottomSheetKt$CastVideoBottomSheet$1.keyOf((Integer) value);
            default:
                return WebBrowserScreenKt.isHalfExpanded((SheetValue) value);
        }
    }
}
