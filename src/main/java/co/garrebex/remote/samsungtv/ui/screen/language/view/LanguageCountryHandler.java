/*
 * A two-argument callback that casts its inputs to an Integer index and a LangCountry, then
 * returns the item key from LanguageScreenKt$LanguageScreen$3.itemKey. Arguments of other types
 * throw ClassCastException.
 */
package co.garrebex.remote.samsungtv.ui.screen.language.view;

import Uc.n_2;

import co.garrebex.remote.samsungtv.ui.screen.language.LangCountry;

public final class LanguageCountryHandler implements n_2 {
    public LanguageCountryHandler() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LanguageScreenKt$LanguageScreen$3.itemKey((Integer) obj, (LangCountry) obj2);
    }
}
