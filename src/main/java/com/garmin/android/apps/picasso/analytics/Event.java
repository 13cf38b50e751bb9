package com.garmin.android.apps.picasso.analytics;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable object representing an event tracking point.
 */
public class Event {

    /**
     * Defined tracked actions.
     */
    public abstract static class Actions {
        /**
         * These strings are the action names sent to every tracker, so changing one changes what
         * is reported.
         */
        public static final String ADD_PROJECT = "create";
        public static final String EDIT_PROJECT = "modify";
        public static final String SEND_PROJECT = "send";
    }

    /**
     * Defined event parameters constants.
     */
    public abstract static class Params {
        /**
         * These keys are the parameter names sent to every tracker; GoogleAnalyticsTracker matches
         * the same literals in its switch, so a rename must be made in both places.
         */
        public static final String DEVICE_ID = "deviceid";
        public static final String CLOCK_POSITION = "digitalpos";
        public static final String TEMPLATE_ID = "template";
        public static final String COLOR = "color";
        public static final String DIGITAL_STYLE = "digital-style";
        public static final String ANALOG_STYLE = "analog-style";
        public static final String SEND_RESULT = "result";
        /**
         * UmengTracker reads this key as a numeric event value when it parses as an integer.
         */
        public static final String VALUE = "value";

    }

    /**
     * Creates a new builder from scratch.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder object used to build Event objects.
     */
    public static final class Builder {
        /**
         * Backed by a HashMap, so appending the same key again replaces the earlier value, and
         * iteration order is not defined.
         */
        final HashMap<String, String> mParameters = Maps.newHashMap();

        private String mAction;

        /**
         * Sets the action chosen by the user.
         */
        public Builder setAction(final String action) {
            // Left null if never called; the event then carries a null action.
            mAction = action;

            return this;
        }

        /**
         * Appends a parameter to the event.
         */
        public Builder appendParameter(final String key, final String value) {
            mParameters.put(key, value);

            return this;
        }

        /**
         * Generates a final Event object.
         */
        public Event build() {
            return new Event(this);
        }


        private Builder() {
            // private constructor
        }
    }

    private final String mAction;
    private final Map<String, String> mParameters;

    private Event(final Builder builder) {
        // The event takes the builder's parameter map as it is, without copying it.
        mAction = builder.mAction;
        mParameters = builder.mParameters;
    }

    /**
     * Gets the action associated with the event.
     *
     * @return the action string
     */
    public String getAction() {
        return mAction;
    }

    /**
     * Gets the parameters of the event in a key / value map.
     *
     * @return the parameters map
     */
    public Map<String, String> getParameters() {
        return mParameters;
    }
}
