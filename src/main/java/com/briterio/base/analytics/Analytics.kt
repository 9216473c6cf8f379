package com.briterio.base.analytics

object Analytics {

    private val environment = AnalyticsEnvironment()
    private val analytics = BriterioAnalytics(environment)

    @JvmStatic
    fun getAnalytics() = analytics

    @JvmStatic
    fun getAnalyticsEnvironment() = environment
}

/**
 * What every event carries: the route identifier of the selected edition.
 */
class AnalyticsEnvironment {

    var selectedEditionRouteIdentifier = ""
        private set

    fun setSelectedEditionRouteIdentifier(routeIdentifier: String) {
        selectedEditionRouteIdentifier = routeIdentifier
    }
}
