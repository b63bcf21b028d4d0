/*
 * Stand-in for the Android data-binding runtime: the base of the app's generated mapper, which
 * turns an inflated layout into its binding object.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Mappers of the libraries this one builds on; asked when this one knows no layout. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
