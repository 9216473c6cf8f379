// Stand-in for November Five's network utils (not served by any registry): the member the app calls.
package co.novemberfive.android.utils.network

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityUtils {

    @JvmStatic
    fun hasNetworkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
