/*
 * Keeps bitmaps in an access-ordered LinkedHashMap and tracks their total byte size, evicting the
 * least recently used entries whenever a put pushes the total above maxSize. put, remove and
 * trimToSize keep size equal to the sum of sizeOf over the stored bitmaps. clear reuses trimToSize
 * with a limit of -1, so every entry goes. Map access is guarded by this object's monitor.
 */
package app.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruBitmapCache implements MemoryCache {
    public final LinkedHashMap<String, Bitmap> map;
    public final int maxSize;
    public int size;

    public LruBitmapCache(int maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
            // The third argument true orders iteration by access, so a get moves its entry to the
            // tail and the head is the least recently used entry, the one evicted first.
            this.map = new LinkedHashMap<>(0, 0.75f, true);
            return;
        }
        throw new IllegalArgumentException("maxSize <= 0");
    }

    @Override
    public final Bitmap get(String str) {
        if (str != null) {
            synchronized (this) {
                Bitmap bitmap = this.map.get(str);
                if (bitmap != null) {
                    return bitmap;
                }
                return null;
            }
        } else {
            throw new NullPointerException("key == null");
        }
    }

    @Override
    public final Bitmap remove(String str) {
        if (str != null) {
            synchronized (this) {
                Bitmap remove = this.map.remove(str);
                if (remove != null) {
                    this.size -= sizeOf(remove);
                }
                return remove;
            }
        }
        throw new NullPointerException("key == null");
    }

    @Override
    public final boolean put(String str, Bitmap bitmap) {
        if (str == null || bitmap == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // Adding the new size before subtracting the replaced one keeps size right when the
            // key already existed: replacing a 4000-byte bitmap with a 6000-byte one nets +2000.
            this.size += sizeOf(bitmap);
            Bitmap put = this.map.put(str, bitmap);
            if (put != null) {
                this.size -= sizeOf(put);
            }
        }
        // Trimming runs after the monitor is released; trimToSize takes it again for each eviction
        // step.
        trimToSize(this.maxSize);
        return true;
    }

    @Override
    public void clear() {
        trimToSize(-1);
    }

    @Override
    public Collection<String> keys() {
        HashSet hashSet;
        synchronized (this) {
            hashSet = new HashSet(this.map.keySet());
        }
        return hashSet;
    }

    public final int sizeOf(Bitmap bitmap) {
        // Row bytes times height, e.g. 400 bytes per row and 300 rows gives 120000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    // Evicts least recently used entries until the total size is at most the given limit
    public final void trimToSize(int limit) {
        while (true) {
            synchronized (this) {
                // A negative total, or a nonzero total with no entries left, means sizeOf and the
                // map disagree, and an IllegalStateException is thrown.
                if (this.size < 0 || (this.map.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException(LruBitmapCache.class.getName() + ".sizeOf() is reporting inconsistent results!");
                } else if (this.size > limit && !this.map.isEmpty()) {
                    Map.Entry entry = (Map.Entry) this.map.entrySet().iterator().next();
                    if (entry != null) {
                        String str = (String) entry.getKey();
                        Bitmap bitmap = (Bitmap) entry.getValue();
                        this.map.remove(str);
                        this.size -= sizeOf(bitmap);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", new Object[]{Integer.valueOf(this.maxSize)});
    }
}
