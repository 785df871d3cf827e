/*
 * Holds app-wide settings as a singleton, some kept only in memory and some persisted through the
 * default MMKV store. On first access the property initializers and the init block run in the
 * order written: the domain URLs and the encrypted payload are decrypted, the payload is
 * Base64-decoded into baseUrl, and refererDbPath is derived from baseUrl. After that, init
 * restores the stored client id. Setters named save* or add* write to MMKV as well as memory,
 * while plain set* methods change memory only.
 */
package app.config

import android.util.Base64
import app.storage.StringCipher
import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

object AppConfig {
    /**
     * Backing store for the client id, the TTF URL list and the base JX URL list, each found under
     * its key field below.
     */
    private val mmKv = MMKV.defaultMMKV()
    private var baseJxUrlListKey: String = "BASE_JX_URL_LIST_NAME"
    private var clientIdKey: String = "ALI_APP_CLIENT_ID_NAME"
    private var ttfUrlsKey: String = "TTF_URLS_NAME"
    /**
     * Starts with one entry; setBaseJxUrls swaps the whole list, while addBaseJxUrls appends to
     * it.
     */
    private var baseJxUrls = mutableListOf<String>().apply {
        add("/login.php")
    }
    const val appPrefix = "mg"
    const val clientIdDefault = "YOUR_APP_KEY"
    private var pendingUrl: String? = null
    private var defaultFormat = "m3u8"
    private var maxDownloads = 3
    /**
     * 20 × 1024³ = 21,474,836,480 bytes; the L suffixes keep the product in Long, since an Int
     * product would overflow.
     */
    private var maxCacheSize = 20L * 1024L * 1024L * 1024L
    private var streamType = "m3u8"
    private var concurrency = 1
    private var retryCount = 3
    private var clientId: String = "YOUR_ALI_APP_CLIENT_ID"
    private var enabled = false
    private const val domainDbSuffix =  "/mg-domain9.db"
    const val refererDbSuffix = "/app-referer-map9.db"

    @JvmField
    val domainUrls = arrayOf( StringCipher.decrypt("978B8B708C3A2FD061708F998A91C7C7C72E98698B688A622E696F2F6F8F9A6E")+domainDbSuffix, StringCipher.decrypt("978B8B70C52F2F90706591D19E8F94998A6ED1749070")+domainDbSuffix, StringCipher.decrypt("978B8B70C52F2F90706591D19E8F8F998A6ED1749070")+domainDbSuffix )

    @JvmField
    val encryptedPayload: String = StringCipher.decrypt("9EB7AD309C484DC94C79C68BB0ACCA85A5478C75A553CA786353356A62CDCF3D")

    /**
     * Recomputed on every read: the UTF-8 bytes of encryptedPayload are Base64-decoded, then read
     * back as UTF-8 text.
     */
    private val decodedPayload: String
        get() {
            val bytes = this.encryptedPayload.toByteArray(Charsets.UTF_8)
            val decoded = Base64.decode(bytes, Base64.DEFAULT)
            return String(decoded, Charsets.UTF_8)
        }

    /**
     * Must come after encryptedPayload, because initializers run top to bottom and decodedPayload
     * reads that field.
     */
    private var baseUrl = decodedPayload
    @JvmField
    var refererDbPath = baseUrl + refererDbSuffix
    @JvmField
    var verbose: Boolean = false

    init {
        try {
            // Falls back to the value already in clientId when nothing is stored under
            // clientIdKey.
            clientId = mmKv.decodeString(clientIdKey, clientId)
            // Defaults to an empty JSON array, so a first run parses to an empty list; any parse
            // exception is caught below.
            val json = mmKv.decodeString(ttfUrlsKey, "[]")
            val urls = json?.let { JSON.parseArray(it, String::class.java) }
            if (urls != null) {
                for( url in urls.asSequence() ){
                    if( AppConfig.domainUrls.contains( url ) ){

                    }
                }
            }
        }catch (e: Exception){
            val msg = e.toString()

        }
    }

    fun getClientId(): String {
        return clientId
    }

    fun setBaseJxUrls(value: MutableList<String>) {
        baseJxUrls = value
    }

    /**
     * Unlike setClientId, this also persists the value, so init restores it on the next launch.
     */
    fun saveClientId(value: String) {
        clientId = value
        mmKv.encode(clientIdKey, value)
    }
    fun addBaseJxUrls(value: List<String>) {
        baseJxUrls.addAll(value)
        // Persists only the value passed in, not the merged in-memory list.
        mmKv.encode(baseJxUrlListKey, JSON.toJSONString(value))
    }

    @JvmStatic
    fun setBaseUrl(value: String ) {
        baseUrl = value
        // Passes the bare base, since setRefererDbPath appends the suffix itself.
        setRefererDbPath( value )
    }

    @JvmStatic
    fun setRefererDbPath(value: String) {
        // Takes a base, not a full path: "x" becomes "x/app-referer-map9.db".
        refererDbPath = value + refererDbSuffix
    }

    @JvmStatic
    fun reset() {
    }

    fun setMaxDownloads(value: Int) {
        maxDownloads = value
    }
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setTtfUrlsKey(value: String) {
        // Only affects later saveTtfUrls calls; init has already read under the old key.
        ttfUrlsKey = value
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getBaseJxUrls(): MutableList<String> {
        // Returns the live list, so a caller's changes alter the config directly.
        return baseJxUrls
    }

    fun saveTtfUrls( urls: Array<String> ) {
        mmKv.encode(ttfUrlsKey, JSON.toJSONString(urls))
    }


    fun getClientIdKey(): String {
        return clientIdKey
    }

    fun setClientIdKey(value: String) {
        // Stored values are not reloaded; the new key is used by later saveClientId calls.
        clientIdKey = value
    }

    fun setClientId(value: String) {
        clientId = value
    }

    fun getMaxDownloads(): Int {
        return maxDownloads
    }


    fun setMaxCacheSize(value: Long) {
        maxCacheSize = value
    }
    @JvmStatic
    fun getBaseUrl(): String {
        return baseUrl
    }

    fun getMaxCacheSize(): Long {
        return maxCacheSize
    }

    fun getBaseJxUrlListKey(): String {
        return baseJxUrlListKey
    }

    fun setStreamType(value: String) {
        streamType = value
    }

    fun getStreamType(): String {
        return streamType
    }

    fun setDefaultFormat(value: String) {
        defaultFormat = value
    }

    fun setBaseJxUrlListKey(value: String) {
        baseJxUrlListKey = value
    }

    fun setConcurrency(value: Int) {
        concurrency = value
    }

    fun getDefaultFormat(): String {
        return defaultFormat
    }

    fun getConcurrency(): Int {
        return concurrency
    }

    fun setPendingUrl(value: String?) {
        pendingUrl = value
    }

    fun getPendingUrl(): String? {
        return pendingUrl
    }

    fun setRetryCount(value: Int) {
        retryCount = value
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getTtfUrlsKey(): String {
        return ttfUrlsKey
    }
}
