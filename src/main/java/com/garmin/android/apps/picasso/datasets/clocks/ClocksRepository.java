/*
 * Serves default digital and analog clock definitions, looked up either by watch shape or by
 * device name. The constructor fills four maps from those keys to resource configs that name JSON
 * asset files, and several keys share one config object. Each lookup reads the named files through
 * ClockConfigsUtils on every call and builds a fresh DigitalClock or AnalogClock from the parsed
 * data. It returns null when the key is unknown or either file fails to load. Digital positions
 * are turned into fractions of the layout's base width and height.
 */
package com.garmin.android.apps.picasso.datasets.clocks;

import android.content.Context;

import com.garmin.android.apps.picasso.datasets.clocks.model.AnalogClockDialData;
import com.garmin.android.apps.picasso.datasets.clocks.model.AnalogClockHandData;
import com.garmin.android.apps.picasso.datasets.clocks.model.AnalogClockResConfig;
import com.garmin.android.apps.picasso.datasets.clocks.model.DigitalClockData;
import com.garmin.android.apps.picasso.datasets.clocks.model.DigitalClockResConfig;
import com.garmin.android.apps.picasso.datasets.clocks.model.DigitalPositionData;
import com.garmin.android.apps.picasso.model.AnalogClock;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DigitalClock;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;

import java.util.HashMap;
import java.util.Map;

public class ClocksRepository implements ClocksDataSource {

        /**
         * Keys are compared with String equality, so lookups must match the constants below
         * exactly, including case and accented letters. Values are shared config instances, not
         * copies.
         */
        final Map<String, DigitalClockResConfig> mDigitalNames = new HashMap<>();
        final Map<String, AnalogClockResConfig> mAnalogNames = new HashMap<>();
        final Map<String, DigitalClockResConfig> mDigitalShapes = new HashMap<>();
        final Map<String, AnalogClockResConfig> mAnalogShapes = new HashMap<>();

        /**
         * Shape keys; these four are the only keys present in the two shape maps.
         */
        final static String ROUND = "Round Watch";
        final static String SEMIROUND = "Semi-Round Watch";
        final static String SQUARE = "Square Watch";
        final static String TALL = "Tall Watch";

        /**
         * Device keys contain accented letters, so for example "fenix 3" written with a plain e
         * finds no entry and the lookup returns null.
         */
        final static String FENIX3 = "fēnix 3";
        final static String TACTIX_BRAVO = "tactix Bravo";
        final static String QUATIX3 = "quatix 3";
        final static String FENIX3_HR = "fēnix 3 HR";
        final static String D2_BRAVO = "D2 Bravo";
        final static String D2_BRAVO_TITANIUM = "D2 Bravo Titanium";
        final static String FORERUNNER_230 = "Forerunner 230";
        final static String FORERUNNER_235 = "Forerunner 235";
        final static String FORERUNNER_630 = "Forerunner 630";
        final static String FORERUNNER_735XT = "Forerunner 735XT";
        final static String VIVOACTIVE = "vívoactive";
        final static String VIVOACTIVE_HR = "vívoactive HR";
        final static String FORERUNNER_920XT = "Forerunner 920XT";
        final static String EPIX = "epix";

        /**
         * Kept for the asset reads that happen on every lookup, not only during construction.
         */
        final private Context mContext;

        /**
         * Package-private, so code outside this package cannot call it directly;
         * ClocksRepositoryModule calls it. The two fill methods write to separate maps, so their
         * order does not matter, but both run here before any lookup can happen.
         */
        ClocksRepository(final Context aContext) {
                mContext = aContext;
                addAnalogConfigs();
                addDigitalConfigs();
        }

        @Override
        public DigitalClockIntf defaultDigitalClockForShape(final String aShape) {
                DigitalClockIntf theClock = null;
                // A null or unknown shape fails containsKey, since no null key is ever stored, and
                // the method returns null without touching the assets.
                if (mDigitalShapes.containsKey(aShape)) {
                        final DigitalClockResConfig theConfig = mDigitalShapes.get(aShape);
                        // There is no caching: each call rereads both JSON files and returns a new
                        // clock object.
                        theClock = createDigitalClock(theConfig.getStyleConfigFilename(), theConfig.getPositionConfigFilename());
                }
                return theClock;
        }

        @Override
        public DigitalClockIntf defaultDigitalClockForDevice(final String aName) {
                DigitalClockIntf theClock = null;
                // Same flow as the shape lookup, keyed by device name; for example "Forerunner
                // 235" resolves to the config holding digital2 and digital_position2.
                if (mDigitalNames.containsKey(aName)) {
                        final DigitalClockResConfig theConfig = mDigitalNames.get(aName);
                        theClock = createDigitalClock(theConfig.getStyleConfigFilename(), theConfig.getPositionConfigFilename());
                }
                return theClock;
        }

