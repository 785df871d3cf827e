package app.storage

/**
 * The code's hidden strings stay hidden: decrypt hands its argument back unchanged. decode reads
 * the bytes of a downloaded playlist as UTF-8 text.
 */
class StringCipher {
    companion object {
        fun decrypt(text: String): String {
            return text
        }

        fun decode(bytes: ByteArray): String {
            // Malformed UTF-8 bytes become replacement characters; this never throws on bad input.
            return String(bytes, Charsets.UTF_8)
        }
    }
}
