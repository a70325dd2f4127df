/*
 * Inflates activity_unsplash and keeps its views in final fields, with several fields pointing at
 * the same object so each screen can read the view under its own name. inflate is the only way to
 * build one, and the constructor looks each view up exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.privevel.artlab.R;

/**
 * Views of activity_unsplash, shared by UnsplashActivity, Pixabay2Activity and
 * BackgroundDetailsActivity; each view is held under every name its callers read.
 */
public final class ActivityUnsplashBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final LinearLayout sceneRoot;
    public final Toolbar toolbar;
    public final Toolbar searchBar;
    public final LinearLayout headerView;
    public final LinearLayout layoutFilter;
    public final MaterialButtonToggleGroup filterGroup;
    public final MaterialButtonToggleGroup buttonGroup;
    public final MaterialButton searchButton;
    public final MaterialButton pngButton;
    public final RecyclerView recyclerRecent;
    public final RecyclerView photoRecycler;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerSearch;
    public final RecyclerView videoRecycler;
    public final RecyclerView searchRecyclerView;

    /**
     * Uses plain findViewById, so a view absent from the layout leaves its field, and every alias
     * of it, null instead of throwing.
     */
    private ActivityUnsplashBinding(View root) {
        // Throws ClassCastException if the layout root is not a LinearLayout; container and
        // sceneRoot then hold that same root.
        this.root = (LinearLayout) root;
        this.container = this.root;
        this.sceneRoot = this.root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.searchBar = toolbar;
        this.headerView = root.findViewById(R.id.headerView);
        this.layoutFilter = root.findViewById(R.id.layoutFilter);
        this.filterGroup = root.findViewById(R.id.filterGroup);
        this.buttonGroup = filterGroup;
        // searchButton is the view with ID buttonJPEG, and pngButton is the view with ID
        // buttonPNG.
        this.searchButton = root.findViewById(R.id.buttonJPEG);
        this.pngButton = root.findViewById(R.id.buttonPNG);
        this.recyclerRecent = root.findViewById(R.id.recyclerRecent);
        // photoRecycler and recyclerView alias recyclerRecent; below, videoRecycler and
        // searchRecyclerView alias recyclerSearch.
        this.photoRecycler = recyclerRecent;
        this.recyclerView = recyclerRecent;
        this.recyclerSearch = root.findViewById(R.id.recyclerSearch);
        this.videoRecycler = recyclerSearch;
        this.searchRecyclerView = recyclerSearch;
    }

    public static ActivityUnsplashBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied and the view is not
        // attached, so the caller must set it as content itself.
        return new ActivityUnsplashBinding(inflater.inflate(R.layout.activity_unsplash, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
