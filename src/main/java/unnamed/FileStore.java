/*
 * Reads and writes whole UTF-8 text files. The key-based variants place files in the app's files
 * directory, which init records.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStore {
    public static String dir;

    public static void init(Context context) {
        dir = context.getFilesDir().getPath();
    }

    public static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing or unreadable file gives null rather than an exception.
            return null;
        }
    }

    public static boolean write(String path, String text) {
        try {
            // Replaces any existing content. Any failure, including null text, returns false.
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getString(String key) {
        // Keys are used directly as file names under dir, so init must have run first.
        return read(dir + "/" + key);
    }

    public static boolean putString(String key, String value) {
        return write(dir + "/" + key, value);
    }
}
