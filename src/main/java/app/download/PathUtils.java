/*
 * Gives the parent folder of a path after making the path absolute; the root has no parent, so the
 * separator is returned for it.
 */
package app.download;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /** The folder that holds the given file. */
    public static String resolvePath(String filePath) {
        File parent = new File(filePath).getAbsoluteFile().getParentFile();
        return parent == null ? File.separator : parent.getPath();
    }
}
