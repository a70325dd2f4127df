/*
 * Callback contract for a FontDataWrapper load: start, result with file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.fonts.db.FontDataWrapper;

public interface FontStoreListener {

    void onDateReceived(FontDataWrapper item, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
