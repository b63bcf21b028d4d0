/*
 * Robolectric test that reads the generated data-binding mapper's private layout table through
 * reflection and inflates each listed layout with the app theme. It then checks two things for
 * each layout: the binding object exists, and every public final view or nested-binding field in
 * its class chain is non-null. The layout's resource name goes into each failure message.
 */
package com.sylevo.mobileschool;

import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Inflates every layout of the mapper's table and checks that its binding maps all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        // A private static field of the generated mapper; its keys are the layout resource ids.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // The app theme is applied so theme attributes in the layouts resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < layouts.size(); i++) {
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            // The FrameLayout supplies layout params, but the binding is not attached to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(context), false);
            assertNotNull(name, binding);
            // Walks up to ViewDataBinding, so fields declared both in the generated base class and
            // in its subclass are checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Public final fields of view or binding type are the ones the binding fills
                    // from the layout; a null one means a view was not found.
                    if (Modifier.isPublic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())
                            && (View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
