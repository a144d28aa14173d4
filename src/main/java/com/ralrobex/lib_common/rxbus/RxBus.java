/*
 * Subscribers see only events posted after they subscribe, since a PublishSubject replays nothing.
 * Events may be posted from any thread.
 */
package com.ralrobex.lib_common.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus; an event is a name and an optional object.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once without overlapping onNext
     * calls reaching subscribers.
     */
    private final Subject<Event> subject = PublishSubject.<Event>create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(String what, Object obj) {
        subject.onNext(new Event(what, obj));
    }

    public Observable<Event> toObservable() {
        return subject;
    }

    public static class Event {
        public final String what;
        public final Object obj;

        Event(String what, Object obj) {
            this.what = what;
            this.obj = obj;
        }
    }
}
