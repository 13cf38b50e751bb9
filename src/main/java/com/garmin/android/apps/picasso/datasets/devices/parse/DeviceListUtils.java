package com.garmin.android.apps.picasso.datasets.devices.parse;

import android.content.res.AssetManager;
import android.graphics.Rect;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.model.Device;
import com.garmin.android.apps.picasso.model.RawXmlDevice;
import com.garmin.android.apps.picasso.util.Size;
import com.google.common.base.CharMatcher;
import com.google.common.base.MoreObjects;
import com.google.common.base.Splitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Contains utils method for parsing the devices xml
 */
public class DeviceListUtils {

	/**
	 *
	 * Parse the device xml and the filter the devices that have watchface as app type<br>
	 * And merge the useful data into simulator models
	 * @return the list of observable devices type
	 */
	public static Observable<List<Device>> parseDevices() {
		return parseDeviceList()
				.map(new Func1<List<RawXmlDevice>, List<Device>>() {
					@Override
					public List<Device> call(List<RawXmlDevice> aRawXmlDevices) {
						return filterWatchDevice(aRawXmlDevices);
					}
				});
	}

	public static Observable<List<RawXmlDevice>> parseDeviceList() {
		// Parsing is deferred to subscription time, and each subscription re-reads the asset.
		// Failures reach subscribers through onError instead of being thrown here.
		return Observable.defer(new Func0<Observable<List<RawXmlDevice>>>() {
			@Override
			public Observable<List<RawXmlDevice>> call() {
				Observable<List<RawXmlDevice>> theResult;
				try {
					theResult = Observable.just(parseDeviceList(Picasso.getContext().getResources().getAssets(), "devices.xml"));
				} catch (Exception aException) {
					theResult = Observable.error(aException);
				}
				return theResult;
			}
		});
	}

	public static List<RawXmlDevice> parseDeviceList(AssetManager aAssets, String aDeviceXmlFile) throws IOException, XmlPullParserException {
		InputStream theInputStream = aAssets.open(aDeviceXmlFile);
		try {
			XmlPullParser theXmlParser = XmlPullParserFactory.newInstance().newPullParser();
			// A null encoding lets the parser detect it from the stream.
			theXmlParser.setInput(theInputStream, null);
			// This moves past START_DOCUMENT onto the root tag, which must be monkeybrains.
			theXmlParser.next();
			return new DeviceListParser().parse(theXmlParser);
		} finally {
			theInputStream.close();
		}
	}

