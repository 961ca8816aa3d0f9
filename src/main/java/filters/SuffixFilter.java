package filters;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts file names that end with the given suffix. */
public final class SuffixFilter implements FilenameFilter {
    public final String suffix;

    public SuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final boolean accept(File parent, String name) {
        // The match is case-sensitive and ignores parent, and a null name throws
        // NullPointerException.
        return name.endsWith(this.suffix);
    }
}
