/*
 * Reads a whole file from the external storage root as UTF-8 text.
 */
package com.drateno.sdk.kit;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class YFileUtils {

    /**
     * The text of the named file at the external storage root; "" when it cannot be read.
     */
    public static String readFilesFromSDCard(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a missing file or lacking permission, gives "", which cannot be
            // told apart from an empty file.
            return "";
        }
    }
}
