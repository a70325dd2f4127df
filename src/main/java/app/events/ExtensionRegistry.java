/*
 * Holds a map from extension descriptors to entries, plus a lazily published shared instance that
 * resolves to the immutable EMPTY registry.
 */
package app.events;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {

  public final Map<ExtensionDescriptor, ExtensionEntry<?, ?>> extensions;

  public ExtensionRegistry(final boolean empty) {
    // Collections.emptyMap() is immutable, so EMPTY can never gain entries; put on it throws
    // UnsupportedOperationException.
    this.extensions = Collections.emptyMap();
  }

  public ExtensionRegistry() {
    this.extensions = new HashMap<ExtensionDescriptor, ExtensionEntry<?, ?>>();
  }

  public static volatile ExtensionRegistry instance;

  public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

  // Lazily publishes the shared empty registry.
  public static ExtensionRegistry getInstance() {
    // Double-checked locking: the volatile read skips the lock once set, and the second read
    // inside the lock keeps two threads from both assigning.
    ExtensionRegistry result = instance;
    if (result == null) {
      synchronized (ExtensionRegistry.class) {
        result = instance;
        if (result == null) {
          result = EMPTY;
          instance = result;
        }
      }
    }
    return result;
  }

  public static volatile ExtensionRegistry fullInstance;
}
