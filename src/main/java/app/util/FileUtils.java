/*
 * Static helpers for external storage and files. They cover the storage root, human-readable
 * sizes, parent folder names, deleting and measuring a folder tree, and creating the app directory
 * followed by a given subdirectory.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

    /**
     * Returns null when external storage is not mounted, so callers must check before building
     * paths from it.
     */
    public static String getExternalDir() {
        return (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
                ? android.os.Environment.getExternalStorageDirectory().toString()
                : null);
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose value is below 1024. Example:
     * 1536 gives kiloByte 1.5, which is under 1024 KB, so the result is 1.50K.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed without rounding, so 512 becomes 512.0B.
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Going through Double.toString makes BigDecimal round the shortest decimal form, half
            // up to two places.
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    //"/MyTest/data/abc.mp4"
    public static String getParentFolderName(String fileUrl) {
        // Requires at least one slash: with none, lastIndexOf gives -1 and substring(0, -1)
        // throws. The first cut removes the file name, and the next line keeps what follows the
        // remaining last slash.
        String tempUrl = fileUrl.substring(0, fileUrl.lastIndexOf('/'));

        return tempUrl.substring(tempUrl.lastIndexOf('/') + 1, tempUrl.length());
    }

    /**
     * Empties a directory tree bottom-up: subfolders are emptied before they are deleted. The
     * directory passed in is left in place.
     */
    public static void deleteRecursively(File dir) {
        // List all files in the root directory
        File[] allContents = dir.listFiles();

        // Delete all contents first (recursive call)
        if (allContents != null) {
            for (File file : allContents) {
                if (file.isDirectory()) {
                    deleteRecursively(file);

                    // Delete the file
                    try {
                        // File.delete reports failure by returning false; that result is ignored,
                        // so an undeletable entry is silently left behind.
                        file.delete();
                    } catch (Exception e) {
                    }
                } else if (file.exists()) {
                    // For a plain file, listFiles returns null, so this recursive call does
                    // nothing and only the delete below acts.
                    deleteRecursively(file);

                    // Delete the file
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    //Getting available device storage size
    public static long getAvailableStorageSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available bytes are block size times free blocks, both as long, so large volumes do not
        // overflow int.
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();

        return blockSize * availableBlocks;
    }

    /**
     * Sums file lengths through the whole tree by recursion. If listFiles returns null, the
     * resulting exception is caught and that level contributes whatever it counted, possibly 0.
     */
    public static long getFolderSize(File dir) {
        long size = 0;

        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getFolderSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static void createDirs(String desDir) {
        //检测是否存在目录
        try {
            // The app root is created first, then desDir; mkdirs also creates any missing parents,
            // and every exception is swallowed.
            File destDir = new File(StoragePaths.appDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            File destDir2 = new File(desDir);
            if (!destDir2.exists()) {
                destDir2.mkdirs();
            }
        } catch (Exception ex) {
            String ss = ex + "";
        }
    }
}
