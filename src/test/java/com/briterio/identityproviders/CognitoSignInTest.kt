/*
 * Robolectric tests of signing in through the Tomorrowland identity provider against the local
 * HTTPS server that CognitoStandIn starts once per class. finishSdkWork waits for the SDK's worker
 * threads and runs the main looper until both are quiet. The @Before step drains the app's
 * start-up restore, and the @After step signs out, so every test starts and ends without a
 * session. A test signs in either through the intake form or directly through
 * cognitoUserProvider.signIn. It then checks the session keys that sign-in writes to the template
 * storage preferences and the intake-seen flag in the provider's own preferences.
 */
package com.briterio.identityproviders

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import com.briterio.app
import com.briterio.base.navigation.TemplateStorage
import com.briterio.identityproviders.tomorrowland.CognitoUserProvider
import com.briterio.identityproviders.tomorrowland.databinding.TmlIntakeFragmentBinding
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeActivity
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeFragment
import com.briterio.idleUntil
import com.briterio.installPicassoProvider
import com.briterio.launchApp
import com.briterio.selectedition.view.SelectEditionIntakeFragment
import com.briterio.visiblePage
import com.briterio.webview.view.WebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import standin.CognitoStandIn

/**
 * The sign-in tests expect this pair to succeed, so it has to match a user in
 * stubs/cognito/users.json, which CognitoStandIn.start reads; the email is also asserted as the
 * stored email and as the identity's userId.
 */
const val EMAIL = "festivalgoer@example.com"
const val PASSWORD = "Correct-Horse-1"

/** Keys that sign-in writes to the template storage. */
val SESSION_KEYS = listOf("user_token", "user_id", "user_login_provider", "username", "refresh_token",
        "access_token", "id_token", "email", "first_name", "last_name")

/**
 * Read anew on each access, since each test gets its own app; single() fails unless exactly one
 * identity provider is registered, and the cast fails if that provider is of another type.
 */
val provider get() = app.identityProviders.single() as TomorrowlandIdentityProvider

/**
 * The SDK answers each session request from an unnamed thread ("Thread-N") through the main looper.
 * Waits for those threads and delivers their answers until none is left: the app's start-up restore
 * is then answered before a test signs in, and no request of one test answers in the next.
 */
fun finishSdkWork() {
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
        // Only threads named Thread- followed by digits count as SDK workers; threads with other
        // names, such as the server's own pool threads, are not waited for.
        val workers = Thread.getAllStackTraces().keys.filter { it.name.matches(Regex("Thread-\\d+")) }
        // Returns only when no worker is left and the main looper has nothing queued; an answer
        // delivered by idle() may start another request, which is why the check repeats.
        if (workers.isEmpty() && looper.isIdle) return
        // Each worker gets up to 15 seconds; one still alive after that fails the test rather than
        // answering in a later one.
        workers.forEach { it.join(15_000); assertFalse("SDK request still running", it.isAlive) }
        looper.idle()
    }
}

/** The SDK keeps its tokens in a static cache that outlives each test's app. */
fun signOut() {
    provider.unauthenticate()
    // unauthenticate answers through the main looper, so that work is drained before the state is
    // checked.
    finishSdkWork()
    assertFalse(provider.authenticated)
}

/**
 * False until the provider writes the flag into its own preference file, named after its class;
 * both sign-in and skip are expected to set it.
 */
fun intakeSeen() = app.getSharedPreferences(TomorrowlandIdentityProvider::class.java.name, Context.MODE_PRIVATE)
        .getBoolean(TomorrowlandIdentityProvider.PREF_SEEN_INTAKE, false)

