/*
 * Holds ten values for a web view page. Given a Context argument, it passes all ten in declaration
 * order, followed by that Context, to recomposeWebViewPage.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import runtime.ColumnScope;

import functions.Function1;

import android.content.Context;

public final class WebPageViewLambda implements Function1 {
    /**
     * Captured at construction and separate from the Context passed to invoke; both reach
     * recomposeWebViewPage.
     */
    public final Context context;
    public final ColumnScope stateB;
    public final ColumnScope stateC;
    public final Function1 onA;
    public final Function1 onB;
    public final Function1 onC;
    /**
     * Held by reference, so text appended through it is also seen by any other holder of the same
     * builder.
     */
    public final StringBuilder builder;
    public final ColumnScope stateH;
    public final ColumnScope stateI;
    public final ColumnScope stateJ;

    public WebPageViewLambda(Context context, ColumnScope stateB, ColumnScope stateC, Function1 onA, Function1 onB, Function1 onC, StringBuilder builder, ColumnScope stateH, ColumnScope stateI, ColumnScope stateJ) {
        this.context = context;
        this.stateB = stateB;
        this.stateC = stateC;
        this.onA = onA;
        this.onB = onB;
        this.onC = onC;
        this.builder = builder;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
    }

    @Override
    public final Object invoke(Object value) {
        return WebViewPageKt.recomposeWebViewPage(this.context, this.stateB, this.stateC, this.onA, this.onB, this.onC, this.builder, this.stateH, this.stateI, this.stateJ, (Context) value);
    }
}
