/*
 * Keeps one Cognito user pool and the current user session, and acts as the SDK's authentication
 * handler for both the startup session restore and explicit sign-ins. signIn stores the
 * credentials and a one-shot callback, then asks the pool for a session. The SDK calls back into
 * getAuthenticationDetails, which hands over the stored credentials, and then into onSuccess or
 * onFailure. On success the session tokens and identity claims are copied into TemplateStorage so
 * templates can read them; signOut removes those same keys.
 */
package com.briterio.identityproviders.tomorrowland

import android.content.Context

import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler
import com.amazonaws.regions.Regions
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.navigation.TemplateStorage
import com.briterio.identityproviders.TomorrowlandIdentityProvider
import com.auth0.android.jwt.JWT

class CognitoUserProvider : DataProvider(), AuthenticationHandler, GetDetailsHandler {
    /**
     * Written only from the handler callbacks: set in onSuccess, and cleared in onFailure and when
     * getAuthenticationDetails has no credentials.
     */
    var userSession: CognitoUserSession? = null
        private set
    private var userPool: CognitoUserPool? = null

    private var email: String? = null
    private var password: String? = null
    /**
     * Holds the callback of the latest signIn. A second signIn before the first one finishes
     * replaces it, so only the newest caller gets the result.
     */
    private var loginCallback: ((Boolean) -> Unit)? = null

    /**
     * Null until onCreate has built the pool.
     */
    val user: CognitoUser? get() = userPool?.currentUser

    /**
     * A null session counts as signed out, because null == true is false.
     */
    val isSignedIn get() = userSession?.isValid == true

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // Keeps the existing pool on a repeated onCreate and avoids starting a second restore.
        if (userPool == null) {
            val awsRegion = Regions.fromName(context.getString(R.string.cognitoRegion))
            userPool = CognitoUserPool(context.applicationContext, context.getString(R.string.cognitoUserPoolId), context.getString(R.string.cognitoUserPoolAppClientId), null, awsRegion)

            // Runs with no email or password stored, so if the SDK asks for credentials, the else
            // branch of getAuthenticationDetails clears the session instead.
            userPool?.currentUser?.getSessionInBackground(this)
        }
    }

    fun signOut() {
        user?.signOut()
        userPool?.getUser(null)?.getSessionInBackground(this)

        // Remove authentication details from template storage
        with (TemplateStorage.sharedInstance(context)) {
            removeTemplateVariable("user_id")
            removeTemplateVariable("user_token")
            removeTemplateVariable("user_login_provider")
            removeTemplateVariable("username")
            removeTemplateVariable("refresh_token")
            removeTemplateVariable("access_token")
            removeTemplateVariable("id_token")
            removeTemplateVariable("email")
            removeTemplateVariable("first_name")
            removeTemplateVariable("last_name")
        }
    }

    /**
     * Fields are set before the request so the handler methods can read them when the SDK calls
     * back.
     */
    fun signIn(email: String, password: String, callback: (success: Boolean) -> Unit) {
        this.email = email
        this.password = password
        this.loginCallback = callback

        userPool?.getUser(email)?.getSessionInBackground(this)
    }

    override fun authenticationChallenge(continuation: ChallengeContinuation?) {
    }

    override fun onFailure(exception: Exception?) {
        // loginCallback answers one sign-in only, so a later failure, such as a failed restore, doesn't
        // invoke it again.
        userSession = null
        loginCallback?.invoke(false)
        loginCallback = null
        ServiceProvider.get(CrashLoggingService::class.java).logException(exception)
    }

    override fun getAuthenticationDetails(authenticationContinuation: AuthenticationContinuation?, userId: String?) {
        // The API needs user sign-in credentials to continue
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // Passed to the continuation only when both email and password are non-empty. For
            // example, signIn with an empty password goes to the else branch.
            AuthenticationDetails(email, password, null).let {
                // Pass the user sign-in credentials to the continuation
                authenticationContinuation?.setAuthenticationDetails(it)
                // Allow the sign-in to continue
                authenticationContinuation?.continueTask()
            }
        } else {
            // No continuation is fed here, so this handler does not move the task forward.
            // loginCallback is also not invoked on this path.
            userSession = null
        }
    }

    override fun getMFACode(continuation: MultiFactorAuthenticationContinuation?) {
    }

    override fun onSuccess(cognitoUserDetails: CognitoUserDetails?) {
    }

    /**
     * Also reached by the startup restore, and in that case loginCallback is usually null.
     */
    override fun onSuccess(userSession: CognitoUserSession, newDevice: CognitoDevice?) {
        // Authentication was successful, the "user" must now be set
        this.userSession = userSession

        // Save the authentication details into template storage, so it can be accessed by templates
        with (TemplateStorage.sharedInstance(context)) {
            addTemplateVariable("user_token", userSession.idToken.jwtToken)
            // user is read from the pool here rather than from the session.
            addTemplateVariable("user_id", user?.userId)
            addTemplateVariable("user_login_provider", TomorrowlandIdentityProvider.PROVIDER)
            addTemplateVariable("username", userSession.username)
            addTemplateVariable("refresh_token", userSession.refreshToken.token)
            addTemplateVariable("access_token", userSession.accessToken.jwtToken)
            addTemplateVariable("id_token", userSession.idToken.jwtToken)

            // Get email address & first name & last name from the id token
            val jwt = userSession.idToken?.jwtToken?.let { JWT(it) }
            // A claim that is missing from the id token is skipped, so the key stays absent rather
            // than being written.
            jwt?.getClaim("email")?.asString()?.let { addTemplateVariable("email", it) }
            jwt?.getClaim("given_name")?.asString()?.let { addTemplateVariable("first_name", it) }
            jwt?.getClaim("family_name")?.asString()?.let { addTemplateVariable("last_name", it) }
        }

        // Remove credentials as they are no longer needed
        email = null
        // The credentials are cleared only on this success path.
        password = null

        // Nulling the callback after it is invoked means each signIn is answered once.
        loginCallback?.invoke(true)
        loginCallback = null
    }
}
