package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * The studio's order: the newest saved image first.
 */
public final class FileComparator implements Comparator<File> {
    public static final FileComparator INSTANCE = new FileComparator();

    @Override
    public int compare(File first, File second) {
        // Comparing second against first puts the newest first. Long.compare avoids overflow, and
        // missing files read 0 and sort last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
