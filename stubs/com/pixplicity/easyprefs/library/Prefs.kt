// Stand-in for EasyPrefs' Prefs (com.pixplicity.easyprefs, not served by any registry here): static
// reads and writes over the one SharedPreferences file the app opens; only the members it calls.
package com.pixplicity.easyprefs.library

import android.content.SharedPreferences

object Prefs {
    @JvmStatic
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun getPreferences(): SharedPreferences = sharedPreferences

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean = false) = sharedPreferences.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int = 0) = sharedPreferences.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
}
