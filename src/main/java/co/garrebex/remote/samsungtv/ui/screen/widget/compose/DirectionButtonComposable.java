/*
 * No-argument callback that starts one direction-pad press. The constructor stores a coroutine
 * scope, two state objects and a Function1 direction handler. invoke() forwards them to launchUp,
 * launchDown, launchLeft or launchOk for selectors 0 to 3, and to launchRight otherwise.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose;

import Uc.Function0;
import Uc.Function1;

import W.c0_2;

import kotlinx.coroutines.CoroutineScope;

public final class DirectionButtonComposable implements Function0 {

    public final int type;
    public final CoroutineScope scope;
    public final c0_2 firstState;
    /**
     * Unlike the press callbacks that take a Function0, this action takes one argument. It is
     * passed through unchanged.
     */
    public final Function1 onDirection;
    public final c0_2 secondState;

    public DirectionButtonComposable(CoroutineScope scope, c0_2 firstState, Function1 onDirection, c0_2 secondState, int type) {
        this.type = type;
        this.scope = scope;
        this.firstState = firstState;
        this.onDirection = onDirection;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        return switch (this.type) {
            case 0 -> WidgetDirectionButtonKt$WidgetDirectionButton$1$1.launchUp(this.scope, this.firstState, this.onDirection, this.secondState);
            case 1 -> WidgetDirectionButtonKt$WidgetDirectionButton$1$1.launchDown(this.scope, this.firstState, this.onDirection, this.secondState);
            case 2 -> WidgetDirectionButtonKt$WidgetDirectionButton$1$2.launchLeft(this.scope, this.firstState, this.onDirection, this.secondState);
            case 3 -> WidgetDirectionButtonKt$WidgetDirectionButton$1$2.launchOk(this.scope, this.firstState, this.onDirection, this.secondState);
            // Selector 4 and any unlisted value both send right.
            default -> WidgetDirectionButtonKt$WidgetDirectionButton$1$2.launchRight(this.scope, this.firstState, this.onDirection, this.secondState);
        };
    }
}
