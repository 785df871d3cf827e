/*
 * Checks AesUtil.aesCbcDecrypt against ciphertext made here with the JDK's AES/CBC cipher under a
 * fixed 16-character key. The IV may be given as "0x" hex or as plain text, and only the stated
 * length of the input is decrypted. An unknown method or a key that is not 16 long throws a plain
 * Exception, and a blank key gives null.
 */
package app.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilTest {

    private static final String KEY = "0123456789abcdef";
    private static final byte[] PLAIN = "an HLS segment, longer than one block".getBytes(StandardCharsets.UTF_8);

    private static byte[] encrypt(byte[] iv) throws Exception {
        // PKCS5 and PKCS7 padding are the same for 16-byte blocks
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the UTF-8 bytes of KEY, which is 16 bytes, so this is AES-128.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return c.doFinal(PLAIN);
    }

    @Test
    public void cbcDecryptsWithHexAndTextIv() throws Exception {
        byte[] iv = new byte[16];
        for (int i = 0; i < 16; i++) {
            // i * 17 gives 0x00, 0x11, up to 0xFF, the same bytes as the hex IV below; for
            // example, i = 10 gives 170 = 0xAA. The byte cast turns values over 127 negative but
            // keeps their bits.
            iv[i] = (byte) (i * 17);
        }
        byte[] data = encrypt(iv);
        assertArrayEquals(PLAIN, AesUtil.aesCbcDecrypt(data, data.length, KEY, "0x00112233445566778899AABBCCDDEEFF", "AES-128"));

        String textIv = "fedcba9876543210";
        data = encrypt(textIv.getBytes(StandardCharsets.UTF_8));
        // only the given length is read
        byte[] padded = Arrays.copyOf(data, data.length + 5);
        // A null method is accepted here and decrypts as AES.
        assertArrayEquals(PLAIN, AesUtil.aesCbcDecrypt(padded, data.length, KEY, textIv, null));
    }

    @Test
    public void cbcDecryptRefusesUnknownMethodAndBadKey() throws Exception {
        byte[] data = encrypt(new byte[16]);
        try {
            AesUtil.aesCbcDecrypt(data, data.length, KEY, "0x00", "SAMPLE-DES");
            fail("unknown method");
        } catch (Exception expected) {
            // The exact class is compared, so a subclass such as a JCE exception would fail the
            // test.
            assertEquals(Exception.class, expected.getClass());
        }
        try {
            AesUtil.aesCbcDecrypt(data, data.length, "short key", "0x00", "AES-128");
            fail("key not 16 long");
        } catch (Exception expected) {
            assertEquals(Exception.class, expected.getClass());
        }
        // A blank key returns null instead of throwing, even with a valid method.
        assertNull(AesUtil.aesCbcDecrypt(data, data.length, "  ", "0x00", "AES-128"));
    }
}
