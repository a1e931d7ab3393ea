package com.garrebex.mlanalysis.models

import kotlinx.serialization.Serializable

/**
 * The fields read from a store purchase's JSON.
 */
@Serializable
data class PurchaseVerificationData(
    val productId: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseTime: Long
)
