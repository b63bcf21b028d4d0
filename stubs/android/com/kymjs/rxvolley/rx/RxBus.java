/*
 * Stand-in for RxVolley's RxBus (com.kymjs.rxvolley:rxvolley, not served here), written from the
 * app's callers: one process-wide event bus on RxJava 1. post() hands any object to every
 * subscriber; take(Class) delivers only the events of that type.
 */
package com.kymjs.rxvolley.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> take(final Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
