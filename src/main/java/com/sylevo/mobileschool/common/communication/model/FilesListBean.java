/*
 * Pairs a file path with a file name, both as text.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class FilesListBean implements Serializable {
    public String filePath;
    public String fileName;
}
