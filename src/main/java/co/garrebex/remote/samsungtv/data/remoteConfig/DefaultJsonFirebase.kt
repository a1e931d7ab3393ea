/*
 * Gathers fixed values for a set of named settings into the public mutable map defaultConfigs,
 * most of them JSON text held in file-private strings. Each string is fixed when the file
 * initializes and then stored under a snake_case key that need not match its variable name, as
 * with features_premium. Every value is a String except enable_new_subscription, which is a
 * Boolean, so readers cast by key and parse the JSON themselves. The map is one shared top-level
 * instance, so a put or remove by any caller is seen by all others. Several strings repeat the
 * same product ids, so an id must be changed in each of them together.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

/**
 * Splits the purchasable ids into two arrays: subscriptions holds two ids and iaps holds one. The
 * same three ids appear as productId in subscription_item and in dialog_limit_usage_items, so the
 * lists only line up if an id is renamed in all three strings at once. trimIndent strips the
 * common leading spaces and drops the blank first and last lines that the triple-quoted literal
 * would otherwise keep, leaving JSON that starts at the opening brace.
 */
private val jsonProductIds = """
{
    "subscriptions": [
      "com.tvcast.smartthings.subscription.monthly",
      "com.tvcast.smartthings.subscription.yearly2"
    ],
    "iaps": [
      "com.tvcast.smartthings.consumer.non.lifetime"
    ]
}
""".trimIndent()

/**
 * Describes three offers, each a flat object with the same nine fields. The order values are 1, 0
 * and 3, so a stable ascending sort on order gives yearly, monthly, lifetime rather than array
 * order. Since 2 is unused, an entry can go between monthly and lifetime without renumbering. name
 * and trialText may carry the literal token {price}, and a substitution that matches the literal
 * text would miss a respelled token. Every entry has isActive true and dayTrial 0, and only
 * lifetime has a nonzero discount, 70.
 */
private val jsonSubscriptionItems = """
[
  {
    "id": "monthly",
    "productId": "com.tvcast.smartthings.subscription.monthly",
    "name": "TRY 3 DAYS FREE!",
    "subName": "",
    "discount": 0,
    "dayTrial": 0,
    "trialText": "Then {price}/month, cancel anytime",
    "order": 1,
    "isActive": true
  },
  {
    "id": "yearly",
    "productId": "com.tvcast.smartthings.subscription.yearly2",
    "name": "{price} / Year",
    "subName": "",
    "discount": 0,
    "dayTrial": 0,
    "trialText": "",
    "order": 0,
    "isActive": true
  },
  {
    "id": "lifetime",
    "productId": "com.tvcast.smartthings.consumer.non.lifetime",
    "name": "{price} for Lifetime Premium Access",
    "subName": "",
    "discount": 70,
    "dayTrial": 0,
    "trialText": "",
    "order": 3,
    "isActive": true
  }
]
""".trimIndent()

/**
 * Holds four offers on a single line, with the same nine fields as subscription_item but a
 * separate set of product ids, none of which appear in product_ids. All four have order 0, so a
 * stable sort on order, such as Kotlin's sortedBy, keeps them as written: weekly, monthly, yearly,
 * lifetime. Only monthly has isActive true, so a reader that filters on isActive keeps that one
 * entry. No trimIndent is applied, and none is needed, because the literal has no line breaks or
 * leading indent.
 */
private val introSubscriptionItems = """[{"id":"weekly","productId":"universal.subs.weekly_trial_3_99","name":"TRY FREE TRIAL NOW","subName":"","discount":0,"dayTrial":0,"trialText":"","order":0,"isActive":false},{"id":"monthly","productId":"universal.subs.monthly_trial_6_99","name":"TRY FREE TRIAL NOW","subName":"","discount":0,"dayTrial":0,"trialText":"","order":0,"isActive":true},{"id":"yearly","productId":"universal.subs.yearly_20_99","name":"{price} / Year","subName":"","discount":0,"dayTrial":0,"trialText":"","order":0,"isActive":false},{"id":"lifetime","productId":"universal.consumer.non.lifetime_16_99","name":"{price} / Lifetime","subName":"","discount":50,"dayTrial":0,"trialText":"","order":0,"isActive":false}]"""

/**
 * An empty JSON object. A parser turns it into a map with no keys, so any lookup of a named token
 * under adjust_tokens finds nothing. trimIndent leaves a one-line string like this unchanged.
 */
private val adjustTokens = """{}""".trimIndent()

/**
 * Six integer limits laid out as two features, cast and remote, each over three windows: per
 * session, per day and per month. This gives keys such as limit_cast_per_day. All six are 0, and
 * what zero means is decided by whatever reads them. The literal ends with a space after the
 * closing brace. trimIndent keeps that space, because it only removes common indentation and blank
 * first or last lines, and JSON parsers accept whitespace after a value.
 */
private val limitUsage = """{"limit_cast_per_session":0,"limit_cast_per_day":0,"limit_cast_per_month":0,"limit_remote_per_session":0,"limit_remote_per_day":0,"limit_remote_per_month":0} """.trimIndent()

/**
 * Three integer thresholds, one per area: remote 20, cast 2 and bottom_tab 10. Each key follows
 * the pattern limit_show_ads_ plus an area name, so a lookup of limit_show_ads_cast yields 2.
 * Adding an area means adding a key here under that pattern; an area with no key gets no value
 * from this default. The JSON is on one line, so trimIndent has nothing to strip.
 */
private val limitShowInterstitialAds ="""{"limit_show_ads_remote":20,"limit_show_ads_cast":2,"limit_show_ads_bottom_tab":10}""".trimIndent()

