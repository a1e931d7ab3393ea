/*
 * A no-argument callback whose invoke() returns the result of
 * RatingViewKt$FeedbackView$2.logSureClick().
 */
package co.garrebex.remote.samsungtv.ui.screen.rating.view;

import Uc.a_2;

public final class FeedbackViewLambda implements a_2 {
    @Override
    public final Object invoke() {
        return RatingViewKt$FeedbackView$2.logSureClick();
    }
}
