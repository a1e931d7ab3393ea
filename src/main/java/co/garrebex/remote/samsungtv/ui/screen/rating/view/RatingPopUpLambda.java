/*
 * A no-argument callback that passes the captured state to one of six RatingViewKt handlers and
 * returns that handler's result. The handler is chosen by the kind fixed at construction, so each
 * instance always performs the same single action.
 */
package co.garrebex.remote.samsungtv.ui.screen.rating.view;

import Uc.a_2;

import W.c0_2;

public final class RatingPopUpLambda implements a_2 {
    public final c0_2 state;
    public final int kind;

    public RatingPopUpLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind1 = this.kind;
        // Kinds 0 to 4 each map to their own handler. Kind 5, and any value outside 0 to 4
        // including negatives, runs setDialogRatingTrue.
        switch (kind1) {
            case 0:
                return RatingViewKt$FeedbackView$2.setFeedbackFlagFalse(this.state);
            case 1:
                return RatingViewKt$RatingPopUp$2.setRatingFlagTrue(this.state);
            case 2:
                return RatingViewKt$RatingPopUp$2.setRatingFlagFalse(this.state);
            case 3:
                return RatingViewKt.setRatingPopUpTrue(this.state);
            case 4:
                return RatingViewKt.setFeedbackViewTrue(this.state);
            default:
                return RatingViewKt.setDialogRatingTrue(this.state);
        }
    }
}
