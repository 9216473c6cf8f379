package com.briterio.intake

import android.widget.TextView
import com.briterio.app
import com.briterio.installPicassoProvider
import com.briterio.identityproviders.tomorrowland.R
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeFragment
import com.briterio.intake.view.IntakeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchIntentShowsTheFirstIntakePage() {
        installPicassoProvider()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(IntakeActivity::class.java, launch).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.first { it.isResumed && it.userVisibleHint }
        assertTrue(page is CognitoIntakeFragment)
        assertEquals("Sign in", page.requireView().findViewById<TextView>(R.id.txtTitle)!!.text.toString())
    }
}
