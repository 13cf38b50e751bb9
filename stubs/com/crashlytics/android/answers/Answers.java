// Stand-in for Fabric Answers (analytics service, not available here): events are written to logcat.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view " + event.getContentName());
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom " + event.getName() + " " + event.getAttributes());
    }
}
