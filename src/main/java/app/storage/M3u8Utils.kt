/*
 * Downloads a remote playlist on a worker thread, decodes it and saves it to a local file while
 * the calling thread blocks. toLocalUrl and M3u8Downloader share the loading flag and a ref
 * holding the result. The caller polls the flag every 2 ms, then returns the ref: the file path on
 * success, the original URL otherwise.
 */
package app.storage

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import okhttp3.OkHttpClient
import okhttp3.Request

object M3u8Utils {
    private val lock = Any()
    val loading = AtomicBoolean(false)
    fun toLocalUrl(url: String, localM3u8: File): String {
        // Serializes calls so that the single loading flag tracks one download at a time.
        synchronized(lock) {
            loading.set(true)
            val ref = Ref.ObjectRef<String>()
            ref.element = url
            Thread(M3u8Downloader(ref, url, localM3u8)).start()
            while (true) {
                if (loading.get()) {
                    Thread.sleep(2L)
                } else {
                    break
                }
            }
            return ref.element
        }
    }
    class M3u8Downloader(var ref: Ref.ObjectRef<String>, var url: String, var localM3u8: File) : Runnable {
        override fun run() {
            try {
                val client = OkHttpClient().newBuilder()
                    .dns(DnsUtils.staticResolver())
                    .build()

                client
                    .newCall(Request.Builder().url(url).build())
                    .execute()
                    .body?.bytes()?.let {
                        val playlist: String = StringCipher.decode(it)
                        val fos = FileOutputStream(localM3u8)
                        fos.write(playlist.toByteArray())
                        fos.close()
                        ref.element = localM3u8.path
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on failure too, so the waiting caller is released even when the request or
                // decoding throws.
                loading.set(false)
            }
        }
    }

}
