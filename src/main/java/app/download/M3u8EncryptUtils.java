package app.download;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.download.util.AesUtil;

/**
 * Encrypts the .ts segments of a finished task folder into ".enc" files that no player reads, and
 * back; the other files (the playlist) stay as they are.
 */
public class M3u8EncryptUtils {

    private static final String TS = ".ts";
    private static final String ENCRYPTED = ".enc";

    public static void encrypt(String key, String dirPath) throws Exception {
        convert(key, dirPath, TS, ENCRYPTED, true);
    }

    public static void decrypt(String key, String dirPath) throws Exception {
        convert(key, dirPath, ENCRYPTED, TS, false);
    }

    /** Writes each "from" file of the folder, encrypted or decrypted, as a "to" file in its place. */
    private static void convert(String key, String dirPath, String from, String to, boolean encrypt) throws Exception {
        // listFiles returns null when the path is not a readable folder; then nothing is done.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Only files directly in the folder are matched, by suffix.
            if (name.endsWith(from)) {
                byte[] data = read(file);
                // Example: "seg0.ts" becomes "seg0.enc" when encrypting, and back when decrypting.
                String target = name.substring(0, name.length() - from.length()) + to;
                write(new File(dirPath, target), encrypt ? AesUtil.aesEncrypt(key, data) : AesUtil.aesDecrypt(key, data));
                // The source file is deleted only after the new file has been written. An
                // exception earlier leaves it in place. The result of delete is not checked.
                file.delete();
            }
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is held in memory, starting at its current length.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
