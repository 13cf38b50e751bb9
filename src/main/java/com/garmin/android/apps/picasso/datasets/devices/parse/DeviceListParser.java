/*
 * Turns a device-description XML stream into a list of RawXmlDevice objects by walking an
 * XmlPullParser through nested elements. parse starts at the monkeybrains root and descends into
 * devices, then into each device, whose resolution, image and app_types children each have their
 * own reader. Each reader checks its own start tag with require and leaves the parser on the
 * matching end tag, so the caller's next() loop can carry on. skip passes over any unknown element
 * whole, and the DisplayInfo holder carries the image data back to readDevice.
 */
package com.garmin.android.apps.picasso.datasets.devices.parse;

import android.graphics.Point;
import android.graphics.Rect;

import com.garmin.android.apps.picasso.model.RawXmlDevice;
import com.garmin.android.apps.picasso.util.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Devices list parser
 */
public class DeviceListParser {

	/**
	 * A null namespace makes every require check match on tag name alone, whatever namespace the
	 * tag is in.
	 */
	private static final String NS = null;
	private static final String MONKEYBRAINS = "monkeybrains";
	private static final String DEVICES = "devices";
	private static final String DEVICE = "device";
	private static final String ID = "id";
	private static final String PART_NUMBER = "part_number";
	private static final String NAME = "name";
	private static final String RESOLUTION = "resolution";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String IMAGE = "image";
	private static final String FILENAME = "filename";
	private static final String DISPLAY = "display";
	private static final String SHAPE = "shape";
	private static final String REGION = "region";
	private static final String POINT = "point";
	private static final String X = "x";
	private static final String Y = "y";
	private static final String APPTYPE = "app_types";
	private static final String APP = "app";

	/**
	 * The parser must already sit on the monkeybrains start tag; a freshly created parser has to
	 * be advanced first, or require throws XmlPullParserException.
	 */
	public List<RawXmlDevice> parse(XmlPullParser aParser) throws IOException, XmlPullParserException {
		return readDeviceFromFile(aParser);
	}

