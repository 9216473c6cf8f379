/*
 * Keeps one DataProvider per class for each application context: from wraps the application
 * context, and get looks up or creates the instance in a static map shared by all wrappers.
 */
package com.briterio.base.model.provider

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * The app's data providers: one instance per class and app, created on first use.
 */
class DataProviders private constructor(private val context: Context) {

    companion object {
        private val providersByApp = WeakHashMap<Context, MutableMap<Class<*>, DataProvider>>()

        @JvmStatic
        fun from(context: Context) = DataProviders(context.applicationContext)

        @JvmStatic
        fun from(fragment: Fragment) = from(fragment.requireContext())
    }

    fun <T : DataProvider> get(providerClass: Class<T>): T = synchronized(providersByApp) {
        val providers = providersByApp.getOrPut(context) { HashMap() }
        providers[providerClass]?.let { return providerClass.cast(it)!! }

        // A new provider needs an accessible no-argument constructor; it is stored before onCreate
        // runs, still under the same lock.
        val provider = providerClass.getDeclaredConstructor().newInstance()
        providers[providerClass] = provider
        provider.onCreate(context)
        provider
    }
}
