/*
 * Stateless no-argument callback; each invoke() returns the result of onEmptyClick().
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import Uc.Function0;

public final class EmptySupplier implements Function0 {

    @Override
    public final Object invoke() {
        return AppWidgetOption5$provideGlance$2$2$1$3.onEmptyClick();
    }
}
