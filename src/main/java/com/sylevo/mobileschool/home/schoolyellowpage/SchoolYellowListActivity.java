/*
 * Declares a data-binding activity that adds nothing to its base class.
 */
package com.sylevo.mobileschool.home.schoolyellowpage;

import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;

public class SchoolYellowListActivity extends BaseActivityWithDataBinding{
}
