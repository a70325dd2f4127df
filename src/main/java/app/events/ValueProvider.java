/*
 * Singleton typed Provider of SettingItem that forwards get to a provider created per instance by
 * Providers.of around an f1_2 holding a new SettingItemFactory.
 */
package app.events;

public final class ValueProvider implements Provider<SettingItem> {
  public static final ValueProvider INSTANCE = new ValueProvider();
  public final Provider<SettingItem> provider;

  public ValueProvider() {
    this.provider = Providers.of(new com.google.android.gms.internal.measurement.f1_2<>(new SettingItemFactory()));
  }

  @Override
  public final SettingItem get() {
    return this.provider.get();
  }
}
