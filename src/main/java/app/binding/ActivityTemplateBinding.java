/*
 * Wraps an inflated activity_template: bind finds each required child below the root and passes
 * them to the constructor, which stores them in final fields. The constructor also files the two
 * RecyclerViews under a second pair of names. Every field is set once, at construction, so a
 * binding holds the views found when it was bound. If a child is missing, bind throws a
 * NullPointerException before any binding exists, so code holding one never sees a half-filled
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privevel.artlab.R;

/**
 * Views of activity_template, the home screen.
 */
public final class ActivityTemplateBinding {

    public final CoordinatorLayout     root;
    public final AppBarLayout          appBarLayout;
    public final ConstraintLayout      bottomAppBar;
    public final FloatingActionButton  fab;
    public final RecyclerView          recyclerViewTabCategory;
    public final RecyclerView          recyclerViewTemplate;
    public final TextView              tabProjects;
    public final TextView              tabTemplate;
    public final Toolbar               toolbar;
    /** The names app.template3 reads: the grid and the category strip. */
    public final RecyclerView          recyclerView;
    /**
     * Holds the same RecyclerView as recyclerViewTabCategory, not a progress widget, so code that
     * reads progressBar is working on the category strip.
     */
    public final RecyclerView          progressBar;

    /**
     * Only stores references and does no lookup or null checks, so any caller other than bind must
     * find and pass the views itself.
     */
    public ActivityTemplateBinding(CoordinatorLayout root, AppBarLayout appBarLayout, ConstraintLayout bottomAppBar, FloatingActionButton fab, RecyclerView recyclerViewTabCategory, RecyclerView recyclerViewTemplate, TextView tabProjects, TextView tabTemplate, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.recyclerViewTabCategory = recyclerViewTabCategory;
        this.recyclerViewTemplate = recyclerViewTemplate;
        this.tabProjects = tabProjects;
        this.tabTemplate = tabTemplate;
        this.toolbar = toolbar;
        // Each alias points at the same object as its source field, so setting an adapter or
        // layout manager through either name changes the same list.
        this.recyclerView = recyclerViewTemplate;
        this.progressBar = recyclerViewTabCategory;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Looks up the required children of an inflated activity_template; a missing one throws a
     * NullPointerException naming its ID.
     */
    public static ActivityTemplateBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it holds the first child not found.
        // For example, if appBarLayout and bottomAppBar exist but fab does not, the nested checks
        // fall through with id equal to R.id.fab, and the message names fab.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.bottomAppBar;
            ConstraintLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar != null) {
                id = R.id.fab;
                FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
                if (fab != null) {
                    id = R.id.recyclerViewTabCategory;
                    RecyclerView recyclerViewTabCategory = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerViewTabCategory != null) {
                        id = R.id.recyclerViewTemplate;
                        RecyclerView recyclerViewTemplate = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerViewTemplate != null) {
                            id = R.id.tabProjects;
                            TextView tabProjects = ViewBindings.findChildViewById(rootView, id);
                            if (tabProjects != null) {
                                id = R.id.tabTemplate;
                                TextView tabTemplate = ViewBindings.findChildViewById(rootView, id);
                                if (tabTemplate != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // The root is cast to CoordinatorLayout only after all
                                        // eight children are found; a root of another type throws
                                        // ClassCastException here.
                                        return new ActivityTemplateBinding((CoordinatorLayout) rootView, appBarLayout, bottomAppBar, fab, recyclerViewTabCategory, recyclerViewTemplate, tabProjects, tabTemplate, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing view rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
