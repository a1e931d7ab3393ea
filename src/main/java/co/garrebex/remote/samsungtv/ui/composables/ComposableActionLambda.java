/*
 * Wraps one no-argument callback plus a selector, so a single Function0 class can stand for many
 * click handlers. invoke passes the stored callback, unchanged, to the helper picked by kind and
 * returns that helper's result.
 */
package co.garrebex.remote.samsungtv.ui.composables;

import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.samsungtv.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetImageRoundedButtonKt;

import functions.Function0;

public final class ComposableActionLambda implements Function0 {
    /**
     * Taken from the caller without a range check. Values 0 to 17 each select a named helper, and
     * every other value, negatives included, goes to the toolbar done handler; for example, kind
     * 14 reaches LimitInterstitialDialogKt.runOnClick.
     */
    public final int kind;

    public ComposableActionLambda(Function0 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    /**
     * The same callback object is passed on for every kind; only the helper that receives it
     * changes.
     */
    public final Function0 content;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppBarKt.invokeAppBarAction(this.content);
            case 1:
                return ButtonKt.invokeButtonAction(this.content);
            case 2:
                return ButtonKt.invokeButtonSecondary(this.content);
            case 3:
                return ActionMediaViewKt.invokeMediaActionPrimary(this.content);
            case 4:
                return ActionMediaViewKt.invokeMediaActionLeft(this.content);
            case 5:
                return ActionMediaViewKt.invokeMediaActionEdit(this.content);
            case 6:
                return ActionMediaViewKt.invokeMediaActionNext(this.content);
            case 7:
                return ActionMediaViewKt.invokeMediaActionBack(this.content);
            case 8:
                return ActionMediaViewKt.invokeMediaActionFav(this.content);
            case 9:
                return ActionMediaViewKt.invokeMediaActionMore(this.content);
            case 10:
                return ActionMediaViewKt.invokeMediaActionInfo(this.content);
            case 11:
                return ActionMediaViewKt.invokeMediaActionHelp(this.content);
            case 12:
                return ActionMediaViewKt.invokeMediaActionKeep(this.content);
            case 13:
                return ActionMediaViewKt.invokeMediaActionJump(this.content);
            case 14:
                return LimitInterstitialDialogKt.runOnClick(this.content);
            case 15:
                return WidgetImageRoundedButtonKt.invokeOnClick(this.content);
            case 16:
                return ToolBarMediaKt.invokeToolBarGo(this.content);
            case 17:
                return ToolBarMediaKt.invokeToolBarCancel(this.content);
            // Covers 18 and any value outside 0 to 17, so a mistyped kind ends up here without any
            // error.
            default:
                return ToolBarMediaKt.invokeToolBarDone(this.content);
        }
    }
}
