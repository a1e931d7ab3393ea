/*
 * Captures six objects and two flag ints so that one of three large screens can be redrawn later:
 * the web browser screen, a web page or the local image screen. Each constructor fixes kind and
 * spreads its arguments across the six Object fields in its own layout. invoke reads them back in
 * the target's parameter order, ending with flagsC, flagsD, the composer and the changed value.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import runtime.ColumnScope;
import runtime.Composer;
import runtime.MutableState;

import sheet.BottomSheetState;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import scope.ComposeScope;

import image.ImageRequest;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.UIImageLocalKt;

import android.content.Context;

public final class WebBrowserContentLambda implements Function2 {
    public final int kind;

    /**
     * Kind 2: here the slot names match, with viewModelRef holding the image view model and
     * context the Android Context.
     */
    public WebBrowserContentLambda(ColumnScope columnScope, MutableState mutableState, ImageLocalViewModel imageLocalViewModel, Context context, ComposeScope composeScope, LimitUsageViewModel limitUsageViewModel, int flagsC, int flagsD) {
        this.kind = 2;
        this.stateA = columnScope;
        this.stateB = mutableState;
        this.viewModelRef = imageLocalViewModel;
        this.context = context;
        this.fifth = composeScope;
        this.sixth = limitUsageViewModel;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    /**
     * The field names do not describe their contents; what each slot holds depends entirely on
     * which constructor ran.
     */
    public final Object stateA;
    public final Object stateB;
    public final Object viewModelRef;
    public final Object context;
    public final Object fifth;
    public final Object sixth;
    public final int flagsC;
    public final int flagsD;

    /**
     * Kind 1: the image goes into fifth and the three callbacks into viewModelRef, stateB and
     * context in that order, which is the order recomposeWebPage reads them back in.
     */
    public WebBrowserContentLambda(ImageRequest imageRequest, ColumnScope columnScope, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, ColumnScope otherColumnScope, int flagsC, int flagsD) {
        this.kind = 1;
        this.fifth = imageRequest;
        this.stateA = columnScope;
        this.viewModelRef = firstCallback;
        this.stateB = secondCallback;
        this.context = thirdCallback;
        this.sixth = otherColumnScope;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    /**
     * Kind 0: the screen scope goes into fifth and the back callback into sixth, so the browser
     * screen receives them first and last.
     */
    public WebBrowserContentLambda(ComposeScope composeScope, BottomSheetState bottomSheetState, WebBrowserViewModel webBrowserViewModel, Function1 callback, Function3 content, Function0 onBack, int flagsC, int flagsD) {
        this.kind = 0;
        this.fifth = composeScope;
        this.stateA = bottomSheetState;
        this.stateB = webBrowserViewModel;
        this.viewModelRef = callback;
        this.context = content;
        this.sixth = onBack;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return WebBrowserScreenKt.recomposeWebBrowserScreen((ComposeScope) this.fifth, (BottomSheetState) this.stateA, (WebBrowserViewModel) this.stateB, (Function1) this.viewModelRef, (Function3) this.context, (Function0) this.sixth, this.flagsC, this.flagsD, (Composer) composer, (Integer) changed);
            case 1:
                return WebPageKt.recomposeWebPage((ImageRequest) this.fifth, (ColumnScope) this.stateA, (Function1) this.viewModelRef, (Function1) this.stateB, (Function1) this.context, (ColumnScope) this.sixth, this.flagsC, this.flagsD, (Composer) composer, (Integer) changed);
            default:
                // Reached by kind 2, which only the first constructor sets.
                return UIImageLocalKt.updateUIImageLocal((ColumnScope) this.stateA, (MutableState) this.stateB, (ImageLocalViewModel) this.viewModelRef, (Context) this.context, (ComposeScope) this.fifth, (LimitUsageViewModel) this.sixth, this.flagsC, this.flagsD, (Composer) composer, (Integer) changed);
        }
    }
}
