/*
 * Supplies the preference store typed as SharePreferenceInterface, building a new
 * SharePreferenceService on every call.
 */
package co.garrebex.remote.samsungtv.di

import android.content.Context
import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService

object DataModule {
    fun provideSharePreference(
        context: Context
    ): SharePreferenceInterface {
        return SharePreferenceService(context)
    }
}
