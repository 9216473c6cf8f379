package com.briterio.identityproviders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityprovider.UserIdentity
import com.briterio.identityproviders.tomorrowland.CognitoUserProvider
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeActivity
import com.briterio.identityproviders.tomorrowland.view.CognitoIntakeFragment
import com.briterio.intake.IntakeStep
import com.auth0.android.jwt.JWT

class TomorrowlandIdentityProvider : IdentityProvider() {
    companion object {
        const val PROVIDER = "cognito_native"
        const val PREF_SEEN_INTAKE = "Intake.Seen"
    }

    override lateinit var title: String
    override lateinit var description: String

    lateinit var cognitoUserProvider: CognitoUserProvider
        private set

    override fun initialize(context: Context) {
        super.initialize(context)

        // setup the provider that orchestrates talking to Amazon
        cognitoUserProvider = DataProviders.from(context).get(CognitoUserProvider::class.java)

        // set title and body for this identity in the 'log in' screens
        title = context.getString(R.string.settings_cognito_login_title)
        description = context.getString(R.string.settings_cognito_login_body)
    }

    override fun getPriority() = 21

    override fun getShowInSettings() = true

    /**
     * Signed in means a valid session, not just a cached current user.
     */
    override fun getAuthenticated(): Boolean = cognitoUserProvider.isSignedIn
    override fun getIdentity(): UserIdentity? {
        // An identity exists only while the session is valid; a current user with an expired or
        // missing session yields null.
        val user = cognitoUserProvider.user?.takeIf { authenticated } ?: return null
        val userSession = cognitoUserProvider.userSession
        // Name and email come from claims in the ID token; without a session they are all null.
        val jwt = userSession?.idToken?.jwtToken?.let { JWT(it) }
        return UserIdentity(
                provider = PROVIDER,
                userId = user.userId,
                idToken = cognitoUserProvider.userSession?.idToken?.jwtToken,
                firstName = jwt?.getClaim("given_name")?.asString(),
                lastName = jwt?.getClaim("family_name")?.asString(),
                email = jwt?.getClaim("email")?.asString()
        )
    }

    override fun authenticate(activity: Activity, callback: (Boolean, String?) -> Unit) {
        // The callback is never invoked here; the result of the intake activity is not passed back
        // through it.
        activity.startActivity(Intent(activity, CognitoIntakeActivity::class.java))
    }

    override fun unauthenticate() {
        cognitoUserProvider.signOut()
    }

    override fun getIntakeSteps(context: Context): List<IntakeStep> {
        // If we have not seen the intro for this identity yet, return a step to show it.
        // If we have already seen it, fall back to the default steps.
        return if (!context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE).getBoolean(PREF_SEEN_INTAKE, false)) {
            listOf(IntakeStep(130, true, false, CognitoIntakeFragment::class.java))
        } else {
            super.getIntakeSteps(context)
        }
    }

    override fun canHandleDeepLink(context: Context, uri: Uri, options: Bundle?): Boolean {
        // optional: allow deeplinks to control logging in and logging out
        return when {
            // Login is handled only when the context is an Activity, since authenticate needs one;
            // otherwise the base class decides.
            uri.host == "login" ->
                // authenticate when started from an activity
                (context as? Activity)?.let { activity ->
                    authenticate(activity) { _, _ -> /* this identity provider does not need the callback */ }
                    true
                } ?: super.canHandleDeepLink(context, uri, options)

            uri.host == "logout" ->
                // unauthenticate
                unauthenticate().run { true }

            else -> super.canHandleDeepLink(context, uri, options)
        }
    }
}
