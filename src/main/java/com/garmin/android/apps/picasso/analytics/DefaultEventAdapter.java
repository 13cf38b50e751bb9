/*
 * Translates the app's generic analytics event and parameter names into provider-specific names
 * through two fixed lookup tables filled in the constructor; a name absent from a table comes back
 * as null from the HashMap lookup.
 */
package com.garmin.android.apps.picasso.analytics;

import java.util.HashMap;
import java.util.Map;

public class DefaultEventAdapter implements EventAdapter
{
   Map<String, String> mEventMap = new HashMap<String, String>();
   Map<String, String> mParamMap = new HashMap<String, String>();

   DefaultEventAdapter()
   {
      // For example, Analytics.Event.ADD_PROJECT ("add_project") is reported to the provider as
      // "create".
      mEventMap.put(Analytics.Event.ADD_PROJECT, "create");
      mEventMap.put(Analytics.Event.EDIT_PROJECT, "modify");
      mEventMap.put(Analytics.Event.SEND_PROJECT, "send");

      mParamMap.put(Analytics.Param.VALUE, "value");
      mParamMap.put(Analytics.Param.DEVICE_ID, "deviceid");
      mParamMap.put(Analytics.Param.CLOCK_TYPE, "clocktype");
      // Clock position is reported under "digitalpos" rather than its generic name
      // "clock_position".
      mParamMap.put(Analytics.Param.CLOCK_POSITION, "digitalpos");
      mParamMap.put(Analytics.Param.SEND_RESULT, "result");
   }

   @Override
   public String eventForAnalyticsEvent(String aAnalyticsEvent)
   {
      return mEventMap.get(aAnalyticsEvent);
   }

   @Override
   public String paramForAnalyticsParam(String aAnalyticsParam)
   {
      return mParamMap.get(aAnalyticsParam);
   }
}
