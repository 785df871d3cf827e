package app.download;

import com.tencent.mmkv.MMKV;

import app.download.util.AesUtil;

/**
 * Settings of the download library: the key of the segment cipher, made once with
 * {@link AesUtil#generateAesKeyHex()} and kept, so that a folder encrypted before a restart can be
 * decrypted after it.
 */
public class M3u8Config {

    private static final String ENCRYPT_KEY = "M3U8_ENCRYPT_KEY";

    private static final M3u8Config INSTANCE = new M3u8Config();

    private String encryptKey;

    public static M3u8Config getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first callers can't each make a key, one overwriting the other.
     */
    public synchronized String getEncryptKey() throws Exception {
        if (encryptKey == null) {
            MMKV mmkv = MMKV.defaultMMKV();
            // A stored key is reused. A new one is generated and stored only when MMKV holds none.
            encryptKey = mmkv.decodeString(ENCRYPT_KEY, null);
            if (encryptKey == null) {
                encryptKey = AesUtil.generateAesKeyHex();
                mmkv.encode(ENCRYPT_KEY, encryptKey);
            }
        }
        return encryptKey;
    }
}
