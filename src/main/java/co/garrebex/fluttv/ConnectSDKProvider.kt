/*
 * Builds the app's ConnectSDK as a ConnectSdkImp over the given context and cast service id.
 */
package co.garrebex.fluttv

import android.content.Context
import co.garrebex.fluttv.community.ConnectSdkImp

object ConnectSDKProvider {
    fun provideConnectSDK(context: Context, castServiceId: String?): ConnectSDK =
        ConnectSdkImp(context, castServiceId)
}
