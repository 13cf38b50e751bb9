/*
 * Reports screens and events to Umeng's MobclickAgent. The constructor sets agent-wide options,
 * including turning off automatic activity duration tracking, so page timing depends on the paired
 * start and end calls here. Events go out with their parameters, and an integer "value" parameter
 * is split off as the numeric event value.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import com.garmin.android.apps.picasso.util.NumberUtils;
import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Umeng's implementation of the tracker.
 */
@SuppressWarnings("deprecation")
public class UmengTracker extends Tracker {

    private final Context mContext;

    /**
     * Constructor.
     *
     * @param context
     */
    public UmengTracker(final Context context) {
        mContext = context;
        MobclickAgent.setDebugMode(false);

        MobclickAgent.setCheckDevice(false);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    void startScreenView(final Context context, final String screen) {
        // Resume followed by page start here mirrors page end followed by pause in endScreenView,
        // so each screen's page calls nest inside the activity's calls.
        MobclickAgent.onResume(context);
        MobclickAgent.onPageStart(screen);
    }

    @Override
    void endScreenView(final Context context, final String screen) {
        MobclickAgent.onPageEnd(screen);
        MobclickAgent.onPause(context);
    }

    @Override
    void endSession() {
        // Nothing to do here
    }

    @Override
    void trackEvent(final Event eventData) {
        final Map<String, String> params = Maps.newHashMap();
        Integer value = null;
        for (final String key : eventData.getParameters().keySet()) {
            boolean processed = false;

            // Only a "value" entry that parses to an integer is pulled out; otherwise it stays in
            // params as text. E.g. {value="12", color="#3366cc"} sends only color in params, with
            // value 12, through onEventValue.
            if (key.equals(Event.Params.VALUE)) {
                final Optional<Integer> intValue
                        = NumberUtils.parseInt(eventData.getParameters().get(key));

                if (intValue.isPresent()) {
                    value = intValue.get();
                    processed = true;
                }
            }

            if (!processed) {
                params.put(key, eventData.getParameters().get(key));
            }
        }

        // When no integer value was parsed, the plain onEvent call is used.
        if (value == null) {
            MobclickAgent.onEvent(mContext, eventData.getAction(), params);
        } else {
            MobclickAgent.onEventValue(mContext, eventData.getAction(), params, value);
        }
    }
}
