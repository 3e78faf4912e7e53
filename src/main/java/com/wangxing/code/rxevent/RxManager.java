/*
 * Holds two things: one screen's subscriptions in a CompositeSubscription, and its entries on a
 * static bus keyed by tag. on creates a subject per registration, lists it both on the bus and in
 * this manager, and subscribes the action on the main thread. post pushes a value to every subject
 * under the tag, from any manager. clear unsubscribes this manager's subscriptions and takes only
 * its own subjects off the bus. After clear, the composite stays unsubscribed, so any later add or
 * on is unsubscribed at once.
 */
package com.wangxing.code.rxevent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds one screen's subscriptions (add, clear) and its event registrations on an app-wide bus: post(tag, value)
 * reaches every on(tag, action) still registered, on the main thread.
 */
public class RxManager {
    /**
     * Static and shared by every RxManager; all access is guarded by synchronizing on this map.
     */
    private static final Map<Object, List<Subject<Object, Object>>> sBus = new HashMap<>();
    private final List<Map.Entry<Object, Subject<Object, Object>>> mSubjects = new ArrayList<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public <T> void on(Object tag, Action1<T> action) {
        // One serialized subject per registration, so two registrations under the same tag are
        // removed separately, and concurrent post calls into one subject are serialized.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        synchronized (sBus) {
            List<Subject<Object, Object>> list = sBus.get(tag);
            if (list == null) sBus.put(tag, list = new ArrayList<>());
            list.add(subject);
        }
        mSubjects.add(new java.util.AbstractMap.SimpleEntry<Object, Subject<Object, Object>>(tag, subject));
        // The cast is unchecked; everyone posting to this tag must send values of type T.
        Observable<T> events = (Observable<T>) (Observable<?>) subject;
        // Delivery is moved to the main thread, so a post returns before the actions run. Errors
        // are only printed.
        mSubscriptions.add(events.observeOn(AndroidSchedulers.mainThread()).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (sBus) {
            // A copy is taken under the lock and the values are sent outside it, so registrations
            // can change while an event goes out. A tag with no registrations does nothing.
            list = sBus.get(tag) == null ? null : new ArrayList<>(sBus.get(tag));
        }
        if (list != null) {
            for (Subject<Object, Object> subject : list) subject.onNext(content);
        }
    }

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /** Ends this screen's subscriptions and takes its registrations off the bus. */
    public void clear() {
        // Ends the action subscriptions. The subjects are not completed; they are only dropped
        // from the bus below.
        mSubscriptions.unsubscribe();
        synchronized (sBus) {
            for (Map.Entry<Object, Subject<Object, Object>> e : mSubjects) {
                List<Subject<Object, Object>> list = sBus.get(e.getKey());
                if (list != null) {
                    list.remove(e.getValue());
                    // A tag whose last registration goes away is removed from the bus entirely.
                    if (list.isEmpty()) sBus.remove(e.getKey());
                }
            }
        }
        // Clearing the local list makes a second clear do nothing to the bus.
        mSubjects.clear();
    }
}
