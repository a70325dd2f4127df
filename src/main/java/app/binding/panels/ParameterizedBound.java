/*
 * Marker interface with no members, whose type parameter must extend i_2.
 */
package app.binding.panels;

public interface ParameterizedBound<T extends com.google.android.gms.internal.ads.i_2> {
}
