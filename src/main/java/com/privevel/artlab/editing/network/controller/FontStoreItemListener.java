/*
 * Callback contract for a FontDataWrapperDefault load: start, result with a file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.fonts.db.FontDataWrapperDefault;

public interface FontStoreItemListener {

    void onDateReceived(FontDataWrapperDefault item, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
