/*
 * Routes three unrelated callbacks (an activity result, a search view close and a Volley error) to
 * one of five targets fixed at construction. Each constructor stores its argument as target and
 * sets kind, and each callback reads kind to decide how to cast target. onActivityResult ignores
 * kind and treats target as a LayoutSizeActivity in every case. Both fields are final, so target
 * and kind never change after construction.
 */
package app.callback;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;

import app.binding.LayoutSizeBinding;
import app.download.DownloadCallback;
import app.layoutsize.LayoutSizeAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import com.privevel.artlab.editing.network.NetworkCallManager;
import com.privevel.artlab.editing.network.controller.TemplateListener;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code kind} tells which type of object {@code target} holds
 * and how each callback is handled.
 */
public final class DispatchingCallback implements ActivityResultCallback<ActivityResult>,
        SearchView.OnCloseListener, Response.ErrorListener {

    public final Object target;
    public final int kind;

    /**
     * Each constructor pairs one target type with a fixed kind: 7 for Pixabay2Activity, 8 for
     * UnsplashActivity, 9 for LayoutSizeActivity, 10 for DownloadCallback and 11 for
     * TemplateListener.
     */
    public DispatchingCallback(Pixabay2Activity pixabay2Activity){ this.target = pixabay2Activity; this.kind = 7; }
    public DispatchingCallback(UnsplashActivity unsplashActivity){ this.target = unsplashActivity; this.kind = 8; }
    public DispatchingCallback(LayoutSizeActivity layoutSizeActivity){ this.target = layoutSizeActivity; this.kind = 9; }
    public DispatchingCallback(DownloadCallback downloadCallback){ this.target = downloadCallback; this.kind = 10; }
    public DispatchingCallback(TemplateListener templateListener){ this.target = templateListener; this.kind = 11; }

    /**
     * Kind 9 only: LayoutSizeActivity's custom size.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // The switch has only a default branch, so target is cast to LayoutSizeActivity whatever
        // kind was set.
        switch (kind) {
            default:
                {
                    LayoutSizeActivity activity = (LayoutSizeActivity) target;
                    // Only a result code of -1 with both size extras present goes further; anything else
                    // leaves the list unchanged.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("param_width") && data.hasExtra("param_height")) {
                            // Width and height are swapped when the activity is in its rotated state.
                            String width;
                            // For example, extras of width 1080 and height 1920 give width 1920
                            // and height 1080 when rotated, and stay 1080 by 1920 otherwise.
                            if (!activity.rotated) {
                                width = data.getStringExtra("param_width");
                            } else {
                                width = data.getStringExtra("param_height");
                            }
                            String height;
                            if (!activity.rotated) {
                                height = data.getStringExtra("param_height");
                            } else {
                                height = data.getStringExtra("param_width");
                            }
                            try {
                                // A size is accepted when either side exceeds 80. For example, 100
                                // by 50 passes on the width alone, while 80 by 80 fails. A
                                // non-numeric string makes parseInt throw NumberFormatException,
                                // which the catch below absorbs. When the width already exceeds
                                // 80, the height string is not parsed here at all.
                                if (width != null && height != null
                                        && (Integer.parseInt(width) > 80 || Integer.parseInt(height) > 80)) {
                                    LayoutSizeAdapter layoutSizeAdapter = activity.layoutSizeAdapter;
                                    if (layoutSizeAdapter == null) {
                                        // Kotlin's UninitializedPropertyAccessException is a
                                        // RuntimeException, so an unset adapter is caught by the
                                        // handler below and no size is added.
                                        Intrinsics.throwUninitializedPropertyAccessException("layoutSizeAdapter");
                                        throw null;
                                    }
                                    // The adapter receives the new size first and the activity's
                                    // custom-size record second, both in width-then-height order
                                    // with the same strings.
                                    layoutSizeAdapter.addSize(width, height);
                                    activity.addCustomSize(new ArrayList<>(Arrays.asList(width, height)));
                                    LayoutSizeBinding binding = activity.binding;
                                    if (binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The scroll starts first. LayoutSizeRunnable is then posted
                                    // to the list's message queue, so it runs later on the view's
                                    // thread rather than inside this callback.
                                    binding.recyclerView.smoothScrollToPosition(1);
                                    LayoutSizeBinding currentBinding = activity.binding;
                                    if (currentBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    currentBinding.recyclerView.post(new LayoutSizeRunnable(activity));
                                }
                            } catch (Exception e) {
                                // A parse failure or an unset property is only printed to the log,
                                // and the custom size is dropped with no other feedback.
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Kind 10 goes to the download error path, and any other kind is cast to TemplateListener
        // for the template error path.
        switch (kind) {
            case 10:
                NetworkCallManager.deliverDownloadError((DownloadCallback) target, volleyError);
                return;
            default:
                NetworkCallManager.deliverTemplateError((TemplateListener) target, volleyError);
                return;
        }
    }

    /**
     * Kinds 7 and 8: closing the search view leaves search mode; false lets the view collapse.
     */
    @Override
    public boolean onClose() {
        // Any kind other than 7 casts target to UnsplashActivity.
        if (kind == 7) {
            ((Pixabay2Activity) target).setSearchMode(false);
        } else {
            ((UnsplashActivity) target).setSearchMode(false);
        }
        return false;
    }
}
