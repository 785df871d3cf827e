/*
 * String helpers for the downloader: a size formatter in 1024-based units, a hex parser that
 * accepts odd lengths, null-aware empty and blank checks, and an http/https URL test built on
 * them.
 */
package app.download.util;

import java.math.BigDecimal;

public class DataUtils {

    public static byte[] DEFAULT_IV = new byte[16];

    public static String formatFileSize(BigDecimal fileS, int scale) {//scale 四舍五入保留位数
        String fileSizeString;
        BigDecimal bigDecimalOne = new BigDecimal(1);
        BigDecimal bigDecimal1024 = new BigDecimal(1024);
        BigDecimal sizeK = bigDecimal1024;
        BigDecimal sizeM = bigDecimal1024.multiply(sizeK);
        BigDecimal sizeG = bigDecimal1024.multiply(sizeM);
        BigDecimal sizeT = bigDecimal1024.multiply(sizeG);
        BigDecimal sizeP = bigDecimal1024.multiply(sizeT);
        BigDecimal sizeE = bigDecimal1024.multiply(sizeP);

        // Each test divides and rounds to scale before comparing with 1, so values near a boundary
        // move up a unit: with scale 0, 600 gives 600/1024 = 0.59, rounded to 1, so "1 KB"; with
        // scale 2, 1536 gives 1.50 against KB and 0.00 against MB, so "1.50 KB". Negative sizes
        // fall into the B branch.
        if (fileS.divide(sizeK,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 KB
            fileSizeString = fileS.divide(bigDecimalOne,scale,BigDecimal.ROUND_HALF_UP).toString() +" B";
        } else if (fileS.divide(sizeM,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 MB
            fileSizeString = fileS.divide(sizeK,scale,BigDecimal.ROUND_HALF_UP).toString() + " KB";
        } else if (fileS.divide(sizeG,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 GB
            fileSizeString = fileS.divide(sizeM,scale,BigDecimal.ROUND_HALF_UP).toString() + " MB";
        } else if (fileS.divide(sizeT,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 TB
            fileSizeString = fileS.divide(sizeG,scale,BigDecimal.ROUND_HALF_UP).toString() + " GB";
        } else if (fileS.divide(sizeP,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 PB
            fileSizeString = fileS.divide(sizeT,scale,BigDecimal.ROUND_HALF_UP).toString() + " TB";
        } else if (fileS.divide(sizeE,scale,BigDecimal.ROUND_HALF_UP).compareTo(bigDecimalOne) < 0) {
            // 小于 1 EB
            fileSizeString = fileS.divide(sizeP,scale,BigDecimal.ROUND_HALF_UP).toString() + " PB";
        } else {
            // Reached for anything of 1 EB or more, which stays in EB however large.
            fileSizeString = fileS.divide(sizeE,scale,BigDecimal.ROUND_HALF_UP).toString() + " EB";
        }
        return fileSizeString;
    }

    public static byte[] hexStringToBytes(String hex) {
        int len = (hex.length() / 2);
        // An odd length gets a leading zero, so "abc" becomes "0abc" and gives {0x0A, 0xBC}; an
        // empty string gives an empty array.
        if ((hex.length() & 1) == 1) {
            hex = "0" + hex;
            len = (hex.length() / 2);
        }
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // Character.digit returns -1 for a non-hex character, and no check keeps that value
            // out of the byte.
            result[i] = (byte) ((Character.digit(chars[pos], 16) << 4) + Character.digit(chars[pos + 1], 16));
        }
        return result;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to U+0020, so a string of spaces or tabs
        // counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isHttpUrl(String str) {
        if (isBlank(str)) {
            return false;
        }
        str = str.trim();
        return str.matches("^(http|https)://.+");
    }

}
