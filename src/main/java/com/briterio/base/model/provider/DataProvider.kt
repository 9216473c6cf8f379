package com.briterio.base.model.provider

import android.content.Context

/**
 * Holds one kind of the app's data. [DataProviders] creates one per class and app.
 */
abstract class DataProvider {

    lateinit var context: Context
        private set

    open fun onCreate(context: Context) {
        this.context = context.applicationContext
    }
}
