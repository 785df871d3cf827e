/*
 * Reads a whole text file into one string.
 */
package app.download.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class FileUtils {

    /**
     * 读取文件
     */
    public static String readFileToString(File file) {
        StringBuilder text = new StringBuilder();
        try (InputStream is = new FileInputStream(file)) {
            // Uses the platform default charset, and readLine strips line breaks, so lines are
            // joined with no separator.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

}
