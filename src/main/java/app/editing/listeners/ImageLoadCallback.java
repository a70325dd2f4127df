/*
 * Receives a bitmap when an image load finishes and places it on the editor's drawing view.
 * Without fitToCanvas, the bitmap is always added as a new image. With it, the bitmap replaces the
 * picture of the selected ImageLayer while keeping that layer's centre, and is added as new only
 * when no ImageLayer is selected. The index, path and layer given at construction are passed
 * through to addImage or stored on the replaced layer.
 */
package app.editing.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;

import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mystickers.ADrawView;

import app.binding.EditorBinding;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadCallback extends SimpleImageLoadingListener {
    /**
     * When false, the selected sticker is ignored and every completed load adds a new image.
     */
    public final boolean fitToCanvas;
    public final MainActivity activity;
    public final int index;
    public final String path;
    public final int layer;

    public ImageLoadCallback(boolean fitToCanvas, MainActivity mainActivity, int index, String path, int layer) {
        this.fitToCanvas = fitToCanvas;
        this.activity = mainActivity;
        this.index = index;
        this.path = path;
        this.layer = layer;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (!this.fitToCanvas) {
            EditorBinding editorBinding = this.activity.binding;
            if (editorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ADrawView drawView = editorBinding.drawView;
            int targetIndex = this.index;
            // templateFolderPath is late-initialised on the activity and must be set before a load
            // completes, or this callback throws UninitializedPropertyAccessException.
            String folderPath = this.activity.templateFolderPath;
            if (folderPath != null) {
                drawView.addImage(targetIndex, bitmap, folderPath, this.path, this.layer);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("templateFolderPath");
                throw null;
            }
        }
        EditorBinding editorBinding2 = this.activity.binding;
        if (editorBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ADrawView drawView2 = editorBinding2.drawView;
        int targetIndex2 = this.index;
        String folderPath2 = this.activity.templateFolderPath;
        if (folderPath2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateFolderPath");
            throw null;
        }
        String imagePath = this.path;
        int targetLayer = this.layer;
        StickerItem stickerItem = drawView2.handlingSticker;
        if (stickerItem == null) {
            drawView2.addImage(targetIndex2, bitmap, folderPath2, imagePath, targetLayer);
            return;
        }
        // A selected sticker of any other type is left alone, and the bitmap is added as a new
        // image instead.
        if (!(stickerItem instanceof ImageLayer)) {
            drawView2.addImage(targetIndex2, bitmap, folderPath2, imagePath, targetLayer);
            return;
        }
        // replace the bitmap of the selected image layer, keeping its position
        ImageLayer imageLayer = (ImageLayer) stickerItem;
        // graphicsPackage takes the layer value given at construction.
        imageLayer.graphicsPackage = targetLayer;
        Matrix matrix = new Matrix(imageLayer.transform);
        PointF oldCenter = imageLayer.getCenterPoint();
        // The scale factor divides the larger of getOrientation and getHeight2 by the bitmap's
        // shorter side, so that side grows to the larger measure. For example, measures 400 and
        // 300 with a 200 by 100 bitmap give 400 / 100 = 4.
        if (imageLayer.getOrientation() > imageLayer.getHeight2()) {
            float ratio = (float) imageLayer.getOrientation() / Math.min(bitmap.getWidth(), bitmap.getHeight());
            // postScale scales about the origin, which also moves the layer; the centre is
            // restored further down to undo that shift.
            matrix.postScale(ratio, ratio);
        } else {
            float ratio2 = (float) imageLayer.getHeight2() / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.postScale(ratio2, ratio2);
        }
        imageLayer.transform.set(matrix);
        imageLayer.inverseMatrix.set(matrix);
        Context context = drawView2.getContext();
        // The folder path goes into imagePath and the file path into imagePathText; the new bitmap
        // and its size replace the old source.
        imageLayer.imagePath = folderPath2;
        imageLayer.context = context;
        imageLayer.imagePathText = imagePath;
        imageLayer.sourceBitmap = bitmap;
        imageLayer.sourceWidth = bitmap.getWidth();
        imageLayer.sourceHeight = bitmap.getHeight();
        imageLayer.handleRadius = DensityUtils.dpToPx(10);
        DensityUtils.dpToPx(8);
        // The layer's own scale state is reset, so only the matrix carries the new size.
        imageLayer.scale = 1.0f;
        imageLayer.scaleApplied = false;
        imageLayer.initPaints();
        // Paints are set up before the base canvas is built from the new bitmap.
        imageLayer.initBaseCanvas(bitmap);
        // The centre is read again with the new bitmap and matrix in place. Translating by old
        // minus new puts the layer back, so an old centre of (300, 300) and a new one of (600,
        // 600) shift it by (-300, -300).
        PointF newCenter = imageLayer.getCenterPoint();
        matrix.postTranslate(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y);
        imageLayer.transform.set(matrix);
        imageLayer.inverseMatrix.set(matrix);
        // The drawing view's saved and down matrices are set to the same final matrix, so they
        // match the replaced layer.
        drawView2.savedMatrix.set(matrix);
        drawView2.downMatrix.set(matrix);
        drawView2.invalidate();
    }
}
