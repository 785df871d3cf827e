/*
 * Encrypts or decrypts the files under the inherited rootDir on a new background thread, using the
 * key held by the M3u8Config singleton. A scan of that directory for names containing ".ts"
 * decides which may run: encrypt needs at least one such name, decrypt needs none. Both return at
 * once, and a failure on the worker thread is only passed to DownloadLogger.
 */
package app.download.server;

import android.text.TextUtils;

import java.io.File;

import app.download.M3u8Config;
import app.download.M3u8EncryptUtils;
import app.download.util.DownloadLogger;

public class M3u8FileCipher extends BaseM3u8Server {

    public M3u8FileCipher() {
        super();
    }

    /**
     * Returns true when no entry name contains ".ts", and also when the path is missing or not a
     * directory or the listing throws, since the catch falls through to true.
     */
    private boolean hasNoTsSegments(String taskDir) {
        try {
            File file = new File(taskDir);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains(".ts")) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // 忽略
        }
        return true;
    }

    public void decrypt() {
        if (!TextUtils.isEmpty(this.rootDir) && hasNoTsSegments(this.rootDir)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        M3u8EncryptUtils.decrypt(M3u8Config.getInstance().getEncryptKey(), rootDir);
                    } catch (Exception e) {
                        DownloadLogger.logError("M3u8Server decrypt: " + e.getMessage());
                    }
                }
            }).start();
        }
    }

    public void encrypt() {
        if (!TextUtils.isEmpty(this.rootDir) && !hasNoTsSegments(this.rootDir)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        M3u8EncryptUtils.encrypt(M3u8Config.getInstance().getEncryptKey(), rootDir);
                    } catch (Exception e) {
                        DownloadLogger.logError("M3u8Server encrypt: " + e.getMessage());
                    }
                }
            }).start();
        }
    }

}
