/*
 * Reply to an avatar update: a result status and a message.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class UpdateAvatarBean implements Serializable {

    public String result;
    public String msg;
}
