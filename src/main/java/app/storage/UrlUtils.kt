package app.storage

object UrlUtils {
    /**
     * Makes the address marked in a notice ("www.example.com") into a URL that a browser opens.
     */
    fun formatUrl(url: String): String {
        val address = url.trim()
        // The scheme check runs after trimming and is case-sensitive.
        return if (address.startsWith("http://") || address.startsWith("https://")) address else "http://$address"
    }
}