/**
 * Holds display text in two different shapes. subscription is an array of three plain strings,
 * while intro_subscription is an object with a title string and a description array of three
 * strings. A reader therefore needs a different parse for each key, and treating both as arrays
 * would fail on the object. Unlike the item lists, this text contains no {price} or other tokens,
 * so it can be shown as is.
 */
private val subscriptionContents = """{"subscription":["Powerful AIO remote for all TVs","Powerful AIO remote for all TVs Instantly connect & control any smart TVs anywhere anytime","100% AD FREE Fully enjoy your experience with 0 ads interfered"],"intro_subscription":{"title":"ULTRA ALL-IN-ONE UNIVERSAL REMOTE CONTROL","description":["Easy connect and control all TV brands","VDOs, photos, music cast to your TV","Convenient, smart, & stable"]}}""".trimIndent()

/**
 * Stored as the String "true", not as a Boolean and not as JSON, while enable_new_subscription in
 * the map holds a real Boolean. Casting this value with as Boolean would throw a
 * ClassCastException, so a reader must convert it first. Kotlin's toBoolean, for example, yields
 * true for this text and false for any text other than true in some letter case.
 */
private val showDialogLimit = "true"


/**
 * Configures a single dialog with a title, a background image address, a button title and a button
 * description, plus steps_show_dialog set to 3. multi_language repeats these five fields for each
 * language under the dialog_limit_usage_ prefix, with a step count of 0 and a different image
 * address. So whichever source a reader takes changes both values. steps_show_dialog is the only
 * number here. The space before its colon is ignored by JSON parsers.
 */
private val dialogLimitUsage = """
{
  "title": "Want no more ads?",
  "background_url": "https://firebasestorage.googleapis.com/v0/b/example-remote-project.appspot.com/o/20230919_AOS_SAM_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
  "title_text_button": "Watch Video Ads",
  "description_text_button": "to get more free use",
  "steps_show_dialog" : 3
}
""".trimIndent()

/**
 * Lists the same three product ids as product_ids, with only id, productId and isActive in each
 * entry; the display fields of subscription_item are absent. Only lifetime is active here, while
 * subscription_item marks all three active, so a reader filtering on isActive gets just the
 * lifetime entry. The id and productId values match subscription_item, which lets a reader join
 * the two lists on either field to fill in the missing display text.
 */
private val dialogLimitUsageItems =  """
[
  {
    "id": "monthly",
    "productId": "com.tvcast.smartthings.subscription.monthly",
    "isActive": false
  },
  {
    "id": "yearly",
    "productId": "com.tvcast.smartthings.subscription.yearly2",
    "isActive": false
  },
  {
    "id": "lifetime",
    "productId": "com.tvcast.smartthings.consumer.non.lifetime",
    "isActive": true
  }
]
""".trimIndent()

/**
 * Two groups of on/off flags, banner and interstitial, with nine keys each and every value true.
 * Six keys appear in both groups: cast_image_screen, cast_video_screen, cast_music_screen,
 * cast_browser_screen, cast_online_image and cast_iptv. A reader must therefore qualify a lookup
 * by group, as in interstitial then cast_video_screen. intro_screen, home_screen and
 * discover_screen exist only under banner, and bottom_nav, remote_screen and cast_mirroring only
 * under interstitial. A lookup of a key missing from its group gets no value from this default.
 */
private val adControl =  """
{
  "banner": {
    "intro_screen": true,
    "home_screen": true,
    "discover_screen": true,
    "cast_image_screen": true,
    "cast_video_screen": true,
    "cast_music_screen": true,
    "cast_browser_screen": true,
    "cast_online_image": true,
    "cast_iptv": true
  },
  "interstitial": {
    "bottom_nav": true,
    "remote_screen": true,
    "cast_image_screen": true,
    "cast_video_screen": true,
    "cast_music_screen": true,
    "cast_browser_screen": true,
    "cast_online_image": true,
    "cast_iptv": true,
    "cast_mirroring": true
  }
}
""".trimIndent()

/**
 * Stored in the map under features_premium rather than its variable name, so readers find it only
 * by that key. Both flags, bottom_tab_cast and bottom_tab_channel, are false. The body lines have
 * no indentation, so trimIndent only drops the blank first and last lines of the literal.
 */
private val setFeatureForSubScreen = """
{
"bottom_tab_cast": false,
"bottom_tab_channel": false
}
""".trimIndent()

/**
 * Maps four Android ad identifiers by role: the banner unit, the interstitial unit, the app id and
 * the app open unit. It is stored under the key id_ads_remove_waterfal, which differs from the
 * variable name, so a reader must use that key exactly as spelled in the map. The four values are
 * plain strings passed through unchanged, and nothing in this file checks their format.
 */
private val jsonIdsAdsRemoveWaterfall = """
{
    "BANNER_AD_UNIT_ID_ANDROID": "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID",
    "INTERSTITIAL_AD_UNIT_ID_ANDROID": "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID",
    "AD_APP_ID_ANDROID": "ca-app-pub-XXXXXXXXXXXXXXXX~APP_ID",
    "APP_OPEN_AD_UNIT_ID_ANDROID": "ca-app-pub-XXXXXXXXXXXXXXXX/APP_OPEN_UNIT_ID"
}
""".trimIndent()

/**
 * Maps 14 language codes, from en to zh, to objects that share one key layout. Each has five
 * dialog_limit_usage_ fields, name, subName and description_text for four slots under both
 * intro_subscription_items_ and subscription_items_, a popular-choice label, three trial texts and
 * eight old_ name keys. The {price} and {dayTrial} tokens sit at different places per language; zh
 * puts {price} at the end of subscription_items_subName_slot02, while en starts with it. Text must
 * therefore be substituted where the token sits. With 3 for {dayTrial}, en trial_text_month begins
 * Try 3 days for free.
 */
