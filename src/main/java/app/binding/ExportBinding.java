package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.privevel.artlab.R;

/** Holds the views of the export sheet (layout dialog_export). */
public final class ExportBinding {

    public final View root;
    public MaterialButtonToggleGroup toggleFormat;
    public MaterialButtonToggleGroup toggleQuality;
    public MaterialButton buttonFormatCompressed;
    public MaterialButton buttonFormatTransparent;
    public MaterialButton buttonFormatPrint;
    public MaterialButton buttonQualityLow;
    public MaterialButton buttonQualityMedium;
    public MaterialButton buttonQualityHigh;
    public TextView labelQuality;
    public TextView textFormatInfo;
    public MaterialButton buttonExport;

    private ExportBinding(View root) {
        this.root = root;
    }

    public static ExportBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.dialog_export, null, false);
        ExportBinding binding = new ExportBinding(root);
        binding.toggleFormat = (MaterialButtonToggleGroup) EditorBinding.required(root, R.id.toggleFormat);
        binding.toggleQuality = (MaterialButtonToggleGroup) EditorBinding.required(root, R.id.toggleQuality);
        binding.buttonFormatCompressed = (MaterialButton) EditorBinding.required(root, R.id.buttonFormatCompressed);
        binding.buttonFormatTransparent = (MaterialButton) EditorBinding.required(root, R.id.buttonFormatTransparent);
        binding.buttonFormatPrint = (MaterialButton) EditorBinding.required(root, R.id.buttonFormatPrint);
        binding.buttonQualityLow = (MaterialButton) EditorBinding.required(root, R.id.buttonQualityLow);
        binding.buttonQualityMedium = (MaterialButton) EditorBinding.required(root, R.id.buttonQualityMedium);
        binding.buttonQualityHigh = (MaterialButton) EditorBinding.required(root, R.id.buttonQualityHigh);
        binding.labelQuality = (TextView) EditorBinding.required(root, R.id.labelQuality);
        binding.textFormatInfo = (TextView) EditorBinding.required(root, R.id.textFormatInfo);
        binding.buttonExport = (MaterialButton) EditorBinding.required(root, R.id.buttonExport);
        return binding;
    }

    public View getRoot() {
        return root;
    }
}
