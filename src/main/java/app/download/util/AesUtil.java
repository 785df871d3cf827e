/*
 * Hex and AES helpers: aesEncrypt and aesDecrypt take the key as a hex string and turn it into
 * bytes with hexToBytes, while aesCbcDecrypt takes a 16-character text key and an IV given as text
 * or as 0x-prefixed hex. A static block registers the Bouncy Castle provider so the PKCS7Padding
 * transformation can be found.
 */
package app.download.util;

import java.nio.charset.StandardCharsets;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesUtil {

    static {
        // PKCS7Padding, which a plain JVM lacks; where a "BC" provider exists (Android) this adds nothing
        Security.addProvider(new BouncyCastleProvider());
    }

    public static byte[] DEFAULT_IV = new byte[16];

    public static final String CHARSET_NAME = "UTF-8";

    // 生成HEX格式的AES密钥
    public static String generateAesKeyHex() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        return AesUtil.bytesToHex(keyGenerator.generateKey().getEncoded());
    }

    // 转换为HEX格式
    public static String bytesToHex(byte[] b) {
        // Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes "0A" rather than
        // "A".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            String temp = Integer.toHexString(b[i] & 0xFF);
            if (temp.length() == 1) {
                sb.append("0" + temp);
            } else {
                sb.append(temp);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Empty input returns null; an odd trailing character is ignored, and a non-hex digit makes
     * parseInt throw. Example: "1F" gives 1*16+15 = 31.
     */
    public static byte[] hexToBytes(String hexCont) {
        if (hexCont.length() < 1)
            return null;
        byte[] result = new byte[hexCont.length() / 2];
        for (int i = 0; i < hexCont.length() / 2; i++) {
            int high = Integer.parseInt(hexCont.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexCont.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static byte[] aesDecrypt(String key, String data) throws Exception {
        return aesDecrypt(key, data.getBytes());
    }

    // AES 解密
    public static byte[] aesDecrypt(String key, byte[] data) throws Exception {
        // A null key skips decryption and returns the input as is.
        if (key == null) {
            return data;
        }
        byte[] keyBytes = AesUtil.hexToBytes(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        // Plain "AES" leaves mode and padding to the provider's default; aesEncrypt uses the same
        // string, so both directions agree on one provider.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }


    // AES128 CBC PKCS7Padding 解密
    public static byte[] aesCbcDecrypt(byte[] dataByte, int dataByteLength, String key, String iv, String method) throws Exception {
        // A blank method is accepted; otherwise the method name must contain "AES".
        if (DataUtils.isNotBlank(method) && !method.contains("AES")) {
            throw new Exception("未知的算法！");
        }
        if (DataUtils.isBlank(key)) {
            return null;
        }
        // Length is counted in characters but the key is taken as UTF-8 bytes, so only single-byte
        // characters yield a 16-byte AES-128 key.
        if (key.length() != 16) {
            throw new Exception("Key长度不是16位！");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        byte[] ivBytes;
        // An IV with a 0x prefix is read as hex, any other as raw bytes; iv must be non-null.
        if (iv.startsWith("0x")) {
            ivBytes = DataUtils.hexStringToBytes(iv.substring("0x".length()));
        } else {
            ivBytes = iv.getBytes();
        }
        // Any IV that is not exactly 16 bytes becomes all zeros, e.g. 32 hex digits after 0x pass
        // but a 10-character text IV does not.
        if (ivBytes.length != 16) {
            ivBytes = new byte[16];
        }
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Only the first dataByteLength bytes of dataByte are decrypted.
        return cipher.doFinal(dataByte, 0, dataByteLength);
    }

    public static byte[] aesEncrypt(String key, String data) throws Exception {
        return aesEncrypt(key, data.getBytes());
    }

    // AES 加密
    public static byte[] aesEncrypt(String key, byte[] data) throws Exception {
        if (key == null) {
            return data;
        }
        byte[] keyBytes = AesUtil.hexToBytes(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }
}
