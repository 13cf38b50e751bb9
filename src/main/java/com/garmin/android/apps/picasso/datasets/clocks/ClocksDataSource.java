package com.garmin.android.apps.picasso.datasets.clocks;

import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;

/**
 * Interface for data source granting access to the default clock data.
 */

public interface ClocksDataSource {


    /**
     * Retrieve the default digital clock for the specified shape of the device
     *
     * @param aShape       The device shape, one of: Round Watch, Semi-Round Watch, Square Watch, Tall Watch
     * @return             A Digital Clock object, or null in case the shape is invalid.
     */
    DigitalClockIntf defaultDigitalClockForShape(final String aShape);

    /**
     * Retrieve the default digital clock for the specified device.
     * @param aName        The name of the device
     * @return             A Digital Clock object, or null in case the device name is not supported.
     */
    DigitalClockIntf defaultDigitalClockForDevice(final String aName);

    /**
     * Retrieve the default analog clock for the specified device shape. The analog clock
     * group is a complex one and is composed of the background dial and the time hands,
     * so all those will be retrieved via one single accessor.
     * This method will return a null object in case the provided shape is not supported.
     *
     * @param aShape       The shape of the device
     * @return             An analog clock object
     */
    AnalogClockIntf defaultAnalogClockForShape(final String aShape);

    /**
     * Retrieve the default analog clock for the specified device name. The analog clock
     * group is a complex one and is composed of the background dial and the time hands,
     * so all those will be retrieved via one single accessor.
     * This method will return a Null object in case the provided device name is not supported.
     *
     * @param aName        The name of the device
     * @return             An analog clock object
     */
    AnalogClockIntf defaultAnalogClockForDevice(final String aName);
}
