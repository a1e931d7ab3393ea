/*
 * A two-argument callback that casts its inputs to o_2 and an Integer. It then calls one of two
 * RatingViewKt bridge methods with the captured state and index followed by those two values.
 */
package co.garrebex.remote.samsungtv.ui.screen.rating.view;

import Uc.n_2;

import W.c0_2;
import W.o_2;

public final class RatingViewLambda implements n_2 {
    public final int kind;
    public final c0_2 state;
    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentKind = this.kind;
        o_2 composer = (o_2) obj;
        int intValue = (Integer)obj2;
        // Kind 0 calls bridgeRatingPopUp; any other kind calls bridgeFeedbackView with the same
        // arguments.
        switch (currentKind) {
            case 0:
                return RatingViewKt.bridgeRatingPopUp(this.state, this.index, composer, intValue);
            default:
                return RatingViewKt.bridgeFeedbackView(this.state, this.index, composer, intValue);
        }
    }

    public RatingViewLambda(c0_2 state, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }
}
