// Stand-in for November Five's service provider (not served by any registry): hands out one instance
// of each service class.
package co.novemberfive.android.serviceprovider.core

object ServiceProvider {

    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T : Any> get(serviceClass: Class<T>): T =
        serviceClass.cast(services.getOrPut(serviceClass) { serviceClass.getDeclaredConstructor().newInstance() })
}
