/*
 * Shows canvas sizes in a horizontal list, with the custom sizes read from SharedPreferences and
 * added to the adapter at start, and mirrors the current choice as text on the size button. Apply
 * reads that button text back, so the button alone decides the returned width and height, which go
 * to the caller as two strings. Position 0 is selected during onCreate, so the button already
 * holds a size before Apply can be tapped.
 */
package com.privevel.artlab.editing.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.LayoutSizeBinding;
import app.callback.DeferredUiTask;
import app.callback.DispatchingCallback;
import app.editing.listeners.ClickHandler;
import app.handlers.ActivityClickListener;
import app.layoutsize.LayoutSizeAdapter;

/**
 * Canvas size picker: preset and custom sizes ("W x H"), rotate (swap the sides), and apply, which
 * returns param_width / param_height. Custom sizes come from LayoutSelectSizeActivity and are kept.
 */
public final class LayoutSizeActivity extends AppCompatActivity implements LayoutSizeAdapter.OnLayoutSizeSelectedListener {
    public static final int DEFAULT_VALUE = 0;

    public LayoutSizeBinding binding;
    public LayoutSizeAdapter layoutSizeAdapter;
    /**
     * Index in the adapter of the chosen size, set on every selection.
     */
    public int selectedPosition = -1;
    /**
     * When true, applySize shows the sides in swapped order; it is read only when text is drawn,
     * so a change shows on the next applySize call.
     */
    public boolean rotated;
    public boolean swapped;
    public final ActivityResultLauncher<Intent> selectSizeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchingCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutSizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        layoutSizeAdapter = new LayoutSizeAdapter(this);
        for (String size : getCustomSizes()) {
            // Each stored entry has the form "W x H", e.g. "800 x 600" splits into "800" and
            // "600".
            String[] sides = size.split(" x ");
            layoutSizeAdapter.addSize(sides[0], sides[1]);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(layoutSizeAdapter);
        binding.recyclerView.post(new DeferredUiTask(this));
        binding.buttonSize.setOnClickListener(new ActivityClickListener(this));
        binding.buttonRotate.setOnClickListener(new ClickHandler(this));
        binding.buttonApply.setOnClickListener(v -> apply());
        // Selecting position 0 here fills the size button that apply later parses; this relies on
        // the adapter holding at least one size.
        onLayoutSizeSelected(0, 0, 0, null);
    }

    @Override
    public void onLayoutSizeSelected(int position, int width, int height, View view) {
        selectedPosition = position;
        // The adapter's stored string for the position is split here, so the width and height
        // arguments have no effect on the text.
        applySize(Arrays.asList(layoutSizeAdapter.sizes.get(position).split(" x ")));
    }

    /** Shows the chosen size on the size button, the sides swapped while rotated. */
    public void applySize(List<String> sides) {
        // With sides ["1080", "1920"] the button reads "1080 x 1920", or "1920 x 1080" while
        // rotated.
        binding.buttonSize.setText(rotated ? sides.get(1) + " x " + sides.get(0) : sides.get(0) + " x " + sides.get(1));
    }

    /** Keeps a custom size for the next visit. */
    public void addCustomSize(ArrayList<String> size) {
        List<String> sizes = getCustomSizes();
        // Appends with no duplicate check and writes the list back joined by ";": "500 x 500" plus
        // ["800", "600"] becomes "500 x 500;800 x 600". SharedPreferences.apply() writes
        // asynchronously.
        sizes.add(size.get(0) + " x " + size.get(1));
        getPreferences().edit().putString("custom_sizes", String.join(";", sizes)).apply();
    }

    private List<String> getCustomSizes() {
        String stored = getPreferences().getString("custom_sizes", "");
        // An empty stored string means no sizes, since splitting it would yield one empty entry;
        // the result is a mutable copy, so addCustomSize can append to it.
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split(";")));
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences("layout_sizes", MODE_PRIVATE);
    }

    private void apply() {
        // The button already shows the sides swapped while rotated, so a rotated "1080 x 1920"
        // returns width 1920 and height 1080.
        String[] sides = binding.buttonSize.getText().toString().split(" x ");
        setResult(RESULT_OK, new Intent().putExtra("param_width", sides[0]).putExtra("param_height", sides[1]));
        finish();
    }
}
