// Stand-in for Fabric Answers' screen event (analytics service, not available here).
package com.crashlytics.android.answers;

public class ContentViewEvent {
    private String mContentName;

    public ContentViewEvent putContentName(String contentName) {
        mContentName = contentName;
        return this;
    }

    String getContentName() {
        return mContentName;
    }
}
