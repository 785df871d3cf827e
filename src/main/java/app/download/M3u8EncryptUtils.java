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
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TS)) {
                String target = name.substring(0, name.length() - TS.length()) + ENCRYPTED;
                write(new File(dirPath, target), AesUtil.aesEncrypt(key, read(file)));
                file.delete();
            }
        }
    }

    public static void decrypt(String key, String dirPath) throws Exception {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(ENCRYPTED)) {
                String target = name.substring(0, name.length() - ENCRYPTED.length()) + TS;
                write(new File(dirPath, target), AesUtil.aesDecrypt(key, read(file)));
                file.delete();
            }
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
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