        @Override
        public AnalogClockIntf defaultAnalogClockForShape(final String aShape) {
                AnalogClockIntf theClock = null;
                if (mAnalogShapes.containsKey(aShape)) {
                        final AnalogClockResConfig theConfig = mAnalogShapes.get(aShape);
                        // The hand file name is passed first, matching the parameter order of
                        // createAnalogClock. A null return here means the key was found but a file
                        // failed to load or parse.
                        theClock = createAnalogClock(theConfig.getHandConfigFilename(), theConfig.getDialConfigFilename());
                }
                return theClock;
        }

        @Override
        public AnalogClockIntf defaultAnalogClockForDevice(final String aName) {
                AnalogClockIntf theClock = null;
                if (mAnalogNames.containsKey(aName)) {
                        final AnalogClockResConfig theConfig = mAnalogNames.get(aName);
                        theClock = createAnalogClock(theConfig.getHandConfigFilename(), theConfig.getDialConfigFilename());
                }
                return theClock;
        }

        private void addAnalogConfigs() {
                // Each config pairs a dial and a hand asset name. These strings become
                // clockConfigs/<name>.json paths once ClockConfigsUtils loads them.
                final AnalogClockResConfig theRoundClock = new AnalogClockResConfig("analog_dial1", "analog_hand1");
                final AnalogClockResConfig theSemiRoundClock = new AnalogClockResConfig("analog_dial2", "analog_hand2");
                final AnalogClockResConfig theSquareClock = new AnalogClockResConfig("analog_dial3", "analog_hand3");
                final AnalogClockResConfig theTallClock = new AnalogClockResConfig("analog_dial4", "analog_hand4");
                // The fifth config is registered only under device names, never under a shape, so
                // it can be reached only through defaultAnalogClockForDevice.
                final AnalogClockResConfig theEpixClock = new AnalogClockResConfig("analog_dial5", "analog_hand5");

                mAnalogShapes.put(ROUND, theRoundClock);
                mAnalogShapes.put(SEMIROUND, theSemiRoundClock);
                mAnalogShapes.put(SQUARE, theSquareClock);
                mAnalogShapes.put(TALL, theTallClock);

                // Six devices share the round config, four the semi-round, one each the square and
                // the tall, and two the fifth. The digital table below mirrors this grouping key
                // for key.
                mAnalogNames.put(FENIX3, theRoundClock);
                mAnalogNames.put(TACTIX_BRAVO, theRoundClock);
                mAnalogNames.put(QUATIX3, theRoundClock);
                mAnalogNames.put(FENIX3_HR, theRoundClock);
                mAnalogNames.put(D2_BRAVO, theRoundClock);
                mAnalogNames.put(D2_BRAVO_TITANIUM, theRoundClock);

                mAnalogNames.put(FORERUNNER_230, theSemiRoundClock);
                mAnalogNames.put(FORERUNNER_235, theSemiRoundClock);
                mAnalogNames.put(FORERUNNER_630, theSemiRoundClock);
                mAnalogNames.put(FORERUNNER_735XT, theSemiRoundClock);

                mAnalogNames.put(VIVOACTIVE, theSquareClock);

                mAnalogNames.put(VIVOACTIVE_HR, theTallClock);

                mAnalogNames.put(EPIX, theEpixClock);
                mAnalogNames.put(FORERUNNER_920XT, theEpixClock);
        }

