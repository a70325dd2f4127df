/*
 * Handles Volley string responses and activity results for six possible targets, with each
 * constructor choosing the target and a fixed kind that every callback switches on. Network
 * responses are passed unchanged to a NetworkCallManager delivery method for download, template or
 * Pixabay listeners. Activity results either turn a UCrop crop into a finishing result for the
 * Pixabay or Unsplash picker, or, for GraphicsActivity, apply an unlock reported in the result
 * extras.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.download.DownloadCallback;
import app.graphics.GraphicsPackageData;
import app.graphics.ui.GraphicsAdapter;
import app.graphics.ui.PackageAdapter;
import app.photo.PixabayListener;
import app.util.FileUtils;
import app.util.DensityUtils;
import databinding.RotationBinding;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.privevel.artlab.editing.graphics.GraphicsActivity;
import com.privevel.artlab.editing.network.NetworkCallManager;
import com.privevel.artlab.editing.network.controller.TemplateListener;
import com.yalantis.ucrop.UCrop;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code kind} tells which type of object {@code target} holds
 * and how each callback is handled.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult>, Response.Listener<String> {

    public final Object target;
    public final int kind;

    /**
     * Kinds run from 9 to 14 in constructor order. onActivityResult names kinds 9 and 10 and sends
     * every other kind to its default. onResponse names kinds 12 and 13 in the same way.
     */
    public ResultCallback(Pixabay2Activity pixabay2Activity){ this.target = pixabay2Activity; this.kind = 9; }
    public ResultCallback(UnsplashActivity unsplashActivity){ this.target = unsplashActivity; this.kind = 10; }
    public ResultCallback(GraphicsActivity graphicsActivity){ this.target = graphicsActivity; this.kind = 11; }
    public ResultCallback(DownloadCallback downloadCallback){ this.target = downloadCallback; this.kind = 12; }
    public ResultCallback(TemplateListener templateListener){ this.target = templateListener; this.kind = 13; }
    public ResultCallback(PixabayListener pixabayListener){ this.target = pixabayListener; this.kind = 14; }

    @Override
    public void onResponse(String response) {
        // Any kind other than 12 or 13 falls to the default and is cast to PixabayListener. The
        // response string is passed through untouched.
        switch (kind) {
            case 12:
                NetworkCallManager.deliverDownloadResponse((DownloadCallback) target, (String) response);
                return;
            case 13:
                NetworkCallManager.deliverTemplateIosResponse((TemplateListener) target, (String) response);
                return;
            default:
                NetworkCallManager.deliverPixabayResponse((PixabayListener) target, (String) response);
                return;
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 9:
                {
                    Pixabay2Activity activity = (Pixabay2Activity) target;
                    // Only a result code of -1 that carries a UCrop output Uri, which FileUtils
                    // resolves to a non-null path, finishes the picker. If any of these is
                    // missing, the activity stays open with no result set.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri output = UCrop.getOutput(data);
                            if (output != null) {
                                String path = FileUtils.getPath(activity.getApplicationContext(), output);
                                if (path != null) {
                                    // The returned intent carries three extras: the crop position
                                    // from UCrop (or -1 when UCrop gave none), the resolved file
                                    // path and a param_type of 17.
                                    activity.setResult(-1,
                                            new Intent().putExtra("param_position", data.getIntExtra("com.yalantis.ucrop.Position", -1))
                                            .putExtra("image_path", path).putExtra("param_type", 17));
                                    // isResultSet is already true when finish() is called, before
                                    // any finishing steps of the activity run.
                                    activity.isResultSet = true;
                                    activity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    // This branch follows the same steps as kind 9, applied to UnsplashActivity.
                    UnsplashActivity activity = (UnsplashActivity) target;
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri output = UCrop.getOutput(data);
                            if (output != null) {
                                String path = FileUtils.getPath(activity.getApplicationContext(), output);
                                if (path != null) {
                                    activity.setResult(-1,
                                            new Intent().putExtra("param_position", data.getIntExtra("com.yalantis.ucrop.Position", -1))
                                            .putExtra("image_path", path).putExtra("param_type", 17));
                                    activity.isResultSet = true;
                                    activity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Any other kind is treated as GraphicsActivity. The unlock applies only when
                    // is_unlocked is present and true, so a missing or false flag changes nothing.
                    GraphicsActivity activity = (GraphicsActivity) target;
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("is_unlocked") && data.getBooleanExtra("is_unlocked", false)) {
                            RotationBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The purchase button is hidden before the package list is updated.
                            MaterialButton buttonPurchase = (MaterialButton) binding.buttonPurchase;
                            DensityUtils.hideView(buttonPurchase);
                            PackageAdapter packageAdapter = activity.graphicsPackageAdapter;
                            if (packageAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("graphicsPackageAdapter");
                                throw null;
                            }
                            // Unlock every package and refresh its row.
                            Iterator<GraphicsPackageData> iterator = packageAdapter.items.iterator();
                            // The index counts up with the iteration, so three packages produce
                            // change notifications for positions 0, 1 and 2, matching their order
                            // in items.
                            int index = 0;
                            while (iterator.hasNext()) {
                                GraphicsPackageData item = iterator.next();
                                item.setPaid(0);
                                packageAdapter.notifyItemChanged(index);
                                index++;
                            }
                            // The row extra defaults to -1, and it is written to selectedRow even
                            // when absent, so a result without a row sets selectedRow to -1.
                            int row = data.getIntExtra("row", -1);
                            activity.selectedRow = row;
                            // With a row of 2, for example, the item adapter's selectedItem
                            // becomes the package at index 2 of the package adapter's list. With
                            // -1, the item adapter is left as it was.
                            if (row != -1) {
                                GraphicsAdapter itemAdapter = activity.graphicsItemAdapter;
                                if (itemAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("graphicsItemAdapter");
                                    throw null;
                                }
                                // The package adapter is read and null-checked again before its
                                // list is indexed.
                                PackageAdapter currentPackageAdapter = activity.graphicsPackageAdapter;
                                if (currentPackageAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("graphicsPackageAdapter");
                                    throw null;
                                }
                                itemAdapter.selectedItem = currentPackageAdapter.items.get(row);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
