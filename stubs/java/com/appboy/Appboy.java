// Stand-in for the Braze (Appboy) SDK (com.appboy:android-sdk-base), which the registry doesn't serve.
// A marketing/analytics service is not rebuilt: the current user and custom events are kept in memory.
package com.appboy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Appboy {
    private static Appboy instance;

    private final List<String> customEvents = new ArrayList<>();
    private String userId;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public synchronized void changeUser(String userId) {
        this.userId = userId;
    }

    public synchronized void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }
}
