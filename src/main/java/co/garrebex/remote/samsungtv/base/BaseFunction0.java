/*
 * Zero-argument callback whose kind picks one of four dismiss or clear actions, each applied to
 * the stored target after casting it to the type that action expects.
 */
package co.garrebex.remote.samsungtv.base;

import W.c0_2;

public final class BaseFunction0 implements Uc.a_2 {
    private final Object target;
    /**
     * Kinds 0, 1 and 2 cast target to Uc.a_2; any other kind casts it to c0_2, so target must
     * match the kind or invoke throws ClassCastException.
     */
    private final int kind;

    public BaseFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return AppDialogKt$AppDialog$2.dismissOnClick((Uc.a_2)this.target);
            }
            case 1: {
                return BaseBottomSheetKt$BaseBottomSheet$1.dismissOnClick((Uc.a_2)this.target);
            }
            case 2: {
                return AppDialogKt.dismissAction((Uc.a_2)this.target);
            }
            default: {
                return BaseViewKt$BaseView$2.clearDialog((c0_2)this.target);
            }
        }
    }
}
