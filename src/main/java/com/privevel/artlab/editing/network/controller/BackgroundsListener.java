/*
 * Callback contract for loading BackgroundsByDeviceResponse data, with start,
 * result-plus-file-name, error and cancel notifications.
 */
package com.privevel.artlab.editing.network.controller;

import devicebackgrounds.BackgroundsByDeviceResponse;

public interface BackgroundsListener {

    void onDateReceived(BackgroundsByDeviceResponse backgroundPackages, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
