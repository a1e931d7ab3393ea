/*
 * A no-argument callback that forwards the wrapped action to one of two
 * RatingViewKt$DialogRatingBasic$2 handlers, chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.rating.view;

import Uc.a_2;

public final class RatingDialogLambda implements a_2 {
    public final int kind;
    public final a_2 action;

    @Override
    public final Object invoke() {
        // Only kind 0 reaches invokeTabSure; every other value, such as 1 or -1, falls through to
        // invokeTabCancel.
        switch (this.kind) {
            case 0:
                return RatingViewKt$DialogRatingBasic$2.invokeTabSure(this.action);
            default:
                return RatingViewKt$DialogRatingBasic$2.invokeTabCancel(this.action);
        }
    }

    public RatingDialogLambda(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }
}
