package com.briterio.base.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.briterio.base.R

open class CoreActivity : AppCompatActivity() {

    /** The layout's toolbar, once [injectViews] ran; null when the layout has none. */
    var toolbar: Toolbar? = null
        private set

    /**
     * Finds the layout's toolbar and makes it the action bar.
     */
    fun injectViews() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
    }

    /**
     * Starts the app's launch activity, clearing the back stack above it, and closes this one.
     */
    fun goHome() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }
}
