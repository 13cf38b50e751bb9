/*
 * Turns app actions into Event objects and forwards them, along with screen-view and session
 * calls, to one EventTracker. The constructor registers the Google Analytics, Umeng and Fabric
 * Answers trackers and then clears the opt-out flag. EventTracker starts with that flag set, so it
 * drops every call until then. Project events carry the device, the digital clock cell, the
 * template, the color and optional style parameters, all built by buildProjectEvent.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import com.garmin.android.apps.picasso.model.ProjectIntf;

public class EventTrackingService {

    private final EventTracker mEventTracker = new EventTracker();

    public EventTrackingService(final Context context) {
        mEventTracker.registerTracker(new GoogleAnalyticsTracker(context));
        mEventTracker.registerTracker(new UmengTracker(context));
        mEventTracker.registerTracker(new FabricAnswerTracker());
        // EventTracker starts opted out, so without this every call below would be dropped.
        mEventTracker.setAppOptOut(false);
    }

    public void startView(final Context context, final String screenName) {
        mEventTracker.startView(context, screenName);
    }

    public void endView(final Context context, final String screenName) {
        mEventTracker.endView(context, screenName);
    }

    public void endSession() {
        mEventTracker.endSession();
    }

    public void trackProjectCreation(final ProjectIntf project) {
        final Event builderEvent = buildProjectEvent(Event.Actions.ADD_PROJECT, project);
        mEventTracker.trackEvent(builderEvent);
    }

    public void trackProjectModification(final ProjectIntf project) {
        final Event builderEvent = buildProjectEvent(Event.Actions.EDIT_PROJECT, project);
        mEventTracker.trackEvent(builderEvent);
    }

    public void trackProjectSending(final String deviceId, final boolean result) {
        // The boolean result is sent as a code: true becomes "0" and false becomes "1".
        final Event builderEvent = Event.newBuilder().setAction(Event.Actions.SEND_PROJECT)
                .appendParameter(Event.Params.DEVICE_ID, deviceId)
                .appendParameter(Event.Params.SEND_RESULT, result ? "0" : "1").build();
        mEventTracker.trackEvent(builderEvent);
    }

    public Event buildProjectEvent(final String action, final ProjectIntf project) {
        // Template and analog parameters keep only the last character of their ids, so those
        // strings must be non-empty; an empty one makes substring throw. The color masks off the
        // top byte and prints six lowercase hex digits, e.g. 0xFF3366CC gives "#3366cc".
        final Event.Builder builder = Event.newBuilder()
                .setAction(action)
                .appendParameter(Event.Params.DEVICE_ID,
                        project.getDevice().getId())
                .appendParameter(Event.Params.CLOCK_POSITION,
                        Integer.toString(getClockPosition(project)))
                .appendParameter(Event.Params.TEMPLATE_ID,
                        project.getTemplate().substring(project.getTemplate().length() - 1))
                .appendParameter(Event.Params.COLOR,
                        String.format("#%06x", project.getColorTheme().getPrimaryColor() & 0xFFFFFF));

        // A style parameter is added only when the project has that clock face, so the map holds
        // four, five or six entries.
        if (project.getDigital().isPresent()) {
            builder.appendParameter(Event.Params.DIGITAL_STYLE,
                    project.getDigital().get().getFont().getServerId());
        }

        if (project.getAnalog().isPresent()) {
            final String analogId = project.getAnalog().get().getId();
            builder.appendParameter(Event.Params.ANALOG_STYLE,
                    analogId.substring(analogId.length() - 1));
        }

        return builder.build();
    }

    /**
     * Maps the digital clock's x,y to a cell of a 3x3 grid numbered row by row from 0 to 8, or
     * returns -1 when there is no digital clock. The thresholds assume coordinates in 0..1:
     * anything below a third falls in the first band, and anything at or above two thirds falls in
     * the last.
     */
    private int getClockPosition(final ProjectIntf project) {
        if (!project.getDigital().isPresent()) {
            return -1;
        }

        // Get 9 digital clock position
        final float x = project.getDigital().get().getX();
        final float y = project.getDigital().get().getY();

        final int posX;
        final int posY;

        if (x < 0.33333334f) {
            posX = 0;
        } else if (x < 0.6666667f) {
            posX = 1;
        } else {
            posX = 2;
        }

        if (y < 0.33333334f) {
            posY = 0;
        } else if (y < 0.6666667f) {
            posY = 1;
        } else {
            posY = 2;
        }

        // Row-major index: x=0.5 and y=0.8 give column 1 and row 2, so 1 + 2*3 = 7.
        return posX + posY * 3;
    }

}
