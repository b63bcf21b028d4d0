/*
 * Declares no members; ActivitySupport implements it.
 */
package com.sylevo.mobileschool.common.ui;

public interface IActivitySupport {
}
