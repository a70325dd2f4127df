/*
 * Screen where the user enters a width and height in pixels, with an aspect-ratio switch and a
 * confirm button. onCreate inflates the layout, finds every required view by id and wraps them in
 * a FontListBinding. It then reads the "param_width" and "param_height" intent extras, shows them
 * in the two fields and derives aspectRatio and originalAspectRatio as width divided by height.
 * The button, the switch, both text watchers and both focus listeners are built with this
 * activity, so they can read and change its public fields and binding. The toolbar's home item
 * closes the screen.
 */
package com.privevel.artlab.editing.home;

import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privevel.artlab.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import app.binding.panels.FontListBinding;
import app.handlers.ActivityClickListener;
import app.template3.AspectLockListener;
import app.template3.HeightToWidthWatcher;
import app.template3.HeightZeroClearListener;
import app.template3.WidthToHeightWatcher;
import app.template3.WidthZeroClearListener;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutSelectSizeActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Width divided by height of the values received; for example "1080" and "1920" give 0.5625.
     * It starts at 1.0 and is public, so the listeners attached in onCreate can read and change
     * it.
     */
    public double aspectRatio;
    /**
     * Assigned once in onCreate; every later read is guarded by a null check that throws Kotlin's
     * UninitializedPropertyAccessException naming "binding".
     */
    public FontListBinding binding;
    /**
     * Gets the same width/height quotient as aspectRatio in onCreate but is a separate field, so
     * changing aspectRatio leaves this one holding the ratio computed from the intent extras.
     */
    public double originalAspectRatio;

    /**
     * Raw text of the "param_height" extra, shown unchanged in the height field and parsed for
     * both ratios.
     */
    public String heightValue;
    /**
     * Raw text of the "param_width" extra; its length also sets where the cursor lands in the
     * width field.
     */
    public String widthValue;

    /**
     * Both ratios start at 1.0, a square, until onCreate replaces them with the quotient of the
     * extras.
     */
    public LayoutSelectSizeActivity() {
        this.aspectRatio = 1.0;
        this.originalAspectRatio = 1.0;
    }


    @Override
    public void onCreate(Bundle bundle) {
        // The status bar takes the windowBackground color; this runs before super.onCreate, on the
        // window the activity already has.
        final Window window = getWindow();
        final int color = ContextCompat.getColor(getApplicationContext(), R.color.windowBackground);

        window.setStatusBarColor(color);

        super.onCreate(bundle);
        // Inflated with no parent. The root must be a ConstraintLayout, because it is cast to one
        // below and passed both as the binding root and as its constraint layout.
        View inflate = getLayoutInflater().inflate(R.layout.activity_layout_size_box, null, false);
        // i2 always holds the id of the view being looked up. When a lookup returns null, control
        // falls out of the nested ifs to the final throw, which names that id.
        int i2 = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i2);
        if (appBarLayout != null) {
            i2 = R.id.buttonSelectSize;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i2);
            if (materialButton != null) {
                i2 = R.id.editTextHeightInPx;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i2);
                if (textInputEditText != null) {
                    i2 = R.id.editTextHeightInPxLayout;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, i2);
                    if (textInputLayout != null) {
                        i2 = R.id.editTextWidthInPx;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, i2);
                        if (textInputEditText2 != null) {
                            i2 = R.id.editTextWidthInPxLayout;
                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, i2);
                            if (textInputLayout2 != null) {
                                // No lookup is done for the constraint layout: the inflated root
                                // itself fills that slot.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                i2 = R.id.switchAspectRatio;
                                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, i2);
                                if (switchCompat != null) {
                                    i2 = R.id.toolbarTitle;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i2);
                                    if (toolbar != null) {
                                        // Arguments follow FontListBinding's constructor order:
                                        // root, app bar, button, height field and its layout,
                                        // width field and its layout, the root again, the switch,
                                        // then the toolbar.
                                        FontListBinding binding = new FontListBinding(constraintLayout, appBarLayout, materialButton, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, constraintLayout, switchCompat, toolbar);
                                        this.binding = binding;
                                        setContentView((ConstraintLayout) binding.root);
                                        FontListBinding fontListBinding = this.binding;
                                        // binding was assigned just above, so this check and the
                                        // later ones only throw if the field is cleared in
                                        // between.
                                        if (fontListBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        } else {
                                            // The toolbar becomes the support action bar, so its
                                            // menu items reach onOptionsItemSelected.
                                            setSupportActionBar((Toolbar) fontListBinding.toolbarTitle);
                                            // Both extras must be present and numeric. A missing
                                            // one fails checkNotNull with an exception, and text
                                            // such as "abc" makes Double.parseDouble throw
                                            // NumberFormatException, so the screen never appears.
                                            this.widthValue = getIntent().getStringExtra("param_width");
                                            this.heightValue = getIntent().getStringExtra("param_height");
                                            String str = this.widthValue;
                                            Intrinsics.checkNotNull(str);
                                            double parseDouble = Double.parseDouble(str);
                                            Intrinsics.checkNotNull(this.heightValue);
                                            // Double division never throws: a height of "0" gives
                                            // Infinity, and "0" for both gives NaN. The two
                                            // strings are parsed again for aspectRatio below, so
                                            // both fields start out equal.
                                            this.originalAspectRatio = parseDouble / Double.parseDouble(this.heightValue);
                                            String str2 = this.widthValue;
                                            Intrinsics.checkNotNull(str2);
                                            double parseDouble2 = Double.parseDouble(str2);
                                            Intrinsics.checkNotNull(this.heightValue);
                                            this.aspectRatio = parseDouble2 / Double.parseDouble(this.heightValue);
                                            // Both fields are filled before any text watcher is
                                            // added, so setting the initial width and height does
                                            // not run WidthToHeightWatcher or
                                            // HeightToWidthWatcher.
                                            FontListBinding fontListBinding2 = this.binding;
                                            if (fontListBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            } else {
                                                ((TextInputEditText) fontListBinding2.editTextWidthInPx).setText(this.widthValue);
                                                FontListBinding fontListBinding3 = this.binding;
                                                if (fontListBinding3 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                } else {
                                                    ((TextInputEditText) fontListBinding3.editTextHeightInPx).setText(this.heightValue);
                                                    FontListBinding fontListBinding4 = this.binding;
                                                    if (fontListBinding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    } else {
                                                        // If the width field has text, the cursor moves to
                                                        // its end. For "1080" the selection index is 4, the
                                                        // length of widthValue.
                                                        Editable text = ((TextInputEditText) fontListBinding4.editTextWidthInPx).getText();
                                                        if (text != null) {
                                                            FontListBinding fontListBinding5 = this.binding;
                                                            if (fontListBinding5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            } else {
                                                                ((TextInputEditText) fontListBinding5.editTextWidthInPx).setSelection(String.valueOf(this.widthValue).length());
                                                            }
                                                        }
                                                        // Listeners are attached only after the fields hold
                                                        // their initial values. Each is created with this
                                                        // activity and can reach its fields through it.
                                                        FontListBinding fontListBinding6 = this.binding;
                                                        if (fontListBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        } else {
                                                            ((MaterialButton) fontListBinding6.button).setOnClickListener(new ActivityClickListener(this));
                                                            FontListBinding fontListBinding7 = this.binding;
                                                            if (fontListBinding7 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            } else {
                                                                ((SwitchCompat) fontListBinding7.aspectRatioSwitch).setOnCheckedChangeListener(new AspectLockListener(this));
                                                                FontListBinding fontListBinding8 = this.binding;
                                                                if (fontListBinding8 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                } else {
                                                                    ((TextInputEditText) fontListBinding8.editTextWidthInPx).addTextChangedListener(new WidthToHeightWatcher(this));
                                                                    // The two fields get separate watchers, one built
                                                                    // for width edits and one for height edits, so each
                                                                    // direction of change has its own handler.
                                                                    FontListBinding fontListBinding9 = this.binding;
                                                                    if (fontListBinding9 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    } else {
                                                                        ((TextInputEditText) fontListBinding9.editTextHeightInPx).addTextChangedListener(new HeightToWidthWatcher(this));
                                                                        // Focus changes are handled per field as well, with
                                                                        // one listener for width and one for height.
                                                                        FontListBinding fontListBinding10 = this.binding;
                                                                        if (fontListBinding10 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        } else {
                                                                            ((TextInputEditText) fontListBinding10.editTextWidthInPx).setOnFocusChangeListener(new WidthZeroClearListener(this));
                                                                            FontListBinding fontListBinding11 = this.binding;
                                                                            if (fontListBinding11 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            } else {
                                                                                ((TextInputEditText) fontListBinding11.editTextHeightInPx).setOnFocusChangeListener(new HeightZeroClearListener(this));
                                                                                // Only this return leaves onCreate normally; any
                                                                                // failed view lookup falls through to the throw
                                                                                // below.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i2 into its resource name, so the message tells
        // which view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, the toolbar's up button, finishes the activity. true is returned for
        // every item, so no selection is passed on to the superclass.
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
