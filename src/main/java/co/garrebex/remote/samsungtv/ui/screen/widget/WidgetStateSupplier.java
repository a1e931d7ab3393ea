/*
 * Runs one of thirty no-argument lambdas, each given the same two c0_2 values and Context captured
 * at construction, in the order first state, context, second state. The variant picks the target:
 * 0–8 go to AppWidgetOption1 classes, 9–13 to AppWidgetOption2, 14–26 to AppWidgetOption3 and its
 * nested classes, 27 to AppWidgetOption4, and 28 plus every other value to AppWidgetOption5.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import W.c0_2;

import android.content.Context;

import Uc.a_2;

/** Widget action bound to two states and a context; {@code variant} selects which lambda runs. */
public final class WidgetStateSupplier implements a_2 {
    /**
     * Final and never range-checked; any value outside 0–28 selects the default branch instead of
     * failing.
     */
    public final int variant;
    /**
     * Always passed as the first argument of the target; secondState always goes third, after
     * context.
     */
    public final c0_2 firstState;
    public final Context context;
    public final c0_2 secondState;

    /**
     * Parameter order matches the order the targets receive, with variant last. Nulls are stored
     * as given and reach the target as is.
     */
    public WidgetStateSupplier(c0_2 firstState, Context context, c0_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        c0_2 firstState = this.firstState;
        Context context = this.context;
        c0_2 secondState = this.secondState;
        // Within AppWidgetOption1, 0–2 use $1, 3–6 use $2 and 7–8 use $3. Within AppWidgetOption2,
        // 9 uses $1 and 10–13 use $2. Within AppWidgetOption3, 14–17 use $1, 18 uses $1$3, 19–20
        // use $1$3$1, 21–22 use $1$3$2 and 23–26 use $2.
        switch (i) {
            case 0:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$0(firstState, context, secondState);
            case 1:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$1(firstState, context, secondState);
            case 2:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$2(firstState, context, secondState);
            case 3:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$5$lambda$0(firstState, context, secondState);
            case 4:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$5$lambda$1(firstState, context, secondState);
            case 5:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$5$lambda$2(firstState, context, secondState);
            case 6:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$5$lambda$3(firstState, context, secondState);
            case 7:
                return AppWidgetOption1$provideGlance$2$2$1$3.invoke$lambda$3$lambda$2$lambda$8$lambda$0(firstState, context, secondState);
            case 8:
                return AppWidgetOption1$provideGlance$2$2$1$3.invoke$lambda$3$lambda$2$lambda$8$lambda$1(firstState, context, secondState);
            case 9:
                return AppWidgetOption2$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$0(firstState, context, secondState);
            case 10:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$7$lambda$0(firstState, context, secondState);
            case 11:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$7$lambda$1(firstState, context, secondState);
            case 12:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$7$lambda$2(firstState, context, secondState);
            case 13:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$7$lambda$3(firstState, context, secondState);
            case 14:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$0(firstState, context, secondState);
            case 15:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$1(firstState, context, secondState);
            case 16:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$2(firstState, context, secondState);
            case 17:
                return AppWidgetOption3$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$3(firstState, context, secondState);
            case 18:
                return AppWidgetOption3$provideGlance$2$2$1$1$3.invoke$lambda$3$lambda$2$lambda$4$lambda$0(firstState, context, secondState);
            // Example: variant 19 calls the $1$3$1 method ending lambda$2$lambda$0, passing
            // firstState, context and secondState.
            case 19:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$1.invoke$lambda$3$lambda$2$lambda$4$lambda$2$lambda$0(firstState, context, secondState);
            case 20:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$1.invoke$lambda$3$lambda$2$lambda$4$lambda$2$lambda$1(firstState, context, secondState);
            case 21:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$2.invoke$lambda$3$lambda$2$lambda$4$lambda$3$lambda$0(firstState, context, secondState);
            case 22:
                return AppWidgetOption3$provideGlance$2$2$1$1$3$2.invoke$lambda$3$lambda$2$lambda$4$lambda$3$lambda$1(firstState, context, secondState);
            case 23:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$4$lambda$6$lambda$0(firstState, context, secondState);
            case 24:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$4$lambda$6$lambda$1(firstState, context, secondState);
            case 25:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$4$lambda$6$lambda$2(firstState, context, secondState);
            case 26:
                return AppWidgetOption3$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$4$lambda$6$lambda$3(firstState, context, secondState);
            case 27:
                // The only AppWidgetOption4 target; its class sits one nesting level above the $1
                // classes used by the other options.
                return AppWidgetOption4$provideGlance$2$2$1.invoke$lambda$3$lambda$2$lambda$2(firstState, context, secondState);
            // Case 28 and the default call sibling methods of the same AppWidgetOption5 class,
            // ending lambda$0 and lambda$1, so variant 29 or -5 runs lambda$1.
            case 28:
                return AppWidgetOption5$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$0(firstState, context, secondState);
            default:
                return AppWidgetOption5$provideGlance$2$2$1$1.invoke$lambda$3$lambda$2$lambda$3$lambda$1(firstState, context, secondState);
        }
    }
}
