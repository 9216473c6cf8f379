/*
 * Writes and removes string values by key in the private preferences file named TemplateStorage;
 * every instance opens that same file.
 */
package com.briterio.base.navigation

import android.content.Context

/**
 * Named values that the app's templates can use, kept in the app's preferences.
 */
class TemplateStorage private constructor(context: Context) {

    companion object {
        const val PREFERENCES = "TemplateStorage"

        @JvmStatic
        fun sharedInstance(context: Context) = TemplateStorage(context)
    }

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun addTemplateVariable(key: String, value: String?) {
        // A null value removes the key, as remove does.
        preferences.edit().putString(key, value).apply()
    }

    fun removeTemplateVariable(key: String) {
        preferences.edit().remove(key).apply()
    }
}
