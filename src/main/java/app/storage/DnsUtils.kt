package app.storage

import okhttp3.Dns
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

object DnsUtils {
    private val resolved = ConcurrentHashMap<String, List<InetAddress>>()

    /**
     * A resolver that asks the system once per host and keeps the answer for later calls.
     */
    fun staticResolver(): Dns {
        return object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                // Answers are kept for the life of the process and never refreshed. A lookup that
                // throws stores nothing, so it is retried on the next call.
                return resolved.getOrPut(hostname) { Dns.SYSTEM.lookup(hostname) }
            }
        }
    }
}
