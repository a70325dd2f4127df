/*
 * Declares a single no-argument callback, onViewUpdated, for implementers to supply.
 */
package com.yalantis.ucrop.callback;

public interface UpdateViewChangeListener {
    public void onViewUpdated();
}
