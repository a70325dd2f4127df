/*
 * Callback contract for a GraphicsItemsResponse load: start, result with file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.graphics.GraphicsItemsResponse;

public interface GraphicsItemListener {

    void onDateReceived(GraphicsItemsResponse item, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
