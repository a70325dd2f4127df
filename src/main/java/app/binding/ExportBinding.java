/*
 * Serves two layouts through one class. inflate builds the export sheet from dialog_export, and
 * the public constructor wraps an upgrade screen from activity_upgrade. Each path fills only its
 * own fields and leaves the others null, so a reader must know which path built the object. The
 * export path creates the binding first and then assigns each view, which is why those fields are
 * not final. root is the only final field and holds the layout root on both paths.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.privevel.artlab.R;

import app.binding.panels.FontListBinding;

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

    /**
     * Only inflate calls this, and every view field stays null until inflate assigns it.
     */
    private ExportBinding(View root) {
        this.root = root;
    }

    /** Views of the upgrade screen (layout activity_upgrade, UpgradeActivity). */
    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public AppCompatImageView panel;
    public AppCompatTextView titleView;
    public TextView captionView;
    public LinearLayout row;
    public ScrollView scrollView;
    public MaterialButton purchaseButton;
    public MaterialButton restorePurchaseButton;
    public AppCompatImageView closeButton;
    public AppCompatTextView privacyText;
    public AppCompatTextView termsText;

    /**
     * Renames the parameters it stores: appCompatImageView becomes panel, appCompatTextView
     * becomes titleView, appCompatTextView2 becomes captionView, layoutSub becomes row,
     * buttonPurchaseAll becomes purchaseButton and imageViewClose becomes closeButton. All export
     * fields stay null on this path.
     */
    public ExportBinding(ConstraintLayout rootLayout, AppCompatImageView appCompatImageView,
                         AppCompatTextView appCompatTextView, TextView appCompatTextView2, TextView appCompatTextView3,
                         TextView appCompatTextView4, TextView appCompatTextView5, TextView appCompatTextView6,
                         TextView appCompatTextView7, TextView appCompatTextViewUnlimited, MaterialButton buttonPurchaseAll,
                         MaterialButton buttonRestorePurchase, ConstraintLayout contentLayout, AppCompatImageView imageViewClose,
                         LinearLayout layoutSub, ScrollView scrollView, AppCompatTextView textViewPrivacy,
                         TextView textViewPrivacyPolicy, AppCompatTextView textViewTerms) {
        // root and rootLayout hold the same view, so getRoot also works on the upgrade path.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.panel = appCompatImageView;
        this.titleView = appCompatTextView;
        this.captionView = appCompatTextView2;
        this.row = layoutSub;
        this.scrollView = scrollView;
        this.purchaseButton = buttonPurchaseAll;
        this.restorePurchaseButton = buttonRestorePurchase;
        this.closeButton = imageViewClose;
        this.privacyText = textViewPrivacy;
        this.termsText = textViewTerms;
    }

    public static ExportBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent, so the root is detached and its layout_ attributes are not
        // applied; whatever hosts the sheet attaches it.
        View root = layoutInflater.inflate(R.layout.dialog_export, null, false);
        ExportBinding binding = new ExportBinding(root);
        // Lookups run in field order. The first missing ID throws a NullPointerException naming
        // it, and the partly filled binding is never returned; a view of the wrong type throws
        // ClassCastException on its cast.
        binding.toggleFormat = (MaterialButtonToggleGroup) FontListBinding.required(root, R.id.toggleFormat);
        binding.toggleQuality = (MaterialButtonToggleGroup) FontListBinding.required(root, R.id.toggleQuality);
        binding.buttonFormatCompressed = (MaterialButton) FontListBinding.required(root, R.id.buttonFormatCompressed);
        binding.buttonFormatTransparent = (MaterialButton) FontListBinding.required(root, R.id.buttonFormatTransparent);
        binding.buttonFormatPrint = (MaterialButton) FontListBinding.required(root, R.id.buttonFormatPrint);
        binding.buttonQualityLow = (MaterialButton) FontListBinding.required(root, R.id.buttonQualityLow);
        binding.buttonQualityMedium = (MaterialButton) FontListBinding.required(root, R.id.buttonQualityMedium);
        binding.buttonQualityHigh = (MaterialButton) FontListBinding.required(root, R.id.buttonQualityHigh);
        binding.labelQuality = (TextView) FontListBinding.required(root, R.id.labelQuality);
        binding.textFormatInfo = (TextView) FontListBinding.required(root, R.id.textFormatInfo);
        binding.buttonExport = (MaterialButton) FontListBinding.required(root, R.id.buttonExport);
        return binding;
    }

    /**
     * Returns the dialog_export root on the export path and rootLayout on the upgrade path.
     */
    public View getRoot() {
        return root;
    }
}
