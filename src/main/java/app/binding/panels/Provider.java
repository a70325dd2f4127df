/*
 * Abstract contract that exposes a ComponentEvents and a ComponentLoader over og, and builds an
 * AdComponent from gc_2 and sg arguments.
 */
package app.binding.panels;

public abstract class Provider {
    public abstract ComponentEvents getFirst();

    public abstract ComponentLoader<com.google.android.gms.internal.ads.og> getSecond();

    public abstract AdComponent create(com.google.android.gms.internal.ads.gc_2 requestParts, com.google.android.gms.internal.ads.sg callback);
}