	private List<RawXmlDevice> readDeviceFromFile(XmlPullParser aParser) throws  XmlPullParserException, IOException {
		List<RawXmlDevice> theDeviceList = new ArrayList<RawXmlDevice>();
		aParser.require(XmlPullParser.START_TAG, NS, MONKEYBRAINS);
		// END_TAG here can only be the root's own end tag, because every child start tag is
		// consumed through its end tag by readDeviceList or skip.
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (aParser.getName().equals(DEVICES)) {
				// If several devices elements occur, only the last one's list survives, since each
				// assignment replaces the previous list.
				theDeviceList = readDeviceList(aParser);
			} else {
				skip(aParser);
			}
		}
		return theDeviceList;
	}

	private List<RawXmlDevice> readDeviceList(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, DEVICES);
		List<RawXmlDevice> theDeviceList = new ArrayList<RawXmlDevice>();
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (aParser.getName().equals(DEVICE)) {
				RawXmlDevice theDevice = readDevice(aParser);
				if (null != theDevice) {
					theDeviceList.add(theDevice);
				}
			} else {
				skip(aParser);
			}
		}
		return theDeviceList;
	}

	private RawXmlDevice readDevice(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, DEVICE);
		// Attributes are looked up without a namespace; a missing attribute yields null, which is
		// passed to RawXmlDevice unchanged.
		String theDeviceId = aParser.getAttributeValue(null, ID);
		String theDevicePartNumber = aParser.getAttributeValue(null, PART_NUMBER);
		String theDeviceName = aParser.getAttributeValue(null, NAME);
		Size theResolution = null;
		DisplayInfo theDisplayInfo = null;
		// These stay null when the device lacks the matching child tag; a repeated child
		// overwrites the earlier value.
		ArrayList<String> theAppTypes = null;
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String theName = aParser.getName();
			if (theName.equals(RESOLUTION)) {
			   theResolution = readResolution(aParser);
			} else if (theName.equals(IMAGE)) {
				theDisplayInfo = readDisplayInfo(aParser);
			} else if (theName.equals(APPTYPE)) {
				theAppTypes = readAppTypes(aParser);
			} else {
				skip(aParser);
			}
		}

		// A device without an image tag gets a null shape, region and file name.
		String theShape = null;
		if (null != theDisplayInfo) {
			theShape = theDisplayInfo.shape;
		}
		Rect theRegion = (null != theDisplayInfo ? theDisplayInfo.region: null);
		String theFileName = null;
		if (null != theDisplayInfo) {
			theFileName = theDisplayInfo.fileName;
		}
		return new RawXmlDevice(theDeviceId, theDevicePartNumber, theDeviceName, theShape, theResolution, theFileName, theRegion, theAppTypes);
	}

	// Reads the width and height attributes of a resolution tag.
	// Returns null if they are not valid integers.
	private Size readResolution(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, RESOLUTION);

		String theWidth = aParser.getAttributeValue(null, WIDTH);
		String theHeight = aParser.getAttributeValue(null, HEIGHT);

		// nextTag needs the resolution element to hold nothing but whitespace before its end tag;
		// text or a child element makes it throw.
		aParser.nextTag();
		aParser.require(XmlPullParser.END_TAG, NS, RESOLUTION);

		Size theResolution = null;
		// A missing attribute hands parseInt null, and a non-numeric one fails as well; either way
		// the trace is printed and null is returned, so width="240" height="abc" gives a null
		// resolution.
		try {
			theResolution = new Size(Integer.parseInt(theWidth), Integer.parseInt(theHeight));
		} catch (Exception aEx) {
			aEx.printStackTrace();
		}

		return theResolution;
	}

	// Parses the contents of an image tag. Reads the shape of its display tag
	// and hands the region tag off to readRegion.
	private DisplayInfo readDisplayInfo(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, IMAGE);
		DisplayInfo theDisplayInfo = new DisplayInfo();
		// A missing filename attribute leaves fileName null.
		theDisplayInfo.fileName= aParser.getAttributeValue(null, FILENAME);
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (aParser.getName().equals(DISPLAY)){

				aParser.require(XmlPullParser.START_TAG, NS, DISPLAY);
				theDisplayInfo.shape = aParser.getAttributeValue(null, SHAPE);
				// This inner loop consumes the display element through its end tag, so the outer
				// loop's next() moves past it; a later region replaces an earlier one.
				while (aParser.next() != XmlPullParser.END_TAG) {
					if (aParser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					if (aParser.getName().equals(REGION)) {
						theDisplayInfo.region = readRegion(aParser);
					} else {
						skip(aParser);
					}
				}
			} else {
				skip(aParser);
			}
		}
		return theDisplayInfo;
	}

	// Parses the contents of a region tag. It must contain four points; the
	// first and the third one are taken as the corners of the rectangle.
	private Rect readRegion(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, REGION);
		List<Point> thePoints = new ArrayList<Point>();
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (aParser.getName().equals(POINT)){

				aParser.require(XmlPullParser.START_TAG, NS, POINT);
				String theX= aParser.getAttributeValue(null, X);
				String theY= aParser.getAttributeValue(null, Y);
				// A point whose x or y does not parse is printed and left out, so it counts
				// against the four-point check below.
				try {
					thePoints.add(new Point(Integer.parseInt(theX), Integer.parseInt(theY)));
				} catch (Exception aEx) {
					aEx.printStackTrace();
				}
				aParser.nextTag();
				aParser.require(XmlPullParser.END_TAG, NS, POINT);
			} else {
				skip(aParser);
			}
		}
		// Example: points (0,0), (218,0), (218,218), (0,218) give Rect(0,0,218,218); file order
		// decides which corners are used, and the second and fourth points are ignored. The
		// exception is unchecked and propagates out of parse.
		if (thePoints.size() != 4) {
			throw new IllegalArgumentException("Region format error");
		}
		return new Rect(thePoints.get(0).x, thePoints.get(0).y, thePoints.get(2).x, thePoints.get(2).y);
	}

	// Parses the app_types tag and collects the id of each app tag.
	private ArrayList<String> readAppTypes(XmlPullParser aParser) throws IOException, XmlPullParserException {
		aParser.require(XmlPullParser.START_TAG, NS, APPTYPE);
		ArrayList<String> theAppTypes = new ArrayList<String>();
		while (aParser.next() != XmlPullParser.END_TAG) {
			if (aParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (aParser.getName().equals(APP)){

				aParser.require(XmlPullParser.START_TAG, NS, APP);
				// An app tag without an id adds null to the list.
				String theId= aParser.getAttributeValue(null, ID);
				theAppTypes.add(theId);
				aParser.nextTag();
				aParser.require(XmlPullParser.END_TAG, NS, APP);
			} else {
				skip(aParser);
			}
		}
		return theAppTypes;
	}

	/**
	 * Must be called on a start tag; it counts nested start and end tags until the parser sits on
	 * the element's matching end tag. For <a><b/></a>, depth goes 1, 2, 1, 0. Text and other
	 * events leave depth unchanged.
	 */
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

	/**
	 * Mutable holder that lets readDisplayInfo return file name, shape and region together;
	 * readDevice copies each field out, and a null field means its attribute or tag was absent.
	 */
	private class DisplayInfo {
		public String shape;
		public String fileName;
		public Rect region;
	}
}
