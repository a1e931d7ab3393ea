/*
 * Wraps a maximum length and a downstream callback into a one-argument callback for new text.
 * invoke casts its argument to String and passes it, with both captured values, to the
 * bottom-sheet helper for kind 0 or the screen helper otherwise.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog;

import Uc.k;

import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeScreenKt;

public final class VerifyCodeInvoker implements k {
    public final int kind;
    public final k onValueChange;
    public final int maxLength;

    public VerifyCodeInvoker(int maxLength, int kind, k onValueChange) {
        this.kind = kind;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return VerifyCodeBottomSheetKt.onLengthLimitedValueChange(this.maxLength, this.onValueChange, (String) value);
            default:
                return VerifyCodeScreenKt.maxLengthFilter(this.maxLength, this.onValueChange, (String) value);
        }
    }
}