        private void addDigitalConfigs() {
                // Each config pairs a style file with a position file. The numbering matches the
                // analog table, so a device gets digital and analog defaults from the same group,
                // and the fifth again has no shape key.
                final DigitalClockResConfig theRoundClock = new DigitalClockResConfig("digital1", "digital_position1");
                final DigitalClockResConfig theSemiRoundClock = new DigitalClockResConfig("digital2", "digital_position2");
                final DigitalClockResConfig theSquareClock = new DigitalClockResConfig("digital3", "digital_position3");
                final DigitalClockResConfig theTallClock = new DigitalClockResConfig("digital4", "digital_position4");
                final DigitalClockResConfig theEpixClock = new DigitalClockResConfig("digital5", "digital_position5");

                mDigitalShapes.put(ROUND, theRoundClock);
                mDigitalShapes.put(SEMIROUND, theSemiRoundClock);
                mDigitalShapes.put(SQUARE, theSquareClock);
                mDigitalShapes.put(TALL, theTallClock);

                mDigitalNames.put(FENIX3, theRoundClock);
                mDigitalNames.put(TACTIX_BRAVO, theRoundClock);
                mDigitalNames.put(QUATIX3, theRoundClock);
                mDigitalNames.put(FENIX3_HR, theRoundClock);
                mDigitalNames.put(D2_BRAVO, theRoundClock);
                mDigitalNames.put(D2_BRAVO_TITANIUM, theRoundClock);

                mDigitalNames.put(FORERUNNER_230, theSemiRoundClock);
                mDigitalNames.put(FORERUNNER_235, theSemiRoundClock);
                mDigitalNames.put(FORERUNNER_630, theSemiRoundClock);
                mDigitalNames.put(FORERUNNER_735XT, theSemiRoundClock);

                mDigitalNames.put(VIVOACTIVE, theSquareClock);

                mDigitalNames.put(VIVOACTIVE_HR, theTallClock);

                mDigitalNames.put(EPIX, theEpixClock);
                mDigitalNames.put(FORERUNNER_920XT, theEpixClock);
        }


        /**
         * Both files are loaded before either result is checked, so a missing style file still
         * costs a read of the position file.
         */
        private DigitalClockIntf createDigitalClock(final String aClockDataFile,
                                                    final String aPositionDataFile) {
                final DigitalClockData theData = ClockConfigsUtils.getDigitalClockConfigurationData(mContext, aClockDataFile);
                final DigitalPositionData thePositionData = ClockConfigsUtils.getDigitalPositionConfigurationData(mContext, aPositionDataFile);
                final DigitalClockIntf theClock;

                // This guard is needed because the overload below dereferences both objects
                // without checking them.
                if (theData == null || thePositionData == null) {
                        theClock = null;
                }
                else {
                        theClock = createDigitalClock(theData, thePositionData);
                }
                return theClock;
        }

        /**
         * Copies the style fields directly and normalizes the geometry: X is centerX over
         * baseWidth, Y is centerY over baseHeight, and width is width over baseWidth.
         */
        private DigitalClockIntf createDigitalClock(DigitalClockData theData, DigitalPositionData thePositionData) {
                final DigitalClock theClock = new DigitalClock();
                theClock.setTextColor(theData.getTextColor());
                theClock.setStrokeColor(theData.getStrokeColor());
                theClock.setFontFamily(theData.getFontFamily());
                theClock.setScaleX(theData.getScaleX());
                // The float cast forces floating-point division, so centerX 120 on baseWidth 240
                // gives 0.5 rather than 0. A zero base gives Infinity or NaN instead of an
                // exception.
                theClock.setX((float) thePositionData.getCenterX() / thePositionData.getBaseWidth());
                theClock.setY((float) thePositionData.getCenterY() / thePositionData.getBaseHeight());
                // Width is scaled by the base width, so a clock 180 wide on a base 240 wide gives
                // 0.75.
                theClock.setWidth((float) thePositionData.getWidth() / thePositionData.getBaseWidth());
                return theClock;
        }


        private AnalogClockIntf createAnalogClock(final String aHandDataFile, final String aDialDataFile) {
                final AnalogClockIntf theClock;
                // The dial is read before the hand, the reverse of the parameter order; if either
                // is null, the whole clock is null.
                final AnalogClockDialData theDialData = ClockConfigsUtils.getAnalogDialConfigurationData(mContext, aDialDataFile);
                final AnalogClockHandData theHandData = ClockConfigsUtils.getAnalogHandConfigurationData(mContext, aHandDataFile);
                if (theDialData == null || theHandData == null) {
                        theClock = null;
                }
                else theClock = createAnalogClock(theHandData, theDialData);
                return theClock;
        }

        private AnalogClockIntf createAnalogClock(AnalogClockHandData theHandData, AnalogClockDialData theDialData) {
                final AnalogClock theClock = new AnalogClock();
                // Only the dial comes from dial data. The base, hour, minute and second circles
                // and the three hands all come from hand data.
                theClock.setDial(theDialData.getDial());
                theClock.setBaseCircle(theHandData.getBaseCircle());
                theClock.setHourCircle(theHandData.getHourCircle());
                theClock.setMinuteCircle(theHandData.getMinuteCircle());
                theClock.setSecondCircle(theHandData.getSecondCircle());
                theClock.setHourHand(theHandData.getHourHand());
                theClock.setMinuteHand(theHandData.getMinuteHand());
                theClock.setSecondHand(theHandData.getSecondHand());
                return theClock;
        }
}
