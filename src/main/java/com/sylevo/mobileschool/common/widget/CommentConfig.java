/*
 * Holds plain data in public mutable fields and has no logic; callers set all three fields
 * themselves.
 */
package com.sylevo.mobileschool.common.widget;

/**
 * Where a comment being written goes: the post (circlePosition) and, for a reply, the review
 * row it answers (commentPosition, -1 for a comment on the post itself).
 */
public class CommentConfig {
    public static enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
}
