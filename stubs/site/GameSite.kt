// Stand-in for the games site, which can't be reached here: serves the files of a folder over https
// on port 443 of this machine, by host name and path (<folder>/<host>/<path>). Its key is the trust
// store that the run names in javax.net.ssl.trustStore, and the run's hosts file points the shipped
// URLs' host names at 127.0.0.1 (see tools/aar.sh and pom.xml).
package site

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class GameSite(root: File) {
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0)

    init {
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagers.init(keys, password)
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keyManagers.keyManagers, null, null)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { exchange ->
            val host = exchange.requestHeaders.getFirst("Host").substringBefore(':')
            val file = File(File(root, host), exchange.requestURI.path)
            val body = if (file.isFile) file.readBytes() else null
            val type = if (file.name.endsWith(".png")) "image/png" else "text/html; charset=utf-8"
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
