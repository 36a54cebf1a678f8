/*
 * Extracts every entry of a zip stream under dir, creating directories as needed and overwriting
 * existing files. The stream is closed after the last entry.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ThemeUnzipper {
    public static void unzip(ZipInputStream zis, String dir) throws IOException {
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parent folders are created even when the archive has no directory entry for them.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                int n;
                // read returns -1 at the end of the current entry, not at the end of the whole
                // archive.
                while ((n = zis.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        zis.close();
    }
}
