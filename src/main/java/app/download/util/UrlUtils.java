package app.download.util;

import android.text.TextUtils;

public class UrlUtils {

    public static String extractBaseUrl(String url) {
        return url.replaceAll("(.+://[^/]+?)/.+", "$1");
    }

    /**
     * 拼接URL
     */
    public static String joinUrlPath(String baseUrl, String path) {
        String joinUrl = baseUrl;
        if (path.startsWith("/")) {
            path = path.replaceFirst("/", "");
        }
        String[] paths = path.split("/");
        for (String item : paths) {
            // Only a whole segment of baseUrl is matched, so a segment inside another is kept.
            if (joinUrl.contains(item)) {
                // 去掉 baseUrl 中已包含的路径段
                joinUrl = joinUrl.replace("/" + item + "/", "/");
            }
        }
        // Assumes baseUrl ends with "/", since path is appended without a separator.
        joinUrl += path;
        return joinUrl;
    }

    /**
     * 判断是否是http开头的url
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        url = url.trim();
        // 用于验证URL的正则表达式
        return url.matches("^(http|https)://.+");
    }

}
