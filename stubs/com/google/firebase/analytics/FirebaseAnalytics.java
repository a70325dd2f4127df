// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: events are kept in this process only (in
// `events`, newest last) and are never sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike Firebase, which drops events with invalid or reserved names, this stub keeps
        // every event, storing a copy of params.
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
