/*
 * Packs five composable redraw calls into one Function2 class. Each constructor sets kind and
 * fills the three shared Object slots first, second and third with differently typed values.
 * invoke casts those slots back in the order that kind's target expects, then appends offset,
 * flag, the composer and the changed value. The slots mean something different for each kind, so a
 * new case needs a constructor and a switch arm that agree on which slot holds what.
 */
package co.garrebex.remote.samsungtv.ui.composables;

import action.ActionLambdaState;

import sheet.BottomSheetState;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.ColumnScope;
import runtime.Composer;

import scope.ComposeScope;

import image.ImageRequest;

import co.garrebex.remote.samsungtv.ui.screen.browser.WebBrowserScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.VerifyCodeBottomSheetKt;
import co.garrebex.remote.samsungtv.ui.screen.rating.view.RatingViewKt;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamSungKt;

public final class ComposableSwitchLambda implements Function2 {
    /**
     * Four constructors fix this to 1, 2, 3 or 5. Only the constructor that takes kind as a
     * parameter can reach 0 or 4, and any value outside 0 to 4 runs the toolbar switch arm.
     */
    public final int kind;
    public final int offset;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flag;

    /**
     * Kind 1: the first parameter goes into third and the second into first, matching the order in
     * which recomposeBottomBrowser reads them back.
     */
    public ComposableSwitchLambda(Function0 third, Function0 first, int offset, Function0 second, int flag) {
        this.kind = 1;
        this.third = third;
        this.first = first;
        this.offset = offset;
        this.second = second;
        this.flag = flag;
    }

    /**
     * The only constructor that takes kind. Arms 0 and 4 read first as the image, third as the
     * click callback and second as a further handler.
     */
    public ComposableSwitchLambda(ImageRequest imageRequest, Function0 onClick, ActionLambdaState actionLambdaState, int offset, int flag, int kind) {
        this.kind = kind;
        this.first = imageRequest;
        this.third = onClick;
        this.second = actionLambdaState;
        this.offset = offset;
        this.flag = flag;
    }

    public ComposableSwitchLambda(int offset, BottomSheetState bottomSheetState, Function1 onCodeChange, Function0 onDismiss, int flag) {
        this.kind = 2;
        this.offset = offset;
        this.first = bottomSheetState;
        this.second = onCodeChange;
        this.third = onDismiss;
        this.flag = flag;
    }

    public ComposableSwitchLambda(ComposeScope composeScope, String title, Function0 onClick, int offset, int flag) {
        this.kind = 5;
        this.first = composeScope;
        this.second = title;
        this.third = onClick;
        this.offset = offset;
        this.flag = flag;
    }

    /**
     * Kind 3: the column scope is kept in third and the image in first, the reverse of how the
     * other constructors use those slots.
     */
    public ComposableSwitchLambda(ColumnScope columnScope, String text, int offset, ImageRequest imageRequest, int flag) {
        this.kind = 3;
        this.third = columnScope;
        this.second = text;
        this.offset = offset;
        this.first = imageRequest;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ButtonKt.invokeButtonImage((ImageRequest) this.first, (Function0) this.third, (Function2) this.second, this.offset, this.flag, (Composer) composer, (Integer) changed);
            case 1:
                Composer typedComposer = (Composer) composer;
                return WebBrowserScreenKt.recomposeBottomBrowser((Function0) this.third, (Function0) this.first, this.offset, (Function0) this.second, this.flag, typedComposer, (Integer) changed);
            case 2:
                return VerifyCodeBottomSheetKt.recomposeVerifyCodeBottomSheet(this.offset, (BottomSheetState) this.first, (Function1) this.second, (Function0) this.third, this.flag, (Composer) composer, (Integer) changed);
            case 3:
                return RatingViewKt.bridgeTextFieldBase((ColumnScope) this.third, (String) this.second, this.offset, (ImageRequest) this.first, this.flag, (Composer) composer, (Integer) changed);
            case 4:
                return ButtonSamSungKt.invokeButtonSamsungTrackpadToggle((ImageRequest) this.first, (Function0) this.third, (Function0) this.second, this.offset, this.flag, (Composer) composer, (Integer) changed);
            default:
                return ToolBarMediaKt.invokeToolBarSwitch((ComposeScope) this.first, (String) this.second, (Function0) this.third, this.offset, this.flag, (Composer) composer, (Integer) changed);
        }
    }
}