private val multiLanguage = """{
  "en": {
    "dialog_limit_usage_title": "Want no more ads?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Watch Video Ads",
    "dialog_limit_usage_description_text_button": "to get more free use",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 Month",
    "intro_subscription_items_subName_slot01": "3-day-free-trial",
    "intro_subscription_items_description_text_slot01": "Then {price}/week",
    "intro_subscription_items_name_slot02": "12 Months",
    "intro_subscription_items_subName_slot02": "{price}/Week",
    "intro_subscription_items_description_text_slot02": "Auto-renewable",
    "intro_subscription_items_name_slot03": "Unlimited",
    "intro_subscription_items_subName_slot03": "Lifetime Premium Access",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Lifetime",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "One-Time payment",
    "subscription_items_name_slot01": "01 Month",
    "subscription_items_subName_slot01": "3-day-free-trial",
    "subscription_items_description_text_slot01": "Then {price}/week",
    "subscription_items_name_slot02": "12 Months",
    "subscription_items_subName_slot02": "{price}/Week",
    "subscription_items_description_text_slot02": "Auto-renewable",
    "subscription_items_name_slot03": "Unlimited",
    "subscription_items_subName_slot03": "Lifetime Premium Access",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Lifetime",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "One-Time payment",
    "subscription_popular_choice": "BEST PRICE",
    "trial_text_month": "Try {dayTrial} days for free. Then {price}/month",
    "trial_text_week": "Try {dayTrial} days for free. Then {price}/week",
    "trial_text_year": "Try {dayTrial} days for free. Then {price}/year",
    "old_intro_subscription_items_name_slot01": "{price} / Month",
    "old_intro_subscription_items_name_slot02": "{price} / Year",
    "old_intro_subscription_items_name_slot03": "{price} / Lifetime",
    "old_intro_subscription_items_name_slot04": "{price} / Lifetime",
    "old_subscription_items_name_slot01": "{price} / Month",
    "old_subscription_items_name_slot02": "{price} / Year",
    "old_subscription_items_name_slot03": "{price} / Lifetime",
    "old_subscription_items_name_slot04": "{price} / Lifetime"
  },
  "ar": {
    "dialog_limit_usage_title": "هل ترغب في عدم ظهور المزيد من الإعلانات؟",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "مشاهدة إعلانات الفيديو",
    "dialog_limit_usage_description_text_button": "للحصول على المزيد من الاستخدام المجاني",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 شهر",
    "intro_subscription_items_subName_slot01": "تجربة مجانية لمدة 3 أيام",
    "intro_subscription_items_description_text_slot01": "ثم {price}/أسبوع",
    "intro_subscription_items_name_slot02": "12 شهرًا",
    "intro_subscription_items_subName_slot02": "{price}/أسبوع",
    "intro_subscription_items_description_text_slot02": "تجديد تلقائي",
    "intro_subscription_items_name_slot03": "غير محدود",
    "intro_subscription_items_subName_slot03": "وصول ممتاز مدى الحياة",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "مدى الحياة",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "دفعة واحدة",
    "subscription_items_name_slot01": "01 شهر",
    "subscription_items_subName_slot01": "تجربة مجانية لمدة 3 أيام",
    "subscription_items_description_text_slot01": "ثم {price}/أسبوع",
    "subscription_items_name_slot02": "12 شهرًا",
    "subscription_items_subName_slot02": "{price}/أسبوع",
    "subscription_items_description_text_slot02": "تجديد تلقائي",
    "subscription_items_name_slot03": "غير محدود",
    "subscription_items_subName_slot03": "وصول ممتاز مدى الحياة",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "مدى الحياة",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "دفعة واحدة",
    "subscription_popular_choice": "أفضل سعر",
    "trial_text_month": "جرّب {dayTrial} أيام مجانًا. ثم {price}/شهر",
    "trial_text_week": "جرّب {dayTrial} أيام مجانًا. ثم {price}/أسبوع",
    "trial_text_year": "جرّب {dayTrial} أيام مجانًا. ثم {price}/سنة",
    "old_intro_subscription_items_name_slot01": "{price} / شهر",
    "old_intro_subscription_items_name_slot02": "{price} / سنة",
    "old_intro_subscription_items_name_slot03": "{price} / مدى الحياة",
    "old_intro_subscription_items_name_slot04": "{price} / مدى الحياة",
    "old_subscription_items_name_slot01": "{price} / شهر",
    "old_subscription_items_name_slot02": "{price} / سنة",
    "old_subscription_items_name_slot03": "{price} / مدى الحياة",
    "old_subscription_items_name_slot04": "{price} / مدى الحياة"
  },
  "de": {
    "dialog_limit_usage_title": "Keine Werbung mehr?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Video-Anzeigen ansehen",
    "dialog_limit_usage_description_text_button": "für mehr kostenlose Nutzung",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 Monat",
    "intro_subscription_items_subName_slot01": "3 Tage kostenlos testen",
    "intro_subscription_items_description_text_slot01": "Dann {price}/Woche",
    "intro_subscription_items_name_slot02": "12 Monate",
    "intro_subscription_items_subName_slot02": "{price}/Woche",
    "intro_subscription_items_description_text_slot02": "Automatische Verlängerung",
    "intro_subscription_items_name_slot03": "Unbegrenzt",
    "intro_subscription_items_subName_slot03": "Lebenslanger Premium-Zugang",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Lebenslang",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Einmalige Zahlung",
    "subscription_items_name_slot01": "01 Monat",
    "subscription_items_subName_slot01": "3 Tage kostenlos testen",
    "subscription_items_description_text_slot01": "Dann {price}/Woche",
    "subscription_items_name_slot02": "12 Monate",
    "subscription_items_subName_slot02": "{price}/Woche",
    "subscription_items_description_text_slot02": "Automatische Verlängerung",
    "subscription_items_name_slot03": "Unbegrenzt",
    "subscription_items_subName_slot03": "Lebenslanger Premium-Zugang",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Lebenslang",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Einmalige Zahlung",
    "subscription_popular_choice": "BESTER PREIS",
    "trial_text_month": "Teste {dayTrial} Tage kostenlos. Dann {price}/Monat",
    "trial_text_week": "Teste {dayTrial} Tage kostenlos. Dann {price}/Woche",
    "trial_text_year": "Teste {dayTrial} Tage kostenlos. Dann {price}/Jahr",
    "old_intro_subscription_items_name_slot01": "{price} / Monat",
    "old_intro_subscription_items_name_slot02": "{price} / Jahr",
    "old_intro_subscription_items_name_slot03": "{price} / Lebenslang",
    "old_intro_subscription_items_name_slot04": "{price} / Lebenslang",
    "old_subscription_items_name_slot01": "{price} / Monat",
    "old_subscription_items_name_slot02": "{price} / Jahr",
    "old_subscription_items_name_slot03": "{price} / Lebenslang",
    "old_subscription_items_name_slot04": "{price} / Lebenslang"
  },
  "es": {
    "dialog_limit_usage_title": "¿No quieres más anuncios?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Ver anuncios de video",
    "dialog_limit_usage_description_text_button": "para obtener más uso gratuito",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 mes",
    "intro_subscription_items_subName_slot01": "Prueba gratuita de 3 días",
    "intro_subscription_items_description_text_slot01": "Luego {price}/semana",
    "intro_subscription_items_name_slot02": "12 meses",
    "intro_subscription_items_subName_slot02": "{price}/semana",
    "intro_subscription_items_description_text_slot02": "Renovación automática",
    "intro_subscription_items_name_slot03": "Ilimitado",
    "intro_subscription_items_subName_slot03": "Acceso premium de por vida",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "De por vida",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Pago único",
    "subscription_items_name_slot01": "01 mes",
    "subscription_items_subName_slot01": "Prueba gratuita de 3 días",
    "subscription_items_description_text_slot01": "Luego {price}/semana",
    "subscription_items_name_slot02": "12 meses",
    "subscription_items_subName_slot02": "{price}/semana",
    "subscription_items_description_text_slot02": "Renovación automática",
    "subscription_items_name_slot03": "Ilimitado",
    "subscription_items_subName_slot03": "Acceso premium de por vida",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "De por vida",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Pago único",
    "subscription_popular_choice": "MEJOR PRECIO",
    "trial_text_month": "Prueba {dayTrial} días gratis. Luego {price}/mes",
    "trial_text_week": "Prueba {dayTrial} días gratis. Luego {price}/semana",
    "trial_text_year": "Prueba {dayTrial} días gratis. Luego {price}/año",
    "old_intro_subscription_items_name_slot01": "{price} / Mes",
    "old_intro_subscription_items_name_slot02": "{price} / Año",
    "old_intro_subscription_items_name_slot03": "{price} / De por vida",
    "old_intro_subscription_items_name_slot04": "{price} / De por vida",
    "old_subscription_items_name_slot01": "{price} / Mes",
    "old_subscription_items_name_slot02": "{price} / Año",
    "old_subscription_items_name_slot03": "{price} / De por vida",
    "old_subscription_items_name_slot04": "{price} / De por vida"
  },
  "fr": {
    "dialog_limit_usage_title": "Ne plus afficher d'annonces ?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Regarder des annonces vidéo",
    "dialog_limit_usage_description_text_button": "pour plus d'utilisation gratuite",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 mois",
    "intro_subscription_items_subName_slot01": "Essai gratuit de 3 jours",
    "intro_subscription_items_description_text_slot01": "Puis {price}/semaine",
    "intro_subscription_items_name_slot02": "12 mois",
    "intro_subscription_items_subName_slot02": "{price}/semaine",
    "intro_subscription_items_description_text_slot02": "Renouvellement automatique",
    "intro_subscription_items_name_slot03": "Illimité",
    "intro_subscription_items_subName_slot03": "Accès premium à vie",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "À vie",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Paiement unique",
    "subscription_items_name_slot01": "01 mois",
    "subscription_items_subName_slot01": "Essai gratuit de 3 jours",
    "subscription_items_description_text_slot01": "Puis {price}/semaine",
    "subscription_items_name_slot02": "12 mois",
    "subscription_items_subName_slot02": "{price}/semaine",
    "subscription_items_description_text_slot02": "Renouvellement automatique",
    "subscription_items_name_slot03": "Illimité",
    "subscription_items_subName_slot03": "Accès premium à vie",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "À vie",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Paiement unique",
    "subscription_popular_choice": "MEILLEUR PRIX",
    "trial_text_month": "Essayez {dayTrial} jours gratuitement. Puis {price}/mois",
    "trial_text_week": "Essayez {dayTrial} jours gratuitement. Puis {price}/semaine",
    "trial_text_year": "Essayez {dayTrial} jours gratuitement. Puis {price}/an",
    "old_intro_subscription_items_name_slot01": "{price} / Mois",
    "old_intro_subscription_items_name_slot02": "{price} / An",
    "old_intro_subscription_items_name_slot03": "{price} / À vie",
    "old_intro_subscription_items_name_slot04": "{price} / À vie",
    "old_subscription_items_name_slot01": "{price} / Mois",
    "old_subscription_items_name_slot02": "{price} / An",
    "old_subscription_items_name_slot03": "{price} / À vie",
    "old_subscription_items_name_slot04": "{price} / À vie"
  },
  "hi": {
    "dialog_limit_usage_title": "कोई विज्ञापन नहीं देखना चाहते हैं?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "वीडियो विज्ञापन देखें",
    "dialog_limit_usage_description_text_button": "और मुफ़्त उपयोग के लिए",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 महीना",
    "intro_subscription_items_subName_slot01": "3 दिन का मुफ़्त परीक्षण",
    "intro_subscription_items_description_text_slot01": "फिर {price}/सप्ताह",
    "intro_subscription_items_name_slot02": "12 महीने",
    "intro_subscription_items_subName_slot02": "{price}/सप्ताह",
    "intro_subscription_items_description_text_slot02": "स्वचालित नवीनीकरण",
    "intro_subscription_items_name_slot03": "असीमित",
    "intro_subscription_items_subName_slot03": "लाइफ़टाइम प्रीमियम एक्सेस",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "लाइफटाइम",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "एक बार का भुगतान",
    "subscription_items_name_slot01": "01 महीना",
    "subscription_items_subName_slot01": "3 दिन का मुफ़्त परीक्षण",
    "subscription_items_description_text_slot01": "फिर {price}/सप्ताह",
    "subscription_items_name_slot02": "12 महीने",
    "subscription_items_subName_slot02": "{price}/सप्ताह",
    "subscription_items_description_text_slot02": "स्वचालित नवीनीकरण",
    "subscription_items_name_slot03": "असीमित",
    "subscription_items_subName_slot03": "लाइफ़टाइम प्रीमियम एक्सेस",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "लाइफ़टाइम",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "एक बार का भुगतान",
    "subscription_popular_choice": "सबसे अच्छा मूल्य",
    "trial_text_month": "{dayTrial} दिनों के लिए निःशुल्क प्रयास करें। फिर {price}/माह",
    "trial_text_week": "{dayTrial} दिनों के लिए निःशुल्क प्रयास करें। फिर {price}/सप्ताह",
    "trial_text_year": "{dayTrial} दिनों के लिए निःशुल्क प्रयास करें। फिर {price}/वर्ष",
    "old_intro_subscription_items_name_slot01": "{price} / माह",
    "old_intro_subscription_items_name_slot02": "{price} / वर्ष",
    "old_intro_subscription_items_name_slot03": "{price} / आजीवन",
    "old_intro_subscription_items_name_slot04": "{price} / आजीवन",
    "old_subscription_items_name_slot01": "{price} / माह",
    "old_subscription_items_name_slot02": "{price} / वर्ष",
    "old_subscription_items_name_slot03": "{price} / आजीवन",
    "old_subscription_items_name_slot04": "{price} / आजीवन"
  },
  "it": {
    "dialog_limit_usage_title": "Vuoi non avere più pubblicità?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Guarda Annunci Video",
    "dialog_limit_usage_description_text_button": "per ottenere più utilizzo gratuito",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 Mese",
    "intro_subscription_items_subName_slot01": "3-giorni-prova-gratuita",
    "intro_subscription_items_description_text_slot01": "Poi {price}/settimana",
    "intro_subscription_items_name_slot02": "12 Mesi",
    "intro_subscription_items_subName_slot02": "{price}/Settimana",
    "intro_subscription_items_description_text_slot02": "Rinnovo automatico",
    "intro_subscription_items_name_slot03": "Illimitato",
    "intro_subscription_items_subName_slot03": "Accesso Premium a Vita",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "A Vita",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Pagamento Unico",
    "subscription_items_name_slot01": "01 Mese",
    "subscription_items_subName_slot01": "3-giorni-prova-gratuita",
    "subscription_items_description_text_slot01": "Poi {price}/settimana",
    "subscription_items_name_slot02": "12 Mesi",
    "subscription_items_subName_slot02": "{price}/Settimana",
    "subscription_items_description_text_slot02": "Rinnovo automatico",
    "subscription_items_name_slot03": "Illimitato",
    "subscription_items_subName_slot03": "Accesso Premium a Vita",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "A Vita",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Pagamento Unico",
    "subscription_popular_choice": "PREZZO MIGLIORE",
    "trial_text_month": "Prova {dayTrial} giorni gratis. Poi {price}/mese",
    "trial_text_week": "Prova {dayTrial} giorni gratis. Poi {price}/settimana",
    "trial_text_year": "Prova {dayTrial} giorni gratis. Poi {price}/anno",
    "old_intro_subscription_items_name_slot01": "{price} / Mese",
    "old_intro_subscription_items_name_slot02": "{price} / Anno",
    "old_intro_subscription_items_name_slot03": "{price} / A vita",
    "old_intro_subscription_items_name_slot04": "{price} / A vita",
    "old_subscription_items_name_slot01": "{price} / Mese",
    "old_subscription_items_name_slot02": "{price} / Anno",
    "old_subscription_items_name_slot03": "{price} / A vita",
    "old_subscription_items_name_slot04": "{price} / A vita"
  },
  "ja": {
    "dialog_limit_usage_title": "広告を表示しないでくださいか？",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "ビデオ広告を見る",
    "dialog_limit_usage_description_text_button": "追加の無料利用のために",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01ヶ月",
    "intro_subscription_items_subName_slot01": "3日間の無料トライアル",
    "intro_subscription_items_description_text_slot01": "その後、{price}/週",
    "intro_subscription_items_name_slot02": "12ヶ月",
    "intro_subscription_items_subName_slot02": "{price}/週",
    "intro_subscription_items_description_text_slot02": "自動更新",
    "intro_subscription_items_name_slot03": "無制限",
    "intro_subscription_items_subName_slot03": "終身プレミアムアクセス",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "終身",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "一括支払い",
    "subscription_items_name_slot01": "01ヶ月",
    "subscription_items_subName_slot01": "3日間の無料トライアル",
    "subscription_items_description_text_slot01": "その後、{price}/週",
    "subscription_items_name_slot02": "12ヶ月",
    "subscription_items_subName_slot02": "{price}/週",
    "subscription_items_description_text_slot02": "自動更新",
    "subscription_items_name_slot03": "無制限",
    "subscription_items_subName_slot03": "終身プレミアムアクセス",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "終身",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "一括支払い",
    "subscription_popular_choice": "最適な価格",
    "trial_text_month": "{dayTrial}日間無料でお試し。次に{price}/月",
    "trial_text_week": "{dayTrial}日間無料でお試し。次に{price}/週",
    "trial_text_year": "{dayTrial}日間無料でお試し。次に{price}/年",
    "old_intro_subscription_items_name_slot01": "{price} / 月",
    "old_intro_subscription_items_name_slot02": "{price} / 年",
    "old_intro_subscription_items_name_slot03": "{price} / ライフタイム",
    "old_intro_subscription_items_name_slot04": "{price} / ライフタイム",
    "old_subscription_items_name_slot01": "{price} / 月",
    "old_subscription_items_name_slot02": "{price} / 年",
    "old_subscription_items_name_slot03": "{price} / ライフタイム",
    "old_subscription_items_name_slot04": "{price} / ライフタイム"
  },
  "ko": {
    "dialog_limit_usage_title": "광고 없이 사용하고 싶으신가요?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "비디오 광고 보기",
    "dialog_limit_usage_description_text_button": "더 많은 무료 사용을 위해",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01개월",
    "intro_subscription_items_subName_slot01": "3일 무료 체험",
    "intro_subscription_items_description_text_slot01": "그 후 {price}/주",
    "intro_subscription_items_name_slot02": "12개월",
    "intro_subscription_items_subName_slot02": "{price}/주",
    "intro_subscription_items_description_text_slot02": "자동 갱신",
    "intro_subscription_items_name_slot03": "무제한",
    "intro_subscription_items_subName_slot03": "평생 프리미엄 접근",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "평생",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "한 번의 결제",
    "subscription_items_name_slot01": "01개월",
    "subscription_items_subName_slot01": "3일 무료 체험",
    "subscription_items_description_text_slot01": "그 후 {price}/주",
    "subscription_items_name_slot02": "12개월",
    "subscription_items_subName_slot02": "{price}/주",
    "subscription_items_description_text_slot02": "자동 갱신",
    "subscription_items_name_slot03": "무제한",
    "subscription_items_subName_slot03": "평생 프리미엄 접근",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "평생",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "한 번의 결제",
    "subscription_popular_choice": "최고의 가격",
    "trial_text_month": "{dayTrial} 일 무료 체험. 그 후 {price}/월",
    "trial_text_week": "{dayTrial} 일 무료 체험. 그 후 {price}/주",
    "trial_text_year": "{dayTrial} 일 무료 체험. 그 후 {price}/년",
    "old_intro_subscription_items_name_slot01": "{price} / 월",
    "old_intro_subscription_items_name_slot02": "{price} / 년",
    "old_intro_subscription_items_name_slot03": "{price} / 평생",
    "old_intro_subscription_items_name_slot04": "{price} / 평생",
    "old_subscription_items_name_slot01": "{price} / 월",
    "old_subscription_items_name_slot02": "{price} / 년",
    "old_subscription_items_name_slot03": "{price} / 평생",
    "old_subscription_items_name_slot04": "{price} / 평생"
  },
  "pl": {
    "dialog_limit_usage_title": "Nie wyświetlać reklam?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Odtwarzaj reklamy wideo",
    "dialog_limit_usage_description_text_button": "dla większej darmowej użyteczności",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 miesiąc",
    "intro_subscription_items_subName_slot01": "3-dniowy darmowy okres próbny",
    "intro_subscription_items_description_text_slot01": "Następnie {price}/tydzień",
    "intro_subscription_items_name_slot02": "12 miesięcy",
    "intro_subscription_items_subName_slot02": "{price}/tydzień",
    "intro_subscription_items_description_text_slot02": "Automatyczne odnawianie",
    "intro_subscription_items_name_slot03": "Bez ograniczeń",
    "intro_subscription_items_subName_slot03": "Premium na całe życie",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Na zawsze",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Płatność jednorazowa",
    "subscription_items_name_slot01": "01 miesiąc",
    "subscription_items_subName_slot01": "3-dniowy darmowy okres próbny",
    "subscription_items_description_text_slot01": "Następnie {price}/tydzień",
    "subscription_items_name_slot02": "12 miesięcy",
    "subscription_items_subName_slot02": "{price}/tydzień",
    "subscription_items_description_text_slot02": "Automatyczne odnawianie",
    "subscription_items_name_slot03": "Bez ograniczeń",
    "subscription_items_subName_slot03": "Premium na całe życie",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Na zawsze",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Płatność jednorazowa",
    "subscription_popular_choice": "NAJLEPSZA CENA",
    "trial_text_month": "Wypróbuj {dayTrial} dni za darmo. Następnie {price}/miesiąc",
    "trial_text_week": "Wypróbuj {dayTrial} dni za darmo. Następnie {price}/tydzień",
    "trial_text_year": "Wypróbuj {dayTrial} dni za darmo. Następnie {price}/rok",
    "old_intro_subscription_items_name_slot01": "{price} / Miesiąc",
    "old_intro_subscription_items_name_slot02": "{price} / Rok",
    "old_intro_subscription_items_name_slot03": "{price} / Dożywotnio",
    "old_intro_subscription_items_name_slot04": "{price} / Dożywotnio",
    "old_subscription_items_name_slot01": "{price} / Miesiąc",
    "old_subscription_items_name_slot02": "{price} / Rok",
    "old_subscription_items_name_slot03": "{price} / Dożywotnio",
    "old_subscription_items_name_slot04": "{price} / Dożywotnio"
  },
  "pt": {
    "dialog_limit_usage_title": "Não visualizar anúncios?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Assistir anúncios em vídeo",
    "dialog_limit_usage_description_text_button": "para uso gratuito adicional",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 mês",
    "intro_subscription_items_subName_slot01": "Teste gratuito de 3 dias",
    "intro_subscription_items_description_text_slot01": "Depois {price}/semana",
    "intro_subscription_items_name_slot02": "12 meses",
    "intro_subscription_items_subName_slot02": "{price}/semana",
    "intro_subscription_items_description_text_slot02": "Renovação automática",
    "intro_subscription_items_name_slot03": "Ilimitado",
    "intro_subscription_items_subName_slot03": "Acesso Premium Vitalício",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Vitalício",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Pagamento único",
    "subscription_items_name_slot01": "01 mês",
    "subscription_items_subName_slot01": "Teste gratuito de 3 dias",
    "subscription_items_description_text_slot01": "Depois {price}/semana",
    "subscription_items_name_slot02": "12 meses",
    "subscription_items_subName_slot02": "{price}/semana",
    "subscription_items_description_text_slot02": "Renovação automática",
    "subscription_items_name_slot03": "Ilimitado",
    "subscription_items_subName_slot03": "Acesso Premium Vitalício",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Vitalício",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Pagamento único",
    "subscription_popular_choice": "Melhor custo-benefício",
    "trial_text_month": "Experimente {dayTrial} dias grátis. Depois {price}/mês",
    "trial_text_week": "Experimente {dayTrial} dias grátis. Depois {price}/semana",
    "trial_text_year": "Experimente {dayTrial} dias grátis. Depois {price}/ano",
    "old_intro_subscription_items_name_slot01": "{price} / Mês",
    "old_intro_subscription_items_name_slot02": "{price} / Ano",
    "old_intro_subscription_items_name_slot03": "{price} / Vitalício",
    "old_intro_subscription_items_name_slot04": "{price} / Vitalício",
    "old_subscription_items_name_slot01": "{price} / Mês",
    "old_subscription_items_name_slot02": "{price} / Ano",
    "old_subscription_items_name_slot03": "{price} / Vitalício",
    "old_subscription_items_name_slot04": "{price} / Vitalício"
  },
  "ru": {
    "dialog_limit_usage_title": "Не показывать рекламу?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Просмотреть видеорекламу",
    "dialog_limit_usage_description_text_button": "для дополнительного бесплатного использования",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 месяц",
    "intro_subscription_items_subName_slot01": "3-дневная бесплатная пробная версия",
    "intro_subscription_items_description_text_slot01": "Затем {price}/неделю",
    "intro_subscription_items_name_slot02": "12 месяцев",
    "intro_subscription_items_subName_slot02": "{price}/неделю",
    "intro_subscription_items_description_text_slot02": "Автоматическое продление",
    "intro_subscription_items_name_slot03": "Неограниченный",
    "intro_subscription_items_subName_slot03": "Пожизненный премиум-доступ",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Пожизненный",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Единовременный платеж",
    "subscription_items_name_slot01": "01 месяц",
    "subscription_items_subName_slot01": "3-дневная бесплатная пробная версия",
    "subscription_items_description_text_slot01": "Затем {price}/неделю",
    "subscription_items_name_slot02": "12 месяцев",
    "subscription_items_subName_slot02": "{price}/неделю",
    "subscription_items_description_text_slot02": "Автоматическое продление",
    "subscription_items_name_slot03": "Неограниченный",
    "subscription_items_subName_slot03": "Пожизненный премиум-доступ",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Пожизненный",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Единовременный платеж",
    "subscription_popular_choice": "Наилучшая цена",
    "trial_text_month": "Попробуйте {dayTrial} дней бесплатно. Затем {price}/месяц",
    "trial_text_week": "Попробуйте {dayTrial} дней бесплатно. Затем {price}/неделя",
    "trial_text_year": "Попробуйте {dayTrial} дней бесплатно. Затем {price}/год",
    "old_intro_subscription_items_name_slot01": "{price} / Месяц",
    "old_intro_subscription_items_name_slot02": "{price} / Год",
    "old_intro_subscription_items_name_slot03": "{price} / Пожизненно",
    "old_intro_subscription_items_name_slot04": "{price} / Пожизненно",
    "old_subscription_items_name_slot01": "{price} / Месяц",
    "old_subscription_items_name_slot02": "{price} / Год",
    "old_subscription_items_name_slot03": "{price} / Пожизненно",
    "old_subscription_items_name_slot04": "{price} / Пожизненно"
  },
  "tr": {
    "dialog_limit_usage_title": "Reklamları Gösterme?",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "Video reklamlarını izle",
    "dialog_limit_usage_description_text_button": "daha fazla ücretsiz kullanım için",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "01 ay",
    "intro_subscription_items_subName_slot01": "3 günlük ücretsiz deneme süresi",
    "intro_subscription_items_description_text_slot01": "Sonra {price}/hafta",
    "intro_subscription_items_name_slot02": "12 ay",
    "intro_subscription_items_subName_slot02": "{price}/hafta",
    "intro_subscription_items_description_text_slot02": "Otomatik yenileme",
    "intro_subscription_items_name_slot03": "Sınırsız",
    "intro_subscription_items_subName_slot03": "Ömür Boyu Premium",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "Sonsuza dek",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "Tek seferlik ödeme",
    "subscription_items_name_slot01": "01 ay",
    "subscription_items_subName_slot01": "3 günlük ücretsiz deneme süresi",
    "subscription_items_description_text_slot01": "Sonra {price}/hafta",
    "subscription_items_name_slot02": "12 ay",
    "subscription_items_subName_slot02": "{price}/hafta",
    "subscription_items_description_text_slot02": "Otomatik yenileme",
    "subscription_items_name_slot03": "Sınırsız",
    "subscription_items_subName_slot03": "Ömür Boyu Premium",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "Sonsuza dek",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "Tek seferlik ödeme",
    "subscription_popular_choice": "En İyi Fiyat",
    "trial_text_month": "{dayTrial} gün ücretsiz deneyin. Sonra {price}/ay",
    "trial_text_week": "{dayTrial} gün ücretsiz deneyin. Sonra {price}/hafta",
    "trial_text_year": "{dayTrial} gün ücretsiz deneyin. Sonra {price}/yıl",
    "old_intro_subscription_items_name_slot01": "{price} / Ay",
    "old_intro_subscription_items_name_slot02": "{price} / Yıl",
    "old_intro_subscription_items_name_slot03": "{price} / Ömür Boyu",
    "old_intro_subscription_items_name_slot04": "{price} / Ömür Boyu",
    "old_subscription_items_name_slot01": "{price} / Ay",
    "old_subscription_items_name_slot02": "{price} / Yıl",
    "old_subscription_items_name_slot03": "{price} / Ömür Boyu",
    "old_subscription_items_name_slot04": "{price} / Ömür Boyu"
  },
  "zh": {
    "dialog_limit_usage_title": "不显示广告？",
    "dialog_limit_usage_background_url": "https://firebasestorage.googleapis.com/v0/b/example-universal-project.appspot.com/o/20231101_AOS_SUR_Dialog-limit-usage_Opt1.png?alt=media&token=YOUR_DOWNLOAD_TOKEN&_gl=YOUR_GL_PARAM",
    "dialog_limit_usage_title_text_button": "观看视频广告",
    "dialog_limit_usage_description_text_button": "以获取额外的免费使用时间",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_name_slot01": "1个月",
    "intro_subscription_items_subName_slot01": "免费试用3天",
    "intro_subscription_items_description_text_slot01": "之后每周{price}",
    "intro_subscription_items_name_slot02": "12个月",
    "intro_subscription_items_subName_slot02": "每周{price}",
    "intro_subscription_items_description_text_slot02": "自动续订",
    "intro_subscription_items_name_slot03": "无限期",
    "intro_subscription_items_subName_slot03": "终身高级访问",
    "intro_subscription_items_description_text_slot03": "",
    "intro_subscription_items_name_slot04": "终身",
    "intro_subscription_items_subName_slot04": "",
    "intro_subscription_items_description_text_slot04": "一次性付款",
    "subscription_items_name_slot01": "1个月",
    "subscription_items_subName_slot01": "免费试用3天",
    "subscription_items_description_text_slot01": "之后每周{price}",
    "subscription_items_name_slot02": "12个月",
    "subscription_items_subName_slot02": "每周{price}",
    "subscription_items_description_text_slot02": "自动续订",
    "subscription_items_name_slot03": "无限期",
    "subscription_items_subName_slot03": "终身高级访问",
    "subscription_items_description_text_slot03": "",
    "subscription_items_name_slot04": "终身",
    "subscription_items_subName_slot04": "",
    "subscription_items_description_text_slot04": "一次性付款",
    "subscription_popular_choice": "最佳性价比",
    "trial_text_month": "免费试用 {dayTrial} 天。 然后 {price}/月",
    "trial_text_week": "免费试用 {dayTrial} 天。 然后 {price}/周",
    "trial_text_year": "免费试用 {dayTrial} 天。 然后 {price}/年",
    "old_intro_subscription_items_name_slot01": "{price} / 月",
    "old_intro_subscription_items_name_slot02": "{price} / 年",
    "old_intro_subscription_items_name_slot03": "{price} / 终身",
    "old_intro_subscription_items_name_slot04": "{price} / 终身",
    "old_subscription_items_name_slot01": "{price} / 月",
    "old_subscription_items_name_slot02": "{price} / 年",
    "old_subscription_items_name_slot03": "{price} / 终身",
    "old_subscription_items_name_slot04": "{price} / 终身"
  }
}""".trimIndent()

// Declared after the strings above so that they are initialized before the map is built.
val defaultConfigs = mutableMapOf<String, Any>(
    "product_ids" to jsonProductIds,
    "subscription_item" to jsonSubscriptionItems,
    "intro_subscription_item" to introSubscriptionItems,
    "adjust_tokens" to adjustTokens,
    "limit_usage" to limitUsage,
    "limit_show_interstitial_ads" to limitShowInterstitialAds,
    "subscription_contents" to subscriptionContents,
    "show_dialog_limit" to showDialogLimit,
    "dialog_limit_usage" to dialogLimitUsage,
    "features_premium" to setFeatureForSubScreen,
    "id_ads_remove_waterfal" to jsonIdsAdsRemoveWaterfall,
    "dialog_limit_usage_items" to dialogLimitUsageItems,
    "ad_control" to adControl,
    "multi_language" to multiLanguage,
    "enable_new_subscription" to true
)
