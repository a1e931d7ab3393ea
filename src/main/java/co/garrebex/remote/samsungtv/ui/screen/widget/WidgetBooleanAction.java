/*
 * Routes one boolean argument to one of thirty static lambda bodies in the AppWidgetOption1
 * through AppWidgetOption4 provideGlance classes, all sharing a single c0_2 value captured at
 * construction. The int chosen at construction fixes the target for the object's lifetime. invoke
 * unboxes the argument and then switches on that int. Values 0 to 28 each map to a distinct
 * method, and every other value, negatives included, falls through to the AppWidgetOption4 target.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import W.c0_2;

import Uc.k;

/** Boolean callback bound to a widget state; {@code variant} selects which lambda runs. */
public final class WidgetBooleanAction implements k {
    /**
     * Final, so the target is fixed once the object exists. No range check is made, so callers
     * must pass the number matching the intended case.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument to every target, whichever variant is chosen.
     */
    public final c0_2 state;

    /**
     * Parameters arrive as (state, variant) and are stored as given; a null state is kept and only
     * surfaces inside the chosen target.
     */
    public WidgetBooleanAction(c0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The cast and unboxing run before the switch. Whatever the variant, a non-Boolean
        // argument throws ClassCastException and a null argument throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        c0_2 state = this.state;
        // Cases 0–9 reach AppWidgetOption1 classes: $1 for 0–2, $2 for 3–7 and $3 for 8–9. Cases
        // 10–15 reach AppWidgetOption2: $1 for 10 and $2 for 11–15. Cases 16–28 reach
        // AppWidgetOption3: $1 for 16–19, $1$3 for 20, $1$3$1 for 21–22, $1$3$2 for 23–24 and $2
        // for 25–28. Each target's return value is handed back as is.
        switch (i) {
            case 0:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$1(state, booleanValue);
            case 1:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$2(state, booleanValue);
            case 2:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3(state, booleanValue);
            case 3:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$5(state, booleanValue);
            case 4:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$6(state, booleanValue);
            case 5:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$7(state, booleanValue);
            case 6:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$8(state, booleanValue);
            case 7:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$9(state, booleanValue);
            case 8:
                return AppWidgetOption1$provideGlance$2$2$1$3.invoke$lambda$3$lambda$2$lambda$11(state, booleanValue);
            case 9:
                return AppWidgetOption1$provideGlance$2$2$1$3.invoke$lambda$3$lambda$2$lambda$12(state, booleanValue);
            case 10:
                return AppWidgetOption2$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$1(state, booleanValue);
            case 11:
                // Example: variant 11 calls the AppWidgetOption2 $2 method ending
                // lambda$3$lambda$2, passing the shared state and the unboxed flag.
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$2(state, booleanValue);
            case 12:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$3(state, booleanValue);
            case 13:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$4(state, booleanValue);
            case 14:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$5(state, booleanValue);
            case 15:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$6(state, booleanValue);
            case 16:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$1(state, booleanValue);
            case 17:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$2(state, booleanValue);
            case 18:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3(state, booleanValue);
            case 19:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$4(state, booleanValue);
            case 20:
                // The nested $3, $3$1 and $3$2 classes are deeper lambdas under AppWidgetOption3's
                // $1; they take the same two arguments as every other case.
                return AppWidgetOption3$provideGlance$2$2$1$1$3.invoke$lambda$3$lambda$2$lambda$3$lambda$3$lambda$2(state, booleanValue);
            case 21:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$1.invoke$lambda$3$lambda$2$lambda$3$lambda$3$lambda$3$lambda$2(state, booleanValue);
            case 22:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$1.invoke$lambda$3$lambda$2$lambda$3$lambda$3$lambda$3$lambda$3(state, booleanValue);
            case 23:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$2.invoke$lambda$3$lambda$2$lambda$3$lambda$3$lambda$4$lambda$2(state, booleanValue);
            case 24:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$2.invoke$lambda$3$lambda$2$lambda$3$lambda$3$lambda$4$lambda$3(state, booleanValue);
            case 25:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$4$lambda$7(state, booleanValue);
            case 26:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$4$lambda$8(state, booleanValue);
            case 27:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$4$lambda$9(state, booleanValue);
            case 28:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$4$lambda$10(state, booleanValue);
            // Reached for 29 and for any value outside 0–28; for example, both 29 and -1 call the
            // AppWidgetOption4 lambda.
            default:
                return AppWidgetOption4$provideGlance$2$2$1.invoke$lambda$3$lambda$2$lambda$1(state, booleanValue);
        }
    }
}
