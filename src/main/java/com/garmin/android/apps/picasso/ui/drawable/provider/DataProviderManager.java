/*
 * Bundles the time, date, battery, step and distance providers that the drawables read, plus a
 * Formatter that turns their current values into display strings. Formatter is an inner class, so
 * each call reads the providers of the manager that created it and caches the last value and its
 * string, rebuilding the string only when the value changes. Builder is also an inner class:
 * newBuilder copies this manager's providers into a fresh Builder, a caller swaps some of them,
 * and build produces a new manager with its own Formatter. DEFAULT_PROVIDER wires in the
 * fixed-value providers.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DataProviderIntf;
import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;
import com.garmin.android.apps.picasso.util.DateFormatUtils;

import java.util.Calendar;
import java.util.Locale;

public class DataProviderManager {

    /**
     * Uses only constant providers, so strings from its formatter never change, e.g. steps
     * "12570", battery "100%", distance "5.0 mi".
     */
    public static final DataProviderManager DEFAULT_PROVIDER = new DataProviderManager(
        new StaticTimeProvider(),
        new StaticDateProvider(),
        new BatteryProvider(),
        new StepsProvider(),
        new DistanceProvider()
    );

    private DateTimeProviderIntf mTimeProvider;
    private DateTimeProviderIntf mDateProvider;
    private DataProviderIntf mStepProvider;
    private DataProviderIntf mBatteryProvider;
    private DataProviderIntf mDistanceProvider;

    private Formatter mFormatter;

    /**
     * Copies the builder's fields as they are; any setter never called leaves that provider null
     * here.
     */
    DataProviderManager(Builder builder) {
        this(builder.mTimeProvider, builder.mDateProvider, builder.mBatteryProvider,
            builder.mStepProvider, builder.mDistanceProvider);
    }

    DataProviderManager(DateTimeProviderIntf timeProvider, DateTimeProviderIntf dateProvider,
        DataProviderIntf batteryProvider, DataProviderIntf stepProvider,
        DataProviderIntf distanceProvider) {
        this.mTimeProvider =  timeProvider;
        this.mDateProvider = dateProvider;
        this.mBatteryProvider = batteryProvider;
        this.mStepProvider = stepProvider;
        this.mDistanceProvider = distanceProvider;

        // Each manager gets its own Formatter, so caches are never shared between managers built
        // from the same Builder.
        mFormatter = new Formatter();
    }

    public DateTimeProviderIntf timeProvider() {
        return mTimeProvider;
    }

    public DateTimeProviderIntf dateProvider() {
        return mDateProvider;
    }

    public DataProviderIntf stepProvider() {
        return mStepProvider;
    }

    public DataProviderIntf batteryProvider() {
        return mBatteryProvider;
    }

    public DataProviderIntf distanceProvider() {
        return mDistanceProvider;
    }

    public Formatter formatter() {
        return mFormatter;
    }

    /**
     * Pre-fills every provider from this manager, so a caller only needs to override the ones it
     * wants to change before build.
     */
    public Builder newBuilder() {
        return new Builder().setBatteryProvider(mBatteryProvider).setStepProvider(mStepProvider)
            .setTimeProvider(mTimeProvider).setDateProvider(mDateProvider).setDistanceProvider(mDistanceProvider);
    }

    /**
     * Holds one cached value and string per field, so repeated calls with an unchanged reading
     * return the same String instance without formatting again.
     */
    public class Formatter {
        private int mPreviousStep = 0;
        private String mPreviousFormattedStep;
        private int mPreviousBattery = 0;
        private String mPreviousFormattedBattery;
        private int mPreviousDay;
        private int mPreviousMonth;
        private String mPreviousFormattedDay;
        private String mPreviousFormattedDate;
        private int mPreviousShortDay;
        private double mPreviousDistance = 0.0;
        private String mPreviousFormattedDistance;
        /**
         * Read once when the Formatter is created, so the day/month order stays fixed for this
         * Formatter's lifetime.
         */
        private int mShortDateFormat = DateFormatUtils.getDateFormat();

        Formatter() {

        }

        public String formattedStep() {
            // The double is truncated toward zero by the cast, e.g. 12570.9 becomes 12570.
            int steps = (int) mStepProvider.provideValue();
            // The null check forces formatting on the first call even when the reading equals the
            // initial cached 0.
            if (steps != mPreviousStep || mPreviousFormattedStep == null) {
                mPreviousStep = steps;
                mPreviousFormattedStep = String.valueOf(steps);
            }
            return mPreviousFormattedStep;
        }

        public String formattedBattery() {
            int battery = (int) mBatteryProvider.provideValue();
            if (battery != mPreviousBattery || mPreviousFormattedBattery == null) {
                mPreviousBattery = battery;
                // "%d%%" appends a literal percent sign, e.g. 100 becomes "100%".
                mPreviousFormattedBattery = String.format(Locale.US, "%d%%", battery);
            }
            return mPreviousFormattedBattery;
        }

        public String formattedDate() {
            // Calendar.MONTH is zero-based, hence the month + 1 below; for month 5 and day 8 this
            // gives "06/08" in MMDD order, otherwise "08/06".
            int month = mDateProvider.provideTime().get(Calendar.MONTH);
            int day = mDateProvider.provideTime().get(Calendar.DAY_OF_MONTH);
            // No null check is needed because DAY_OF_MONTH is at least 1 and so never equals the
            // initial cached 0, which makes the first call always format.
            if (day != mPreviousDay || (month != mPreviousMonth)) {
                if (mShortDateFormat == DateFormatUtils.MMDD) {
                    mPreviousFormattedDate = String.format(Locale.US, "%02d/%02d", month + 1, day);
                } else {
                    mPreviousFormattedDate = String.format(Locale.US, "%02d/%02d", day, month + 1);
                }
                mPreviousDay = day;
                mPreviousMonth = month;
            }
            return mPreviousFormattedDate;
        }

        public String formattedDay() {
            int day = mDateProvider.provideTime().get(Calendar.DAY_OF_MONTH);
            // As in formattedDate, the initial cached 0 can never match a real day, so the first
            // call always formats.
            if (day != mPreviousShortDay) {
                mPreviousFormattedDay = String.format(Locale.US, "%d", day);
                mPreviousShortDay = day;
            }
            return mPreviousFormattedDay;
        }

        public String formattedDistance() {
            double distance = mDistanceProvider.provideValue();
            // Compares doubles exactly, so any change in the reading triggers a new string; the
            // null check covers a first reading of 0.0.
            if (distance != mPreviousDistance || mPreviousFormattedDistance == null) {
                mPreviousDistance = distance;
                // Rounds to one decimal with a fixed " mi" suffix, e.g. 5.0 becomes "5.0 mi".
                mPreviousFormattedDistance = String.format(Locale.US, "%.1f mi", distance);
            }
            return mPreviousFormattedDistance;
        }
    }

    /**
     * Non-static, so a Builder can only be created through an existing manager, normally by
     * newBuilder.
     */
    public final class Builder {
        DateTimeProviderIntf mTimeProvider;
        DateTimeProviderIntf mDateProvider;
        DataProviderIntf mStepProvider;
        DataProviderIntf mBatteryProvider;
        DataProviderIntf mDistanceProvider;

        public Builder setTimeProvider(DateTimeProviderIntf timeProvider) {
            mTimeProvider = timeProvider;
            return this;
        }

        public Builder setDateProvider(DateTimeProviderIntf provider) {
            mDateProvider = provider;
            return this;
        }

        public Builder setStepProvider(DataProviderIntf provider) {
            mStepProvider = provider;
            return this;
        }

        public Builder setBatteryProvider(DataProviderIntf provider) {
            mBatteryProvider = provider;
            return this;
        }

        public Builder setDistanceProvider(DataProviderIntf provider) {
            mDistanceProvider = provider;
            return this;
        }

        /**
         * Passes this builder to the package-private constructor, which reads all five fields.
         */
        public DataProviderManager build() {
            return new DataProviderManager(this);
        }
    }
}