	/**
	 * 1. Filter the devices that supports watch face<br>
	 * 2. Merge the useful data into simulator models
	 * <p>
	 * Devices with a name whose id contains "watch" are template devices; their name
	 * is used as the template shape. Devices with a name whose id does not contain
	 * "watch" are the raw devices that become simulator models.<br>
	 * <p>
	 * Devices whose name field is not set are simulator devices, with an id suffixed
	 * with _sim like fenix2_sim. The shape, thumbnail, resolution and region of a
	 * named device are taken from its matching _sim device.
	 */
	private static List<Device> filterWatchDevice(List<RawXmlDevice> aRawXmlDevices) {
		List<RawXmlDevice> theRawDevices = new ArrayList<RawXmlDevice>();
		List<RawXmlDevice> theSimDevices = new ArrayList<RawXmlDevice>();
		List<RawXmlDevice> theTemplateDevices = new ArrayList<RawXmlDevice>();
		List<RawXmlDevice> theSimTemplateDevices = new ArrayList<RawXmlDevice>();
		for (RawXmlDevice theDevice : aRawXmlDevices) {
			// Devices without the watchface app type are dropped entirely.
			if(theDevice.mAppTypes != null && theDevice.mAppTypes.contains("watchface")) {
				if (theDevice.mName == null) {
					if (theDevice.mId.toLowerCase().contains("watch")) {
						theSimTemplateDevices.add(theDevice);
					} else {
						theSimDevices.add(theDevice);
					}
				} else {
					if (theDevice.mId.toLowerCase().contains("watch")) {
						theTemplateDevices.add(theDevice);
					} else {
						theRawDevices.add(theDevice);
					}
				}
			}
		}

		// Pass 1: copy the required properties from the _sim devices into the template and raw devices
		for (RawXmlDevice theDevice : theTemplateDevices) {
			// A pair is matched by id plus "_sim", ignoring case, so "fenix3" matches
			// "FENIX3_sim". The first match wins. Without a match, the device keeps the values
			// from its own entry.
			final String theSimId = theDevice.mId + "_sim";
			for (RawXmlDevice theSimDevice : theSimTemplateDevices) {
				if (theSimDevice.mId.equalsIgnoreCase(theSimId)) {
					theDevice.mShape = theSimDevice.mShape;
					theDevice.mThumbnail = theSimDevice.mThumbnail;
					// Copies are made so the paired devices do not share Size or Rect instances.
					theDevice.mResolution = new Size(theSimDevice.mResolution);
					theDevice.mRegion = new Rect(theSimDevice.mRegion);
					break;
				}
			}
		}
		for (RawXmlDevice theDevice : theRawDevices) {
			final String theSimId = theDevice.mId + "_sim";
			for (RawXmlDevice theSimDevice : theSimDevices) {
				if (theSimDevice.mId.equalsIgnoreCase(theSimId)) {
					theDevice.mShape = theSimDevice.mShape;
					theDevice.mThumbnail = theSimDevice.mThumbnail;
					theDevice.mResolution = new Size(theSimDevice.mResolution);
					theDevice.mRegion = new Rect(theSimDevice.mRegion);
					break;
				}
			}
		}

		// Pass 2: give each raw device the name of the template device with the same resolution and shape
		for (RawXmlDevice thePrimaryDevice : theRawDevices) {
			for (RawXmlDevice theTemplateDevice : theTemplateDevices) {
				if (thePrimaryDevice.mResolution.equals(theTemplateDevice.mResolution) &&
						thePrimaryDevice.mShape.equals(theTemplateDevice.mShape)) {
					thePrimaryDevice.mTemplateShape = theTemplateDevice.mName;
					break;
				}
			}
		}

		// Generate the simulator models
		List<Device> theDevices = new ArrayList<Device>();
		for (RawXmlDevice theDevice : theRawDevices) {
			// A raw device that matched no template is left out of the result.
			if (theDevice.mTemplateShape != null) {
				// A name such as "fēnix 3 / tactix Bravo" yields two Devices that share the id,
				// template shape and resolution.
				List<String> theNames = Splitter.on('/').trimResults().omitEmptyStrings().splitToList(theDevice.mName);
				for (String theName : theNames) {
					// Every lowercase "xt" is upper-cased, not only a suffix. The names are
					// cleaned before the thumbnail lookup, so the switch keys must match the
					// cleaned form.
					theName = CharMatcher.anyOf("®™").removeFrom(theName).replace("xt", "XT");
					theDevices.add(
							new Device(
									theDevice.mId,
									theName,
									theDevice.mTemplateShape,
									MoreObjects.firstNonNull(deviceNameToThumbnailId(theName), theDevice.mId),
									new Size(theDevice.mResolution)
							)
					);
				}
			}
		}

		return theDevices;
	}

	/**
	 * Matches exact, case-sensitive names only, and returns null for any other name.
	 */
	private static String deviceNameToThumbnailId(String aDeviceName) {
		String thumbnailId = null;
		switch(aDeviceName) {
			case "fēnix 3":
				thumbnailId = "fenix3";
				break;
			case "tactix Bravo":
				thumbnailId = "tactix_bravo";
				break;
			case "quatix 3":
				thumbnailId = "quatix3";
				break;
		}
		return thumbnailId;
	}
}
