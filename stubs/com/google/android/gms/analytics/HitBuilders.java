// Stand-in for Google Analytics' hit builders (analytics service, not available here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder setCustomDimension(int index, String value) {
            mHit.put("&cd" + index, value);
            return this;
        }

        public EventBuilder setCategory(String category) {
            mHit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("&ea", action);
            return this;
        }

        public Map<String, String> build() {
            mHit.put("&t", "event");
            return new HashMap<>(mHit);
        }
    }
}
