/*
 * Shows a bottom sheet menu with a title and three buttons, bound through PopupBinding.
 * onCreateDialog builds the themed sheet dialog and makes it open fully and stop dragging once it
 * is shown. onCreateView inflates the layout and binds the views, and onViewCreated gives each
 * button a listener that receives the binding and this fragment. onDestroyView drops the binding,
 * so it is valid only between onCreateView and onDestroyView.
 */
package app.template3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import app.core.PopupBinding;
import app.editing.listeners.ActionClickListener;
import app.editing.listeners.DialogClickListener;
import app.editing.listeners.MenuActionClickListener;
import app.util.DensityUtils;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsFragment extends BottomSheetDialogFragment {
    /**
     * Callback passed in by the creator; the no-argument constructor leaves it null, so any code
     * reading it must allow for that.
     */
    public final OptionSelectListener listener;

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    public PopupBinding binding;

    /**
     * The framework recreates fragments through a public no-argument constructor; a fragment
     * rebuilt this way has no listener.
     */
    public OptionsFragment() {
        this.listener = null;
    }

    public OptionsFragment(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set to 0 in the static block below; the show listeners read it but do not use the value.
     */
    public static final int DEFAULT_STATE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_dialog_menu, container, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // id follows the view being looked up, so on failure it names the first missing one: if
        // buttonMakeCopy is absent, id holds buttonMakeCopy when the chain falls through.
        int id = R.id.buttonDelete;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.buttonDelete);
        if (materialButton != null) {
            id = R.id.buttonDismiss;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.buttonDismiss);
            if (materialButton2 != null) {
                id = R.id.buttonMakeCopy;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.buttonMakeCopy);
                if (materialButton3 != null) {
                    id = R.id.textViewTitle;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                    if (appCompatTextView != null) {
                        // The root LinearLayout is passed twice, once as the binding root and once
                        // as a view field.
                        this.binding = new PopupBinding(linearLayout, linearLayout, materialButton, materialButton2, materialButton3, appCompatTextView);
                        LinearLayout root = linearLayout;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the failing id goes into
        // the exception message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is read after super.onStart, and DensityUtils adjusts that dialog using the
        // host activity.
        DensityUtils.adjustLayout(requireActivity(), getDialog());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PopupBinding dialogBinding = this.binding;
        // Throws if no binding is present; onCreateView sets one before returning the view this
        // method receives.
        Intrinsics.checkNotNull(dialogBinding);
        ((MaterialButton) dialogBinding.buttonNegative).setOnClickListener(new MenuActionClickListener(dialogBinding, this));
        ((MaterialButton) dialogBinding.buttonPositive).setOnClickListener(new ActionClickListener(dialogBinding, this));
        ((MaterialButton) dialogBinding.buttonDelete).setOnClickListener(new DialogClickListener(dialogBinding, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.AppTheme_Material_Dark_BottomSheet_Preview);
        // Applies the expanded, non-draggable state now if the sheet container can already be
        // found.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior2 = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior2.setDraggable(false);
        }
        // The show listener applies the same settings once the dialog is shown, whether or not the
        // lookup above succeeded.
        bottomSheetDialog.setOnShowListener(new BottomSheetExpandListener(bottomSheetDialog));
        return bottomSheetDialog;
    }

    static {
        DEFAULT_STATE = 0;
    }
}
