// Stand-in for the app's backend (not part of this app part): serves the editions data file and the
// icons it names from stubs/backend on loopback, for the tests and the start.
package standin

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress

object BackendStandIn {
    const val PORT = 47810

    private var server: HttpServer? = null

    /** Starts serving, once per JVM; a port already bound means it is running. */
    @Synchronized
    fun start() {
        if (server != null) return
        server = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)
        } catch (e: BindException) {
            return
        }
        server!!.createContext("/") { exchange ->
            val file = File("stubs/backend", exchange.requestURI.path.removePrefix("/"))
            if (file.isFile && file.canonicalPath.startsWith(File("stubs/backend").canonicalPath)) {
                val type = if (file.name.endsWith(".json")) "application/json" else "image/png"
                exchange.responseHeaders.add("Content-Type", type)
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { file.inputStream().copyTo(it) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server!!.start()
    }

    /** Stops serving, as when the backend goes down. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
