package app.graphics.ui;

import com.lanrator.lib.constant.views.SquareWidthImageView;

import app.callbacks.ImageLoadCallback;

/**
 * Success and failure both set the same highlight background, covering the position color from
 * bind.
 */
public final class PackageImageCallback implements ImageLoadCallback {

    public final PackageAdapter.PackageViewHolder holder;
    public final PackageAdapter adapter;

    public PackageImageCallback(PackageAdapter.PackageViewHolder holder,PackageAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onLoadFailed() {
        ((SquareWidthImageView)holder.binding.imageView).setBackgroundColor(adapter.highlightColor);
    }

    @Override
    public void onLoadCompleted() {
        ((SquareWidthImageView)holder.binding.imageView).setBackgroundColor(adapter.highlightColor);

    }
}