@RunWith(RobolectricTestRunner::class)
class CognitoSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = CognitoStandIn.start()
    }

    // A getter, so each read goes to the current test's app; sign-in writes the SESSION_KEYS here.
    private val templates get() = app.getSharedPreferences(TemplateStorage.PREFERENCES, Context.MODE_PRIVATE)

    @Before
    fun letTheAppStartFinish() = finishSdkWork()

    @After
    fun signOutAfterwards() = signOut()

    private fun signIn() {
        var result: Boolean? = null
        // The callback gets true on success; idleUntil keeps the looper running until it has
        // fired, so result is non-null at the assert.
        provider.cognitoUserProvider.signIn(EMAIL, PASSWORD) { result = it }
        idleUntil { result != null }
        assertTrue(result!!)
    }

    private fun standaloneForm(): Pair<CognitoIntakeActivity, TmlIntakeFragmentBinding> {
        // Starts the sign-in screen on its own, outside the intake flow; single() expects the
        // activity to host exactly one fragment, whose view the binding wraps.
        val activity = Robolectric.buildActivity(CognitoIntakeActivity::class.java).setup().get()
        return activity to TmlIntakeFragmentBinding.bind(activity.supportFragmentManager.fragments.single().requireView())
    }

    @Test
    fun intakeSignInPageSignsInStoresTheSessionAndMovesOn() {
        installPicassoProvider()
        val activity = launchApp()
        val page = visiblePage(activity)
        // With no session left over from earlier tests, the first intake page is the sign-in form.
        assertTrue(page is CognitoIntakeFragment)

        val form = TmlIntakeFragmentBinding.bind(page.requireView())
        form.formFieldEmail.editText.setText(EMAIL)
        form.formFieldPassword.editText.setText(PASSWORD)
        // Submits through the keyboard's send action on the password field instead of the button.
        form.formFieldPassword.editText.onEditorAction(EditorInfo.IME_ACTION_SEND)

        // The edition page follows the sign-in page only once sign-in has succeeded and the
        // session has been stored.
        idleUntil { visiblePage(activity) is SelectEditionIntakeFragment }
        assertTrue(provider.authenticated)
        assertTrue(intakeSeen())
        // Each key must exist and be non-empty; a missing key makes !! throw, which also fails the
        // test.
        SESSION_KEYS.forEach { assertTrue(it, templates.getString(it, null)!!.isNotEmpty()) }
        assertEquals(EMAIL, templates.getString("email", null))
        // Peeters is the family name served for this user and carried in the ID token the server
        // returns.
        assertEquals("Peeters", templates.getString("last_name", null))
        assertEquals("cognito_native", templates.getString("user_login_provider", null))
    }

    @Test
    fun identityProviderFollowsTheSessionAndTheAppsLinks() {
        assertEquals("Festival account", provider.title)
        assertFalse(provider.authenticated)
        assertNull(provider.identity)
        // Before sign-in there is no identity, and the provider offers exactly one intake step:
        // the sign-in fragment.
        assertEquals(listOf(CognitoIntakeFragment::class.java), provider.getIntakeSteps(app).map { it.fragmentClass })

        signIn()
        val identity = provider.identity!!
        assertEquals(EMAIL, identity.userId)
        // The identity carries the same ID token that sign-in stored under id_token.
        assertEquals(templates.getString("id_token", null), identity.idToken)
        assertEquals(listOf("Robin", "Peeters", EMAIL), listOf(identity.firstName, identity.lastName, identity.email))

        val activity = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        // A login link opened from any activity starts the sign-in screen; Robolectric records the
        // start instead of running it.
        app.open(activity, app.uriBuilder.setPath("login").build())
        assertEquals(CognitoIntakeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        app.open(activity, app.uriBuilder.setPath("logout").build())
        // Logout finishes asynchronously, so the test waits for it; afterwards every session key
        // is removed from storage, not merely emptied.
        idleUntil { !provider.authenticated }
        assertNull(provider.identity)
        SESSION_KEYS.forEach { assertFalse(it, templates.contains(it)) }
    }

    @Test
    fun aNewStartOfTheProviderRestoresTheCachedSession() {
        signIn()

        // A fresh provider that is never asked to sign in becomes signed in on its own from the
        // session left by the earlier signIn, as on a new app start.
        val restarted = CognitoUserProvider().apply { onCreate(app) }
        idleUntil { restarted.isSignedIn }
        assertEquals(EMAIL, restarted.user!!.userId)
    }

    @Test
    fun signInIsEnabledOnlyForAValidEmailAndAPassword() {
        val (_, form) = standaloneForm()
        fun typed(email: String, password: String): Boolean {
            form.formFieldEmail.editText.setText(email)
            form.formFieldPassword.editText.setText(password)
            // The label's alpha follows the button's state: 1 when enabled, 0.8 when disabled.
            assertEquals(if (form.btnSignIn.isEnabled) 1f else 0.8f, form.btnSignInText.alpha)
            return form.btnSignIn.isEnabled
        }

        assertFalse(form.btnSignIn.isEnabled)
        assertEquals(0.8f, form.btnSignIn.alpha)
        // An address without a domain, then an empty password, then a one-character password: only
        // the last enables the button, so any non-empty password counts.
        assertFalse(typed("festivalgoer@", PASSWORD))
        assertFalse(typed(EMAIL, ""))
        assertTrue(typed(EMAIL, "x"))
    }

    @Test
    fun aWrongPasswordShowsTheWrongCredentialsDialogAndKeepsTheScreen() {
        val (activity, form) = standaloneForm()
        form.formFieldEmail.editText.setText(EMAIL)
        form.formFieldPassword.editText.setText("wrong-password")
        // The server rejects this password with NotAuthorizedException, which the screen turns
        // into the failure dialog.
        form.btnSignIn.performClick()

        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("Sign in failed", dialog.title)
        // The failure is also passed to CrashLoggingService, which logs it under the CrashLogging
        // tag.
        assertTrue(ShadowLog.getLogsForTag("CrashLogging").isNotEmpty())
        assertFalse(provider.authenticated)
        // A failed sign-in keeps the screen open and stores none of the session keys.
        assertFalse(activity.isFinishing)
        assertTrue(SESSION_KEYS.none { templates.contains(it) })
    }

    @Test
    fun linksOpenTheWebPagesAndSkipClosesTheScreen() {
        val (activity, form) = standaloneForm()
        form.btnForgotPassword.performClick()
        // Forgot-password and register each start WebviewActivity with their web page as the
        // intent data.
        val forgot = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, forgot.component!!.className)
        assertEquals("https://my.festival.example/forgotpassword", forgot.dataString)
        form.btnRegister.performClick()
        assertEquals("https://my.festival.example/register", shadowOf(activity).nextStartedActivity.dataString)

        // Skip closes the screen without signing in, but still marks the intake as seen.
        form.btnSkip.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(intakeSeen())
    }
}
