/*
 * Stores every argument that renderActionMedia needs: five actions, four flags, a
 * Community.StateInfo, the ActionMediaViewModel and three ints. On each two-argument invoke it
 * passes them along with the given o_2 and int. No field is changed between calls, so repeated
 * invocations reuse the same captured values.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

import Uc.n_2;

import W.o_2;

import co.garrebex.fluttv.community.Community;

public  final class ActionImageCastLambda implements n_2 {


    public final Uc.a_2 action1;
    public final Uc.a_2 action2;
    public final Uc.a_2 action3;
    public final Uc.a_2 action4;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final Community.StateInfo stateInfo;
    public final Uc.a_2 action5;
    public final ActionMediaViewModel viewModel;
    /**
     * Passed through unchanged after the view model, in the same order as the constructor receives
     * them.
     */
    public final int intArg1;
    public final int intArg2;
    public final int intArg3;

    public ActionImageCastLambda(Uc.a_2 action1, Uc.a_2 action2, Uc.a_2 action3, Uc.a_2 action4,
                                 boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                                 Community.StateInfo stateInfo, Uc.a_2 action5, ActionMediaViewModel viewModel,
                                 int intArg1, int intArg2, int intArg3) {
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.stateInfo = stateInfo;
        this.action5 = action5;
        this.viewModel = viewModel;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.intArg3 = intArg3;
    }

    @Override
    public Object invoke(Object composerArg, Object valueArg) {
        o_2 composer = (o_2) composerArg;
        // The second argument must be an Integer; null throws NullPointerException on unboxing.
        int value = (int) valueArg;
        // action5 follows stateInfo rather than the other actions. Any change to the helper's
        // signature must keep this positional order in step.
        return ActionMediaViewKt.renderActionMedia(action1, action2, action3, action4, flag1, flag2, flag3, flag4, stateInfo, action5, viewModel, intArg1, intArg2, intArg3, composer, value);
    }


}
