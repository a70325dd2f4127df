package app.cache;

import android.graphics.Bitmap;

import eb.a_2;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Wraps another cache. Before each put, one key that the comparator treats as equal is removed, so
 * near-duplicate keys do not pile up.
 */
public class ComparatorBitmapCache implements a_2 {
    public final a_2 delegate;
    public final Comparator<String> comparator;

    public ComparatorBitmapCache(a_2 bitmapCache, Comparator<String> comparator) {
        this.delegate = bitmapCache;
        this.comparator = comparator;
    }

    @Override
    public Bitmap a(String str) {
        return this.delegate.a(str);
    }

    @Override
    public Bitmap b(String str) {
        return this.delegate.b(str);
    }

    @Override
    public boolean c(String str, Bitmap bitmap) {
        String str2;
        // The scan and removal hold the delegate's lock. The put below runs after the lock is
        // released.
        synchronized (this.delegate) {
            // Drop any entry whose key the comparator treats as equal before inserting
            Iterator<String> it = this.delegate.d().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Only the first matching key is removed.
                    str2 = null;
                    break;
                }
                str2 = it.next();
                if (this.comparator.compare(str, str2) == 0) {
                    break;
                }
            }
            if (str2 != null) {
                this.delegate.b(str2);
            }
        }
        return this.delegate.c(str, bitmap);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public Collection<String> d() {
        return this.delegate.d();
    }
}
