/*
 * Callback contract for a PackageListResponse load: start, result with file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.template2.PackageListResponse;

public interface TemplateListener {

    void onDateReceived(PackageListResponse items, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
