/*
 * Holds a result and message together with an avatar value in the data string.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class GetUserAvatarBean implements Serializable
{
    public String result;
    public String msg;
    public String data;
}
