/*
 * Turns each app event into one info line in the Android log under the tag Analytics: every public
 * track method passes an event name and its key-value pairs to track, which adds the selected
 * edition's route identifier read from the shared AnalyticsEnvironment at the moment of the call.
 */
package com.briterio.base.analytics

import android.util.Log

/**
 * The app's analytics events. No analytics SDK is in this part, so each event goes to the Android log.
 */
class BriterioAnalytics(private val environment: AnalyticsEnvironment) {

    enum class AccountLoginFailedLoginError { UNKNOWN_ERROR }

    fun trackEditionSelectView() = track("edition_select_view")

    fun trackEditionSelect(routeIdentifier: String, alias: String, previousRouteIdentifier: String, previousAlias: String) =
        track("edition_select", "edition" to routeIdentifier, "edition_alias" to alias,
                "previous_edition" to previousRouteIdentifier, "previous_edition_alias" to previousAlias)

    fun trackAccountLoginView() = track("account_login_view")

    fun trackAccountLoginViewClose() = track("account_login_view_close")

    fun trackAccountLoginStart(method: String) = track("account_login_start", "method" to method)

    fun trackAccountLoginSuccess(method: String) = track("account_login_success", "method" to method)

    fun trackAccountLoginFailed(method: String, error: AccountLoginFailedLoginError) =
        track("account_login_failed", "method" to method, "error" to error.name.lowercase())

    private fun track(event: String, vararg parameters: Pair<String, String>) {
        val all = parameters.toList() + ("selected_edition" to environment.selectedEditionRouteIdentifier)
        // For trackAccountLoginStart("email") while the route identifier is "summer", the line
        // reads: account_login_start {method=email, selected_edition=summer}.
        Log.i("Analytics", event + all.joinToString(prefix = " {", postfix = "}") { "${it.first}=${it.second}" })
    }
}
