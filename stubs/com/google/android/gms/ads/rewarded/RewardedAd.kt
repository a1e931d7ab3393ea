// Stand-in for com.google.android.gms.ads.rewarded (Google Mobile Ads, not served here): every load
// fails as no fill, so no RewardedAd instance exists.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.postNoFill

interface RewardItem {
    val type: String
    val amount: Int
}

abstract class RewardedAd {
    abstract val adUnitId: String
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        // Unlike Google Mobile Ads, whose load can pass a loaded ad to onAdLoaded, this load never
        // calls onAdLoaded.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: RewardedAdLoadCallback) =
            postNoFill { callback.onAdFailedToLoad(it) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
