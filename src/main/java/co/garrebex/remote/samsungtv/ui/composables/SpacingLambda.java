/*
 * Defers a spacer call until the composer and change flags arrive. Kind 0 draws a horizontal
 * spacer and any other kind a vertical one, with spacing, start and end passed through unchanged.
 */
package co.garrebex.remote.samsungtv.ui.composables;

import functions.Function2;

import runtime.Composer;

public final class SpacingLambda implements Function2 {
    public final int kind;

    public SpacingLambda(int start, float spacing, int end, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.start = start;
        this.end = end;
    }

    public final float spacing;
    public final int start;
    public final int end;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return SpacingKt.invokeSpacingHorizontal(this.spacing, this.start, this.end, (Composer) composer, (Integer) changed);
            // Every kind except 0 reaches the vertical spacer.
            default:
                return SpacingKt.invokeSpacingVertical(this.spacing, this.start, this.end, (Composer) composer, (Integer) changed);
        }
    }
}
