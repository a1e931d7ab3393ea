// Small replacement for EasyPrefs' Prefs (com.pixplicity.easyprefs, not served by any registry
// here): one app-wide SharedPreferences opened by the Builder, with the typed reads and writes the
// app calls.
package com.pixplicity.easyprefs.library

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

object Prefs {
    private var prefs: SharedPreferences? = null

    fun getPreferences(): SharedPreferences =
        prefs ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.build() first.")

    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = getPreferences().getInt(key, defValue)

    fun putInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()

    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setPrefsName(prefsName: String) = apply { this.prefsName = prefsName }

        // The file is "<prefsName>_preferences", or "<packageName>_preferences" with no name.
        fun build() {
            val context = context ?: throw RuntimeException("Context not set, please set context before building the Prefs instance.")
            val name = (if (TextUtils.isEmpty(prefsName)) context.packageName else prefsName) + "_preferences"
            prefs = context.getSharedPreferences(name, mode)
        }
    }
}
