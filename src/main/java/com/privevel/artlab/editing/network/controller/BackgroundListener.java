/*
 * Callback contract for loading BackgroundsResponse data: start, result with a file name, error
 * and cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import backgrounds.BackgroundsResponse;

public interface BackgroundListener {

    void onDateReceived(BackgroundsResponse backgroundPackages, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
