/*
 * Upload reply where result and msg describe the outcome. data stays null when the reply omits it.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * Answer of an image upload: data is the address of the stored image.
 */
public class UploadImageResponse implements Serializable {

    public String result;
    public String msg;
    public String data;
}
