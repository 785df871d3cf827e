/*
 * Stand-in for the OSET SDK core's string hash (not served): the MD5 hex digest that
 * ADVDeviceUtils' comments name; "" for null.
 */
package com.kc.openset.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHasher {
    public static String hash(String src) {
        if (src == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
