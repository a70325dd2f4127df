/*
 * Singleton Provider whose get forwards to a provider built once in the constructor by
 * Providers.of around an f1_2 holding a new ValueItemFactory.
 */
package app.events;

public final class ObjectProvider implements Provider {
  public static final ObjectProvider INSTANCE = new ObjectProvider();
  public final Provider<ValueItem> provider;

  public ObjectProvider() {
    this.provider = Providers.of(new com.google.android.gms.internal.measurement.f1_2<>(new ValueItemFactory()));
  }

  @Override
  public final Object get() {
    return this.provider.get();
  }
}
