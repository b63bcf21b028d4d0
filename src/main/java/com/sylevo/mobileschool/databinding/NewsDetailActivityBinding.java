/*
 * Exposes the views of a detail screen: a title, time, office and look-count TextView, a WebView
 * for the content, a ListView, a loading ProgressBar and an included title bar binding. The
 * constructor stores what a subclass pulls out of the mapped layout. It then registers the title
 * bar with setContainedBinding, so that binding is tied to this one as its parent.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class NewsDetailActivityBinding extends ViewDataBinding {
 // views
    public final android.widget.ListView fileLv;
    public final android.widget.ProgressBar loadProgress;
    public final android.webkit.WebView newsContentWv;
    public final android.widget.TextView newsLookCountTv;
    public final android.widget.TextView newsOfficeTv;
    public final android.widget.TextView newsTimeTv;
    public final android.widget.TextView newsTitleTv;
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar;

    protected NewsDetailActivityBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView fileLv
        , android.widget.ProgressBar loadProgress
        , android.webkit.WebView newsContentWv
        , android.widget.TextView newsLookCountTv
        , android.widget.TextView newsOfficeTv
        , android.widget.TextView newsTimeTv
        , android.widget.TextView newsTitleTv
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fileLv = fileLv;
        this.loadProgress = loadProgress;
        this.newsContentWv = newsContentWv;
        this.newsLookCountTv = newsLookCountTv;
        this.newsOfficeTv = newsOfficeTv;
        this.newsTimeTv = newsTimeTv;
        this.newsTitleTv = newsTitleTv;
        this.layoutTitlebar = layoutTitlebar;
        // Runs after the field is assigned because it receives the stored title bar binding.
        setContainedBinding(this.layoutTitlebar);
    }
}
