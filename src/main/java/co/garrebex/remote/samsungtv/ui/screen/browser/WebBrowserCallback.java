/*
 * One Function1 class serving two browser callbacks. Kind 0 fills a lazy list from a captured list
 * and item renderer and receives a BoxScope as its argument; any other kind receives a String and
 * passes it, with a column scope and the browser view model, to requestVideoUrl.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import layout.BoxScope;

import runtime.ColumnScope;

import functions.Function1;
import functions.Function2;

import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel;

import java.util.List;

public final class WebBrowserCallback implements Function1 {
    public final int kind;

    public WebBrowserCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return CastVideoBottomSheetKt$CastVideoBottomSheet$1.populateLazyList((List) this.first, (Function2) this.second, (BoxScope) value);
            default:
                return WebBrowserScreenKt$WebBrowserScreen$2$3.requestVideoUrl((ColumnScope) this.first, (WebBrowserViewModel) this.second, (String) value);
        }
    }
}
