/*
 * Holds the web screen's toolbar, WebView, empty view and progress indicator as the constructor
 * receives them, and exposes the ConstraintLayout through ViewBinding.getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of activity_web_content (WebContentActivity).
 */
public final class WebContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final WebView webView;
    public final View emptyView;
    public final CircularProgressIndicator progressBar;

    /**
     * Does no lookup, so whoever builds it must first find these views in activity_web_content.
     */
    public WebContentBinding(ConstraintLayout root, Toolbar toolbar, WebView webView, View emptyView,
                             CircularProgressIndicator progressBar) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
