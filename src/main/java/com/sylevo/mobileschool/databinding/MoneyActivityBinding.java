/*
 * Exposes the views of a screen built from an included title bar, a ProgressBar and a WebView. The
 * constructor stores each view and registers the title bar binding with setContainedBinding, so
 * that binding is tied to this one as its parent.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MoneyActivityBinding extends ViewDataBinding {
 // views
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;

    protected MoneyActivityBinding(Object bindingComponent, View root, int localFieldCount
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTitlebar = layoutTitlebar;
        // Runs after the field is assigned because it receives the stored title bar binding.
        setContainedBinding(this.layoutTitlebar);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
