/*
 * A fixed table of supported languages with their flag and name resources. It is exposed in
 * declaration order as listCountry, which the lookups here and in AppUtil search by exact code.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.garrebex.remote.samsungtv.R

/**
 * A supported language: code is the locale's language code, which also keys the remote-config
 * multi-language texts.
 */
enum class LangCountry(
    val code: String,
    @DrawableRes val icon: Int,
    @StringRes val displayName: Int
) {
    /**
     * ENG comes first and is the fallback elsewhere. Codes are bare language codes with no region,
     * and matching is exact. So "en-US" or "EN" matches no entry, and findCountry gives ENG for
     * it.
     */
    ENG("en", R.drawable.flag_usa, R.string.english_en),
    ARA("ar", R.drawable.flag_arabic, R.string.arabic_ar),
    CHN("zh", R.drawable.flag_china, R.string.chinese_cn),
    FRA("fr", R.drawable.flag_france, R.string.french_fr),
    DEU("de", R.drawable.flag_germany, R.string.german_de),
    HIN("hi", R.drawable.flag_india, R.string.indian_hi),
    ITA("it", R.drawable.flag_italy, R.string.italian_it),
    JPN("ja", R.drawable.flag_japan, R.string.japanese_jp),
    KOR("ko", R.drawable.flag_korea, R.string.korean_kr),
    POL("pl", R.drawable.flag_poland, R.string.polish_pl),
    POR("pt", R.drawable.flag_portugal, R.string.portuguese_pt),
    RUS("ru", R.drawable.flag_russia, R.string.russian_ru),
    SPA("es", R.drawable.flag_spain, R.string.spanish_es),
    TUR("tr", R.drawable.flag_turkey, R.string.turkish_tr)
}

/**
 * entries keeps declaration order, so any list built from it shows English first and Turkish last.
 */
val listCountry: List<LangCountry> = LangCountry.entries

/**
 * The language with this code; an unknown code gives English.
 */
fun findCountry(code: String): LangCountry = listCountry.find { it.code == code } ?: LangCountry.ENG
