/*
 * Callback contract for a CategoryListResponse load: start, result with a file name, error and
 * cancellation.
 */
package com.privevel.artlab.editing.network.controller;

import app.template2.CategoryListResponse;

public interface TemplateCategoryListener {

    void onDateReceived(CategoryListResponse items, String fileName);

    void onError(Throwable throwable);

    void onCancelled(Throwable throwable);

    void onStart();
}
