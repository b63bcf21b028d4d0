package com.sylevo.mobileschool.home.schoolscenery;

import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;

/**
 * This activity declares no members of its own; everything comes from its base class.
 */
public class LocationActivity extends BaseActivityWithDataBinding {
}
