/*
 * Checks the sign-in screen of CognitoIntroActivity under Robolectric: CognitoStandIn is started
 * once for the class, finishSdkWork runs before each test and signOut after each. screen builds
 * the activity and binds its fragment's view, and the tests type into the form and then read back
 * the button state, dialogs, started activities and whether the activity is finishing.
 */
package com.briterio.identityproviders

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import com.briterio.identityproviders.tomorrowland.databinding.CognitoIntroFragmentBinding
import com.briterio.identityproviders.tomorrowland.view.CognitoIntroActivity
import com.briterio.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import standin.CognitoStandIn

@RunWith(RobolectricTestRunner::class)
class CognitoIntroTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = CognitoStandIn.start()
    }

    @Before
    fun letTheAppStartFinish() = finishSdkWork()

    @After
    fun signOutAfterwards() = signOut()

    private fun screen(): Pair<CognitoIntroActivity, CognitoIntroFragmentBinding> {
        val activity = Robolectric.buildActivity(CognitoIntroActivity::class.java).setup().get()
        // single() fails unless the activity hosts exactly one fragment.
        return activity to CognitoIntroFragmentBinding.bind(activity.supportFragmentManager.fragments.single().requireView())
    }

    @Test
    fun signingInOnTheOlderScreenMarksTheIntakeSeenAndClosesIt() {
        val (activity, form) = screen()
        form.textInputEmail.setText(EMAIL)
        form.textInputPassword.setText(PASSWORD)
        // Submits through the keyboard's send action rather than the button; success is awaited by
        // the activity finishing.
        form.textInputPassword.onEditorAction(EditorInfo.IME_ACTION_SEND)

        idleUntil { activity.isFinishing }
        assertTrue(provider.authenticated)
        assertTrue(intakeSeen())
    }

    @Test
    fun signInIsEnabledOnlyForAValidEmailAndAPassword() {
        val (_, form) = screen()
        assertFalse(form.btnSignIn.isEnabled)
        // Disabled, the button's text sits at 0.8 alpha; enabled, the button itself is expected at
        // full alpha.
        assertEquals(0.8f, form.btnSignInText.alpha)

        // An address with no dot after the at sign keeps the button disabled even with a password;
        // the valid address enables it, and clearing the password disables it again.
        form.textInputEmail.setText("festivalgoer@example")
        form.textInputPassword.setText(PASSWORD)
        assertFalse(form.btnSignIn.isEnabled)
        form.textInputEmail.setText(EMAIL)
        assertTrue(form.btnSignIn.isEnabled)
        assertEquals(1f, form.btnSignIn.alpha)
        form.textInputPassword.setText("")
        assertFalse(form.btnSignIn.isEnabled)
    }

    @Test
    fun aWrongPasswordShowsTheWrongCredentialsDialog() {
        val (activity, form) = screen()
        form.textInputEmail.setText(EMAIL)
        form.textInputPassword.setText("wrong-password")
        form.btnSignIn.performClick()

        // The failure dialog arrives asynchronously, so the test waits until one exists before
        // checking its title.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Sign in failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).title)
        assertFalse(provider.authenticated)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onHuaweiDevicesRegisterAndForgotPasswordAreHidden() {
        // The manufacturer is set before the screen is built, since the buttons are expected to be
        // hidden during setup; invisible keeps their space in the layout.
        ShadowBuild.setManufacturer("HUAWEI")
        val (_, form) = screen()
        assertEquals(View.INVISIBLE, form.btnRegister.visibility)
        assertEquals(View.INVISIBLE, form.btnForgotPassword.visibility)
    }

    @Test
    fun linksOpenTheWebPagesAndSkipClosesTheScreen() {
        val (activity, form) = screen()
        assertEquals(View.VISIBLE, form.btnRegister.visibility)
        form.btnRegister.performClick()
        assertEquals("https://my.festival.example/register", shadowOf(activity).nextStartedActivity.dataString)
        form.btnForgotPassword.performClick()
        assertEquals("https://my.festival.example/forgotpassword", shadowOf(activity).nextStartedActivity.dataString)

        // Skipping is expected to close the screen and mark the intake seen, as a successful
        // sign-in does.
        form.btnSkip.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(intakeSeen())
    }
}
