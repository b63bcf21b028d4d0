/*
 * Fields are public. When a reply leaves them unset, result stays null and number stays 0.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * Reply of the openplatform write calls (upload, like, collect, app sort/delete, lost-and-found save):
 * result "1" on success; number is the new like count after a like.
 */
public class UpdateImgBean implements Serializable {
    public String result;
    public int number;
}
