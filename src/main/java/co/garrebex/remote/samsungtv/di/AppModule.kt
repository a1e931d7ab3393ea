/*
 * Plain factory functions wire the app's objects by hand. SharePreferenceService and MLStoreKit
 * feed StorekitManager, and AppInitializer takes all three pieces. ConnectSDK is wrapped in
 * ConnectSDKService to serve as the ConnectSDKApi that ConnectSDKRepositoryImp needs. Every
 * function except providePremium and provideConnectSDKRepository constructs a new object on each
 * call, so a caller must keep one instance to share state.
 */
package co.garrebex.remote.samsungtv.di

import com.google.firebase.FirebaseApp
import android.content.Context
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService
import co.garrebex.remote.samsungtv.data.global.AppInitializer
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.data.global.StorekitState
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * Passed with the context to ConnectSDKProvider.provideConnectSDK.
 */
private const val CAST_SERVICE_ID = "YOUR_CAST_APP_ID"

object AppModule {


    /**
     * Returns the manager's own StateFlow, so subscribers see its later updates.
     */
    fun providePremium(storekitManager: StorekitManager): StateFlow<StorekitState> {
        return storekitManager.storekitStateFlow
    }

    fun provideSharePreference(
        context: Context
    ): SharePreferenceService {
        return SharePreferenceService(context)
    }


    fun provideStoreKit(context: Context): MLStoreKit {
        return MLStoreKitImpl(context)
    }

    /**
     * Both arguments must already be built, which means provideSharePreference and provideStoreKit
     * run first.
     */
    fun provideStorekitManager(
        localStorage: SharePreferenceService,
        mlStoreKit: MLStoreKit
    ): StorekitManager {
        return StorekitManager(localStorage, mlStoreKit)
    }

    fun provideAppInitializer(
        context: Context,
        storekitManager: StorekitManager,
        sharePreferenceService: SharePreferenceService
    ): AppInitializer {
        return AppInitializer(
            context,
            storekitManager,
            sharePreferenceService
        )
    }

    fun providerConnectSDK(context: Context): ConnectSDK {
        return ConnectSDKProvider.provideConnectSDK(context, CAST_SERVICE_ID)
    }

    fun provideConnectApi(
        connectSDK: ConnectSDK
    ): ConnectSDKApi {
        return ConnectSDKService(connectSDK)
    }

    /**
     * Only upcasts the implementation it is given and builds nothing itself.
     */
    fun provideConnectSDKRepository(
        repository: ConnectSDKRepositoryImp
    ): ConnectSDKRepository {
        return repository
    }

    fun providerFirebase(context: Context): FirebaseApp {
        // The !! throws NullPointerException if initializeApp returns null.
        return FirebaseApp.initializeApp(context)!!
    }
}
