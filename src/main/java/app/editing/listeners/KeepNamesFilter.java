package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public final class KeepNamesFilter implements FilenameFilter {
    public final List keepNames;

    public KeepNamesFilter(List list) {
        this.keepNames = list;
    }

    // Deletes every file whose name is not in the list; the filter itself accepts everything.
    @Override
    public final boolean accept(File file, String str) {
        List list = this.keepNames;
        Intrinsics.checkNotNullParameter(list, "$list");
        // Matching uses List.contains, so names must be equal exactly. A failed delete is not
        // reported and the result is still true.
        if (!list.contains(str)) {
            new File(file, str).delete();
            return true;
        }
        return true;
    }
}
