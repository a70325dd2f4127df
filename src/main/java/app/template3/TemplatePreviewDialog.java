/*
 * Inflates the preview sheet, sizes its image from the tapped thumbnail's proportions, fills title
 * and image from the template argument, and wires the use and close buttons to handlers that
 * receive this dialog.
 */
package app.template3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import app.editing.listeners.ClickHandler;
import app.handlers.ActivityClickListener;
import app.image.ImageLoaderKt;
import app.template2.TemplatePackageData;

/**
 * Bottom sheet previewing one server template (argument KEY_TEMPLATE). KEY_WIDTH and KEY_HEIGHT
 * are the tapped thumbnail's size, which gives the preview its aspect ratio. The use button hands
 * the template to the listener; the close button only dismisses.
 */
public final class TemplatePreviewDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null when the framework recreates the fragment through the no-argument constructor, since
     * the arguments survive recreation but this field does not.
     */
    public final TemplatePackageClickListener listener;

    public TemplatePreviewDialog() {
        this.listener = null;
    }

    public TemplatePreviewDialog(TemplatePackageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_template_preview, container, false);
        Bundle bundle = getArguments();
        // With no arguments or no template the sheet keeps its layout defaults, and only the
        // buttons are wired.
        TemplatePackageData template = bundle == null ? null : (TemplatePackageData) bundle.getParcelable("KEY_TEMPLATE");
        AppCompatImageView imageView = view.findViewById(R.id.imageViewPreview);
        if (template != null) {
            int width = bundle.getInt("KEY_WIDTH");
            int height = bundle.getInt("KEY_HEIGHT");
            // A missing size reads as 0 from the bundle and would divide by zero below, so the
            // image keeps its inflated height.
            if (width > 0 && height > 0) {
                int previewWidth = getResources().getDisplayMetrics().widthPixels;
                // The screen width is scaled by the thumbnail's height over width, capped at half
                // the screen height; for example a 1080px screen and a 300x400 thumbnail give
                // 1080*400/300 = 1440, capped to 1200 on a 2400px-tall screen.
                imageView.getLayoutParams().height = Math.min(previewWidth * height / width, getResources().getDisplayMetrics().heightPixels / 2);
            }
            ((AppCompatTextView) view.findViewById(R.id.textViewTitle)).setText(template.getTitle());
            ImageLoaderKt.loadUrl(imageView, template.getImageUrl(), 0f, 2);
        }
        ((MaterialButton) view.findViewById(R.id.buttonUse)).setOnClickListener(new ActivityClickListener(this));
        ((MaterialButton) view.findViewById(R.id.buttonClose)).setOnClickListener(new ClickHandler(this));
        return view;
    }
}
