/*
 * Receives the outcome of a package thumbnail load and, on success or failure alike, sets the
 * background of the bound image view to the adapter's highlight color.
 */
package app.graphics.ui;

import com.lanrator.lib.constant.views.SquareWidthImageView;

import app.callback.ImageCallback;

public final class PackageImageCallback implements ImageCallback {

    public final PackageAdapter.PackageViewHolder holder;
    public final PackageAdapter adapter;

    public PackageImageCallback(PackageAdapter.PackageViewHolder holder,PackageAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onFailed() {
        ((SquareWidthImageView)holder.binding.imageView).setBackgroundColor(adapter.highlightColor);
    }

    @Override
    public void onLoaded() {
        ((SquareWidthImageView)holder.binding.imageView).setBackgroundColor(adapter.highlightColor);

    }
}
