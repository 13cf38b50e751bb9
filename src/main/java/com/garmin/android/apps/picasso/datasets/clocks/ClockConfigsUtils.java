/*
 * Loads clock configuration JSON from the app's assets and parses it with Gson into one of four
 * model types. Each public getter passes a file name and target class to fromConfigurationFile,
 * which reads the text through getJsonForConfigurationName and hands it to Gson. The text is read
 * from clockConfigs/<name>.json and decoded as UTF-8. Every getter catches any exception, prints
 * its stack trace and returns null, so callers must null-check the result.
 */
package com.garmin.android.apps.picasso.datasets.clocks;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garmin.android.apps.picasso.datasets.clocks.model.AnalogClockDialData;
import com.garmin.android.apps.picasso.datasets.clocks.model.AnalogClockHandData;
import com.garmin.android.apps.picasso.datasets.clocks.model.DigitalClockData;
import com.garmin.android.apps.picasso.datasets.clocks.model.DigitalPositionData;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class ClockConfigsUtils {


    /**
     * Read the configuration data from file.
     *
     * @param aContext      App context
     * @param aFileName     File to read
     * @param aClass        Type of expected data
     * @param <T>           Expected type
     * @return              Data object
     */
    private static <T>T fromConfigurationFile(@NonNull final Context aContext,
                                             @NonNull final String aFileName,
                                             Class<T> aClass) throws IOException {
        // A new Gson instance is created per call. Gson maps JSON fields onto the target class by
        // field name, and a syntax or type mismatch surfaces as a runtime exception that the
        // public getters catch.
        return new Gson().fromJson(getJsonForConfigurationName(aContext, aFileName), aClass);
    }


    private static String getJsonForConfigurationName(@NonNull final Context aContext,
                                                      @NonNull final String aFileName) throws IOException {
        // The name gets the folder prefix and extension added, so "digital1" opens
        // clockConfigs/digital1.json. A missing asset throws IOException. The asset manager is
        // taken from the application context.
        InputStream is = aContext.getApplicationContext().getAssets().open("clockConfigs/" + aFileName + ".json");

        // The buffer is sized from available() and then filled with a single read call.
        int size = is.available();

        byte[] buffer = new byte[size];

        is.read(buffer);

        is.close();

        // Bytes are decoded as UTF-8 whatever the device's default charset is.
        return new String(buffer, "UTF-8");
    }

    public static DigitalClockData getDigitalClockConfigurationData(@NonNull final Context aContext,
                                                                    @NonNull final String aFileName) {
        // Starts null so that any failure below, including a missing file or malformed JSON,
        // yields null; the other three getters follow the same pattern.
        DigitalClockData theData = null;
        try {
            theData = fromConfigurationFile(aContext, aFileName, DigitalClockData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theData;
    }

    public static DigitalPositionData getDigitalPositionConfigurationData(@NonNull final Context aContext,
                                                                          @NonNull final String aFileName) {
        DigitalPositionData theData = null;
        try {
            theData = fromConfigurationFile(aContext, aFileName, DigitalPositionData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theData;
    }

    public static AnalogClockDialData getAnalogDialConfigurationData(@NonNull final Context aContext,
                                                                     @NonNull final String aFileName) {
        AnalogClockDialData theData = null;
        try {
            theData = fromConfigurationFile(aContext, aFileName, AnalogClockDialData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theData;
    }

    public static AnalogClockHandData getAnalogHandConfigurationData(@NonNull final Context aContext,
                                                                     @NonNull final String aFileName) {
        AnalogClockHandData theData = null;
        try {
            theData = fromConfigurationFile(aContext, aFileName, AnalogClockHandData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theData;
    }
}
