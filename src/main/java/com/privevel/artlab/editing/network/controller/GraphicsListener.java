/*
 * Callback contract for a GraphicsPackageResponse load: start, result with file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.graphics.GraphicsPackageResponse;

public interface GraphicsListener {

    void onDateReceived(GraphicsPackageResponse item, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
