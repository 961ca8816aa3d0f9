/*
 * Reads a text file as UTF-8 and joins its lines without separators. Returns null when the file is
 * missing; otherwise it returns the text read, which after an I/O error is whatever was read up to
 * that point.
 */
package com.alipay.sdk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    public static String readFileAsString(String folderPath, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            File file = new File(folderPath, fileName);
            if (!file.exists()) return null;
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line terminators, so a file holding a, a newline and b yields
                // "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            // whatever was read so far is returned
        } finally {
            if (br != null) {
                try {
                    // Errors on close are ignored so that they cannot replace the text already
                    // read.
                    br.close();
                } catch (Throwable t) {
                }
            }
        }
        return sb.toString();
    }
}
