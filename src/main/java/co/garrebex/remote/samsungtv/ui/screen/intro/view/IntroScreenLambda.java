/*
 * Stores a pager state, a state holder, a coroutine scope, the intro view model and a mutable
 * state at construction. On each invoke() it passes them in that order to
 * IntroScreenKt$IntroScreen$1.onIntroPageButtonClicked and returns the result. The class holds no
 * logic of its own, so changes to what the button does belong in that method.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.view;

import J.F_2;

import Uc.a_2;

import W.T0_2;
import W.c0_2;

import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class IntroScreenLambda implements a_2 {
    public final F_2 pagerState;
    public final c0_2 state;
    public final CoroutineScope coroutineScope;
    public final IntroViewModel introViewModel;
    public final T0_2 mutableState;

    public IntroScreenLambda(F_2 pagerState, c0_2 state, CoroutineScope coroutineScope, IntroViewModel introViewModel, T0_2 mutableState) {
        this.pagerState = pagerState;
        this.state = state;
        this.coroutineScope = coroutineScope;
        this.introViewModel = introViewModel;
        this.mutableState = mutableState;
    }

    /**
     * Every field is final, so the values read here are the exact references given to the
     * constructor, however many times this runs.
     */
    @Override
    public final Object invoke() {
        IntroViewModel introViewModel = this.introViewModel;
        T0_2 mutableState = this.mutableState;
        return IntroScreenKt$IntroScreen$1.onIntroPageButtonClicked(this.pagerState, this.state, this.coroutineScope, introViewModel, mutableState);
    }
}
