/*
 * Wraps another MemoryCache so that keys the given comparator calls equal share one slot. put
 * first scans the delegate's keys, removes the first match, then stores the new bitmap; get,
 * remove, clear and keys pass straight through. The scan and removal run while holding the
 * delegate's monitor.
 */
package app.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class ComparatorBitmapCache implements MemoryCache {
    public final MemoryCache delegate;
    public final Comparator<String> comparator;

    public ComparatorBitmapCache(MemoryCache bitmapCache, Comparator<String> comparator) {
        this.delegate = bitmapCache;
        this.comparator = comparator;
    }

    @Override
    public Bitmap get(String str) {
        return this.delegate.get(str);
    }

    @Override
    public Bitmap remove(String str) {
        return this.delegate.remove(str);
    }

    @Override
    public boolean put(String str, Bitmap bitmap) {
        String str2;
        synchronized (this.delegate) {
            // Drop any entry whose key the comparator treats as equal before inserting
            Iterator<String> it = this.delegate.keys().iterator();
            while (true) {
                if (!it.hasNext()) {
                    str2 = null;
                    break;
                }
                str2 = it.next();
                // Only the first matching key is removed. For example, if the comparator ignored a
                // size suffix, putting "a_200" after "a_100" would replace the older entry.
                if (this.comparator.compare(str, str2) == 0) {
                    break;
                }
            }
            if (str2 != null) {
                this.delegate.remove(str2);
            }
        }
        return this.delegate.put(str, bitmap);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public Collection<String> keys() {
        return this.delegate.keys();
    }
}
