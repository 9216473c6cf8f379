// Stand-in for November Five's crash-logging service (no crash reporter in this part): writes the
// exception to the Android log.
package co.novemberfive.android.serviceprovider.core.crashlogging

import android.util.Log

open class CrashLoggingService {

    open fun logException(exception: Throwable?) {
        Log.e("CrashLogging", "Logged exception", exception)
    }
}
