/*
 * Pairs a store product with its optional remote-config entry and derives the price and text
 * strings a purchase screen shows. Prices are read either as micros (millionths of the currency
 * unit) or as the store's preformatted strings. Subscription prices mostly come from the last
 * pricing phase of the last offer, while trial length and one currency code come from the first
 * offer. The four context-taking text builders look up a resource key from the remote entry,
 * prefixed "old_" when RemoteConfigService.enableNewSubscription is false, fill {price} and
 * {dayTrial} placeholders, and return "" on any exception. Nothing is cached, so each call rereads
 * the flag and the product data.
 */
package co.garrebex.remote.samsungtv.data.subscription

import android.content.Context

import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.samsungtv.util.AppUtil

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.pow
import kotlin.time.DurationUnit

import period.parseBillingPeriod

/**
 * As a data class, equality and hashCode compare both the store product and the remote entry.
 */
data class SubscriptionPackage(
    val storagePackage: StoreProduct,
    val remotePackage: RemoteConfigSubscription?
) {

    fun getPriceDialogUsage(): String {
        // Converts micros to currency units, e.g. 1234990000 micros becomes 1234.99; a missing
        // one-time offer gives 0.0.
        val price =
            (storagePackage.oneTimeOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0) * (10.0.pow(
                -6
            ))
        // The pattern has no fraction digits, so the value is rounded to a whole number with
        // grouping, e.g. 1234.99 formats as "1,235".
        val df = DecimalFormat("#,###")
        val formattedPrice = df.format(price)

        // The currency code is put directly before the number with no space.
        return storagePackage.oneTimeOfferDetails?.priceCurrencyCode + formattedPrice
    }

    /**
     * Subscriptions take the first phase of the first offer, while getDisplayPrice and the text
     * builders read the last offer; "" is returned when any level is missing.
     */
    fun getCurrencyCode(): String {
        return if (storagePackage.productType == StoreProductType.SUBSCRIPTION) {
            storagePackage.subscriptionOfferDetails.firstOrNull()
                ?.pricingPhases?.firstOrNull()
                ?.priceCurrencyCode ?: return ""
        } else {
            storagePackage.oneTimeOfferDetails?.priceCurrencyCode ?: return ""
        }
    }

    /**
     * Falls back to the store description when there is no remote entry or its subName is null.
     */
    fun getDisplayDesc() = remotePackage?.subName ?: storagePackage.description

    /**
     * Any type other than ONETIME takes the subscription branch.
     */
    fun getDisplayPrice(): String {
        return if (storagePackage.productType == StoreProductType.ONETIME) {
            storagePackage.oneTimeOfferDetails?.formattedPrice ?: return ""
        } else {
            // Phases priced at zero are skipped, so a free trial is never shown as the price, e.g.
            // phases [0, 4990000] give the formatted 4.99 phase.
            storagePackage.subscriptionOfferDetails.lastOrNull()
                ?.pricingPhases?.lastOrNull { it.priceAmountMicros > 0 }
                ?.formattedPrice ?: return ""
        }
    }

    fun getDividedSub(): String {

        // Reads only the one-time offer, so a subscription without one yields 0.0.
        val noFormatNumber =
            (storagePackage.oneTimeOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0) * (10.0.pow(
                -6
            ))
        // For a remote id of "lifetime" in any letter case, dividing by (1 - discount/100)
        // recovers the pre-discount price, e.g. 30 with discount 40 gives 30 / 0.6 = 50.0; other
        // packages are divided by 1.0.
        val price = roundOffDecimal(
            noFormatNumber.div(
                if (remotePackage?.id?.lowercase() == "lifetime") (1 - (remotePackage.discount.toDouble() / 100)) else 1.0
            )
        )
        // If formatting throws, the rounded value is shown unformatted after the currency code.
        return try {
            val df = DecimalFormat("#,###")
            val formattedPrice = df.format(price)
            storagePackage.oneTimeOfferDetails?.priceCurrencyCode + formattedPrice
        } catch (e: Exception) {
            storagePackage.oneTimeOfferDetails?.priceCurrencyCode + price.toString()
        }
    }

    fun displayName(context: Context): String {
        return try {
            // The flag chooses between the current key and its "old_"-prefixed variant.
            val displayName = if (RemoteConfigService.enableNewSubscription) {
                remotePackage?.name
            } else {
                "old_" + remotePackage?.name
            }

            // The String cast throws when the lookup returns null or a non-String; the catch below
            // turns that into "".
            if ((AppUtil.getValueKey(context, displayName) as String).isBlank()) return "" // For safety crash check

            // The key is looked up a second time rather than reusing the checked value.
            var getItText = AppUtil.getValueKey(context, displayName) as String

            // Lifetime is decided by a case-sensitive "Lifetime" in the product name, not by
            // productType as in isLifeTime. Unlike getDisplayPrice, the last phase is taken even
            // when it is priced at zero.
            val priceAnnotatedString = if (storagePackage.name.contains(
                    "Lifetime", ignoreCase = false
                )
            ) storagePackage.oneTimeOfferDetails?.formattedPrice
            else
                if (storagePackage.subscriptionOfferDetails.isNotEmpty()
                ) storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.formattedPrice
                else {
                    ""
                }

            // replace substitutes every occurrence of the placeholder.
            if (getItText.contains("{price}", ignoreCase = false)) {
                getItText = getItText.replace(
                    oldValue = "{price}", newValue = priceAnnotatedString ?: "", ignoreCase = false
                )
            }

            if (getItText.contains("{dayTrial}", ignoreCase = false)) {
                // The trial length derived from the store is preferred, and the remote dayTrial
                // value is used only when it is 0.
                if (getActualTrialDays() > 0) {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = getActualTrialDays().toString(),
                        ignoreCase = false
                    )
                } else {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = remotePackage?.dayTrial.toString(),
                        ignoreCase = false
                    )
                }
            }

            getItText

        } catch (e: Exception) {
            ""
        }
    }

    fun displaySubName(context: Context): String {
        return try {

            val displayName = if (RemoteConfigService.enableNewSubscription) {
                remotePackage?.subName
            } else {
                "old_" + remotePackage?.subName
            }

            if ((AppUtil.getValueKey(context, displayName) as String)
                    .isBlank()
            ) return "" // For safety crash check

            var getItText = AppUtil.getValueKey(context, displayName) as String

            // A non-zero unit switches {price} to a per-unit amount built from raw micros.
            val unit = remotePackage?.unit

            var priceAnnotatedString = if (storagePackage.name.contains(
                    "Lifetime", ignoreCase = false
                )
            ) storagePackage.oneTimeOfferDetails?.formattedPrice ?: ""
            else
                if (storagePackage.subscriptionOfferDetails.isNotEmpty()
                ) storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.formattedPrice
                    ?: ""
                else {
                    ""
                }

            // Uses the same Lifetime/last-phase selection as the price string, so code and micros
            // come from one phase.
            val getPriceCurrencyCode =
                if (storagePackage.name.contains("Lifetime", ignoreCase = false))
                    storagePackage.oneTimeOfferDetails?.priceCurrencyCode ?: ""
                else if (storagePackage.subscriptionOfferDetails.isNotEmpty())
                    storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.priceCurrencyCode
                        ?: ""
                else ""

            val priceMicros =
                if (storagePackage.name.contains("Lifetime", ignoreCase = false))
                    storagePackage.oneTimeOfferDetails?.priceAmountMicros ?: 0L
                else if (storagePackage.subscriptionOfferDetails.isNotEmpty())
                    storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.priceAmountMicros
                        ?: 0L
                else 0L

            // Price per unit, e.g. per week of a longer subscription
            if (unit != null && unit != 0) {
                // Example: 59990000 micros with unit 52 gives 59.99 / 52 = 1.1536..., rounded up
                // to 1.16 and shown as "1.16USD"; here the code follows the number, and
                // Double.toString keeps "2.0" for whole values.
                priceAnnotatedString =
                    roundOffDecimal(priceMicros.toDouble() / unit / 1e6).toString() + getPriceCurrencyCode
            }

            // With unit null or 0 the store's formatted price is used unchanged.
            if (getItText.contains("{price}", ignoreCase = false)) {
                getItText = getItText.replace(
                    oldValue = "{price}", newValue = priceAnnotatedString, ignoreCase = false
                )
            }

            if (getItText.contains("{dayTrial}", ignoreCase = false)) {
                // getActualTrialDays is evaluated twice when positive; both calls read the same
                // product data.
                if (getActualTrialDays() > 0) {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = getActualTrialDays().toString(),
                        ignoreCase = false
                    )
                } else {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = remotePackage?.dayTrial.toString(),
                        ignoreCase = false
                    )
                }
            }

            getItText
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * Based on productType, which can disagree with the name-based Lifetime checks in the text
     * builders.
     */
    fun isLifeTime(): Boolean {
        return storagePackage.productType == StoreProductType.ONETIME
    }

    val hasDiscount: Boolean
        get() {
            // Missing remote entry means no discount; only a strictly positive value counts.
            val discount = remotePackage?.discount ?: return false
            return discount > 0
        }

    fun getOriginalPriceMicros(): Long {
        // Mirrors getDisplayPrice's phase choice but returns micros, and 0 when no paid phase
        // exists.
        return if (storagePackage.productType == StoreProductType.SUBSCRIPTION) {
            if (storagePackage.subscriptionOfferDetails.isNotEmpty()
            ) storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull { it.priceAmountMicros > 0 }?.priceAmountMicros
                ?: 0L
            else {
                0L
            }
        } else {
            // Every non-SUBSCRIPTION type reads the one-time offer here.
            storagePackage.oneTimeOfferDetails?.priceAmountMicros ?: 0L
        }
    }

    /**
     * Rounds up to at most two decimals; CEILING rounds toward positive infinity, so 1.151 becomes
     * 1.16 and -1.159 becomes -1.15.
     */
    private fun roundOffDecimal(number: Double): Double? {
        return try {
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING
            return df.format(number).toDouble()
        } catch (e: Exception) {
            number
        }
    }

    /**
     * Uses trialText without the "old_" prefix or the flag, and as? yields "" instead of throwing
     * when the lookup is not a String.
     */
    fun displayTrialName(context: Context): String {
        val stringNumber = getActualTrialDays().toString()
        // {daytrial} is matched ignoring case, so {dayTrial} is also replaced, while {price} must
        // match exactly and takes getDisplayPrice's value.
        return (AppUtil.getValueKey(context, remotePackage?.trialText) as? String)?.replace(
            "{daytrial}", stringNumber, true
        )?.replace("{price}", getDisplayPrice(), false) ?: ""
    }

    /**
     * Looks only at the first offer and its first zero-priced phase.
     */
    fun getActualTrialDays(): Int {
        val pricingPhases = storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases
            ?: return 0
        val freePhase = pricingPhases.firstOrNull { it.priceAmountMicros == 0L }
        // toLong(DurationUnit.DAYS) truncates to whole days; 0 is returned when there is no free
        // phase, no billing period, or parsing gives null.
        return freePhase?.billingPeriod?.let { parseBillingPeriod(it) }?.toLong(DurationUnit.DAYS)?.toInt() ?: 0
    }

    //HighlightedText

    fun highlightedText(context: Context): String {
        return try {

            // Same key selection as displayName, applied to the highlightedText entry.
            val displayName = if (RemoteConfigService.enableNewSubscription) {
                remotePackage?.highlightedText
            } else {
                "old_" + remotePackage?.highlightedText
            }

            if ((AppUtil.getValueKey(context, displayName) as String)
                    .isBlank()
            ) return "" // For safety crash check

            var getItText = AppUtil.getValueKey(context, displayName) as String

            // Missing formatted prices become "", so {price} is replaced with empty text instead
            // of being left in place.
            val priceAnnotatedString = if (storagePackage.name.contains(
                    "Lifetime", ignoreCase = false
                )
            ) storagePackage.oneTimeOfferDetails?.formattedPrice ?: ""
            else
                if (storagePackage.subscriptionOfferDetails.isNotEmpty()
                ) storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.formattedPrice
                    ?: ""
                else {
                    ""
                }

            if (getItText.contains("{price}", ignoreCase = false)) {
                getItText = getItText.replace(
                    oldValue = "{price}", newValue = priceAnnotatedString, ignoreCase = false
                )
            }

            if (getItText.contains("{dayTrial}", ignoreCase = false)) {
                if (getActualTrialDays() > 0) {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = getActualTrialDays().toString(),
                        ignoreCase = false
                    )
                } else {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = remotePackage?.dayTrial.toString(),
                        ignoreCase = false
                    )
                }
            }

            getItText
        } catch (e: Exception) {
            ""
        }
    }

    fun displayDescription(context: Context): String {
        return try {

            // Same flow as displaySubName, including the per-unit price, applied to the
            // descriptionText entry.
            val displayName = if (RemoteConfigService.enableNewSubscription) {
                remotePackage?.descriptionText
            } else {
                "old_" + remotePackage?.descriptionText
            }

            if ((AppUtil.getValueKey(context, displayName) as String)
                    .isBlank()
            ) return "" // For safety crash check

            var getItText = AppUtil.getValueKey(context, displayName) as String

            val unit = remotePackage?.unit

            var priceAnnotatedString =
                if (storagePackage.name.contains("Lifetime", ignoreCase = false))
                    storagePackage.oneTimeOfferDetails?.formattedPrice ?: ""
                else
                    if (storagePackage.subscriptionOfferDetails.isNotEmpty()
                    ) storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.formattedPrice
                        ?: ""
                    else {
                        ""
                    }

            val getPriceCurrencyCode =
                if (storagePackage.name.contains("Lifetime", ignoreCase = false))
                    storagePackage.oneTimeOfferDetails?.priceCurrencyCode ?: ""
                else if (storagePackage.subscriptionOfferDetails.isNotEmpty())
                    storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.priceCurrencyCode
                        ?: ""
                else ""

            val priceMicros =
                if (storagePackage.name.contains("Lifetime", ignoreCase = false))
                    storagePackage.oneTimeOfferDetails?.priceAmountMicros ?: 0L
                else if (storagePackage.subscriptionOfferDetails.isNotEmpty())
                    storagePackage.subscriptionOfferDetails.last().pricingPhases.lastOrNull()?.priceAmountMicros
                        ?: 0L
                else 0L

            // Price per unit, e.g. per week of a longer subscription
            if (unit != null && unit != 0) {
                priceAnnotatedString =
                    roundOffDecimal(priceMicros.toDouble() / unit / 1e6).toString() + getPriceCurrencyCode
            }


            // Leaves the text untouched when the placeholder is absent, which gives the same
            // result as an unconditional replace.
            getItText = if (getItText.contains("{price}", ignoreCase = false)) {
                getItText.replace(
                    oldValue = "{price}", newValue = priceAnnotatedString, ignoreCase = false
                )
            } else {
                getItText
            }

            if (getItText.contains("{dayTrial}", ignoreCase = false)) {
                if (getActualTrialDays() > 0) {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = getActualTrialDays().toString(),
                        ignoreCase = false
                    )
                } else {
                    getItText = getItText.replace(
                        oldValue = "{dayTrial}",
                        newValue = remotePackage?.dayTrial.toString(),
                        ignoreCase = false
                    )
                }
            }

            getItText
        } catch (e: Exception) {
            ""
        }
    }

}
