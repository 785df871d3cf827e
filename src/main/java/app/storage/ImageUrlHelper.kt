package app.storage

import app.config.AppConfig

object ImageUrlHelper {
    /**
     * Makes a picture path from the catalogue absolute against the base URL; a full URL, or an
     * empty one, is handed back as it is.
     */
    @JvmStatic
    fun toUrl(path: String?): String? {
        if (path.isNullOrEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path
        // Trimming both sides leaves exactly one slash: a base ending in "/" plus "/img/a.jpg"
        // gives base/img/a.jpg.
        return AppConfig.getBaseUrl().trimEnd('/') + "/" + path.trimStart('/')
    }
}
