// Stand-in for the Qonversion SDK's data types (not served here). Only the members the app reads.
package com.qonversion.android.sdk.dto

enum class QLaunchMode { Analytics, SubscriptionManagement }

class QUser(val qonversionId: String)

class QonversionError(val description: String)
