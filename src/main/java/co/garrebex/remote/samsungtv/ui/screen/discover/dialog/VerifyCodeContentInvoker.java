/*
 * Captures every argument of a decorated text field call so it can be run again later. invoke
 * takes a composer and a changed value, then forwards the eleven captured values plus those two to
 * the bottom-sheet version for kind 0 or to the verify-code screen version otherwise.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog;

import N.Z_2;
import N.a0_2;

import Uc.k;
import Uc.n_2;

import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeScreenKt;

import i0.o_2;

public final class VerifyCodeContentInvoker implements n_2 {
    public final int kind;
    public final String text;
    public final int length;
    public final o_2 modifier;
    public final float spacing;
    public final float elevation;
    public final boolean enabled;
    public final a0_2 colors;
    public final Z_2 shape;
    public final k onValueChange;
    /**
     * changedBits and defaultBits are fixed at construction and passed unchanged on every rerun,
     * apart from the changed argument of each invoke call.
     */
    public final int changedBits;
    public final int defaultBits;

    public VerifyCodeContentInvoker(String text, int length, o_2 modifier, float spacing, float elevation, boolean enabled, a0_2 colors, Z_2 shape, k onValueChange, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.length = length;
        this.modifier = modifier;
        this.spacing = spacing;
        this.elevation = elevation;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.onValueChange = onValueChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // changed must be a non-null Integer: a null throws NullPointerException on
                // unboxing, and any other type throws ClassCastException before the helper is
                // called.
                return VerifyCodeBottomSheetKt.recomposeDecoratedTextField(this.text, this.length, this.modifier, this.spacing, this.elevation, this.enabled, this.colors, this.shape, this.onValueChange, this.changedBits, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
            default:
                return VerifyCodeScreenKt.decoratedTextFieldRestart(this.text, this.length, this.modifier, this.spacing, this.elevation, this.enabled, this.colors, this.shape, this.onValueChange, this.changedBits, this.defaultBits, (W.o_2) composer, ((Integer) changed).intValue());
        }
    }
}
