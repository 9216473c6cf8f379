/*
 * Shows the sign-in intake screen. It inflates the layout and puts a new CognitoIntakeFragment
 * into the container. It then pads that container so its content clears the status bar at the top
 * and the on-screen keyboard at the bottom.
 */
package com.briterio.identityproviders.tomorrowland.view

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.briterio.base.view.CoreActivity
import com.briterio.identityproviders.tomorrowland.R
import dev.chrisbanes.insetter.Insetter

class CognitoIntakeActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tml_intake_activity)

        // replace() puts a new fragment into the container each time onCreate runs, so any
        // fragment already in the container is swapped out.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            CognitoIntakeFragment()
        ).commit()

        // Pad the container for the status bar on top and the keyboard at the bottom
        val container = findViewById<View>(R.id.container)!!
        Insetter.setOnApplyInsetsListener(container) { view, insets, _ ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Left and right padding are kept as they are. When the keyboard is hidden its bottom
            // inset is 0, so the bottom padding drops to 0.
            view.setPadding(view.paddingLeft, statusHeight, view.paddingRight, imeHeight)
        }
    }
}
