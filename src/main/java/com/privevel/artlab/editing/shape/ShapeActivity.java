/*
 * Shows the shapes in a four-column grid whose adapter reports taps to a ShapeColorListener built
 * around this activity. The is_changed extra is read once into isChanged and defaults to false
 * when absent.
 */
package com.privevel.artlab.editing.shape;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import app.shape.ShapeAdapter;
import app.shape.ShapeColorListener;

/**
 * The shape grid: a tap returns the shape's index under "col" with the caller's "is_changed"
 * flag (ShapeColorListener).
 */
public final class ShapeActivity extends AppCompatActivity {
    public boolean isChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);
        isChanged = getIntent().getBooleanExtra("is_changed", false);
        // getSupportActionBar returns null when the theme supplies no action bar, so the up arrow
        // is enabled only if one exists. onOptionsItemSelected then closes the screen when that
        // arrow is tapped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new ShapeAdapter(new ShapeColorListener(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
