/*
 * Checks that launching the app shows the sign-in page as the first intake page, resumed and
 * titled Sign in.
 */
package com.briterio.intake

import android.widget.TextView
import com.briterio.installPicassoProvider
import com.briterio.launchApp
import com.briterio.visiblePage
import com.briterio.identityproviders.tomorrowland.R
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchIntentShowsTheFirstIntakePage() {
        installPicassoProvider()
        val activity = launchApp()
        // Runs the queued main-looper work so the fragment transaction completes and the page is
        // resumed before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val page = visiblePage(activity)
        assertTrue(page.isResumed)
        assertTrue(page is CognitoIntakeFragment)
        assertEquals("Sign in", page.requireView().findViewById<TextView>(R.id.txtTitle)!!.text.toString())
    }
}
