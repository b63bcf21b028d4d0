/*
 * Plain event object carrying a single string, from, set by its constructor and public for
 * receivers to check.
 */
package com.sylevo.mobileschool.common.communication.model;

/**
 * RxBus event posted by the gallery after a like or collect, so the scenery lists reload;
 * from names the lists to refresh (e.g. "category/latest").
 */
public class PraiseClickedEvent {
    public String from;

    public PraiseClickedEvent(String from) {
        this.from = from;
    }
}
