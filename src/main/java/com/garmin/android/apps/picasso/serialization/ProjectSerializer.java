/*
 * Converts between the in-memory project model and one UTF-8 JSON file per project, using Gson and
 * a path provider that maps a project UUID to its file. Saving copies each project field and each
 * present clock into the plain Serialized* holder classes and writes them as JSON. Loading reads
 * the file back into those holders and rebuilds a Project with its clocks. Neither direction
 * throws: a failed save reports false and a failed load returns null. Loading by UUID resolves the
 * same path mapping used when saving.
 */
package com.garmin.android.apps.picasso.serialization;

import com.garmin.android.apps.picasso.model.AnalogClock;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DigitalClock;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.Project;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectSerializer implements ProjectSerializerIntf {

    private final Gson mGson;
    /**
     * Maps a project UUID to the File that holds its JSON; used by both saving and loading by
     * UUID.
     */
    PathIntf mPath;

    @Inject
    public ProjectSerializer(final PathIntf aPathIntf) {
        mPath = aPathIntf;
        mGson = new GsonBuilder().create();
    }

    @Override
    public boolean saveProject(final ProjectIntf aProject) {
        boolean isSaved;
        try {
            final SerializedProject theSerializedSerializedProject = getSerializedProject(aProject);
            final File theProjectFile = mPath.getProjectFilePath(theSerializedSerializedProject.uuid);
            // Missing parent directories and the file are created before the stream opens; the
            // results of mkdirs and createNewFile are not checked, so a failure shows up as an
            // exception from FileOutputStream and a false result.
            if (!theProjectFile.exists()) {
                theProjectFile.getParentFile().mkdirs();
                theProjectFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so each save fully replaces the
            // previous JSON; UTF-8 matches the reader in loadProject.
            final BufferedWriter theWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(theProjectFile), Charset.forName("UTF-8")));
            try {
                final String theProjectData = mGson.toJson(theSerializedSerializedProject);
                theWriter.write(theProjectData);
            } finally {
                // Closing flushes the buffered text to disk, so without it the JSON could be lost.
                // It runs even when write throws, and that exception then reaches the catch below.
                theWriter.close();
            }
            isSaved = true;
        } catch (Exception aEx) {
            // Any failure, including a null project or an I/O error, prints the trace and yields
            // false; if writing failed midway, an empty or partial file may remain.
            aEx.printStackTrace();
            isSaved = false;
        }
        return isSaved;
    }

    /**
     * Reads the whole file, parses it and rebuilds a Project. It returns null for a missing or
     * unreadable file, for malformed JSON, or for content that parses to null, such as an empty
     * file.
     */
    @Override
    public ProjectIntf loadProject(final String aFilePath) {
        Project theProject = null;
        try {
            final BufferedReader theReader = new BufferedReader(new InputStreamReader(new FileInputStream(aFilePath), Charset.forName("UTF-8")));
            try {
                final StringBuilder theSb = new StringBuilder();
                String theLine;
                // readLine strips line breaks, so lines are joined with nothing between them; Gson
                // writes newlines inside strings as escapes, so JSON from saveProject reads back
                // unchanged.
                while ((theLine = theReader.readLine()) != null) {
                    theSb.append(theLine);
                }
                final SerializedProject theSerializedProject = mGson.fromJson(theSb.toString(), SerializedProject.class);
                if (theSerializedProject != null) {
                    // A file without a creationDate key leaves the long at 0, so the file's
                    // last-modified time is used instead.
                    if (theSerializedProject.creationDate == 0) {
                        theSerializedProject.creationDate = new File(aFilePath).lastModified();
                    }
                    theProject = getDeserializedProject(theSerializedProject);
                }
            } finally {
                theReader.close();
            }
        } catch (Exception aEx) {
            // An unreadable or invalid project file yields null
        }
        return theProject;
    }

    @Override
    public ProjectIntf loadProject(UUID aProjectId) {
        // Delegates to the path-based overload, so a missing or bad file for this UUID also yields
        // null.
        final File theProjectFile = mPath.getProjectFilePath(aProjectId);
        return loadProject(theProjectFile.getAbsolutePath());
    }

    /**
     * Copies each project field as is; a clock is set only when its optional value is present,
     * otherwise it stays null and is omitted from the JSON.
     */
    private SerializedProject getSerializedProject(final ProjectIntf aProject) {
        final SerializedProject theSerializedProject = new SerializedProject();
        theSerializedProject.uuid = aProject.getUuid();
        theSerializedProject.name = aProject.getName();
        theSerializedProject.backgroundImage = aProject.getBackground();
        theSerializedProject.croppedBackgroundImage = aProject.getCroppedImage();
        theSerializedProject.thumbnail = aProject.getThumbnail();
        theSerializedProject.deviceName = aProject.getDevice();
        theSerializedProject.scale = aProject.getScale();
        theSerializedProject.translateX = aProject.getTranslateX();
        theSerializedProject.translateY = aProject.getTranslateY();
        theSerializedProject.clockType = aProject.getClockType();
        theSerializedProject.creationDate = aProject.getCreationDate();
        if (aProject.getAnalogClock().isPresent()) {
            theSerializedProject.analogClock = getSerializedClock(aProject.getAnalogClock().get());
        }
        if (aProject.getDigitalClock().isPresent()) {
            theSerializedProject.digitalClock = getSerializedClock(aProject.getDigitalClock().get());
        }
        return theSerializedProject;
    }

    /**
     * This overload or the digital one is chosen by the static type of the argument.
     */
    private SerializedAnalogClock getSerializedClock(final AnalogClockIntf aClock) {
        final SerializedAnalogClock theSerializedClock = new SerializedAnalogClock();
        theSerializedClock.dial = aClock.getDial();
        theSerializedClock.baseCircle = aClock.getBaseCircle();
        theSerializedClock.hourHand = aClock.getHourHand();
        theSerializedClock.minuteHand = aClock.getMinuteHand();
        theSerializedClock.secondHand = aClock.getSecondHand();
        theSerializedClock.hourCircle = aClock.getHourCircle();
        theSerializedClock.minuteCircle = aClock.getMinuteCircle();
        theSerializedClock.secondCircle = aClock.getSecondCircle();
        return theSerializedClock;
    }

    private SerializedDigitalClock getSerializedClock(final DigitalClockIntf aClock) {
        final SerializedDigitalClock theSerializedClock = new SerializedDigitalClock();
        theSerializedClock.x = aClock.getX();
        theSerializedClock.y = aClock.getY();
        theSerializedClock.width = aClock.getWidth();
        theSerializedClock.fontFamily = aClock.getFontFamily();
        theSerializedClock.textColor = aClock.getTextColor();
        theSerializedClock.strokeColor = aClock.getStrokeColor();
        theSerializedClock.scaleX = aClock.getScaleX();
        return theSerializedClock;
    }

    /**
     * Name and device go through the constructor and the rest through setters; a clock missing
     * from the JSON arrives here as null and is passed on as null.
     */
    private Project getDeserializedProject(final SerializedProject aSerializedProject) {
        final Project theProject = new Project(aSerializedProject.name, aSerializedProject.deviceName);
        theProject.setUuid(aSerializedProject.uuid);
        theProject.setThumbnail(aSerializedProject.thumbnail);
        theProject.setCroppedImage(aSerializedProject.croppedBackgroundImage);
        theProject.setBackground(aSerializedProject.backgroundImage);
        theProject.setScale(aSerializedProject.scale);
        theProject.setTranslateX(aSerializedProject.translateX);
        theProject.setTranslateY(aSerializedProject.translateY);
        theProject.setClockType(aSerializedProject.clockType);
        theProject.setDigitalClock(getDeserializedClock(aSerializedProject.digitalClock));
        theProject.setAnalogClock(getDeserializedClock(aSerializedProject.analogClock));
        theProject.setCreationDate(aSerializedProject.creationDate);
        return theProject;
    }

    /**
     * Returns null when the JSON had no digital object; numeric keys missing inside it read as 0.
     */
    private DigitalClockIntf getDeserializedClock(final SerializedDigitalClock aSerializedClock) {
        DigitalClock theClock = null;
        if (aSerializedClock != null) {
            theClock = new DigitalClock();
            theClock.setFontFamily(aSerializedClock.fontFamily);
            theClock.setX(aSerializedClock.x);
            theClock.setY(aSerializedClock.y);
            theClock.setWidth(aSerializedClock.width);
            theClock.setTextColor(aSerializedClock.textColor);
            theClock.setStrokeColor(aSerializedClock.strokeColor);
            theClock.setScaleX(aSerializedClock.scaleX);
        }
        return theClock;
    }

    /**
     * Returns null when the JSON had no analog object; string keys missing inside it stay null.
     */
    private AnalogClockIntf getDeserializedClock(final SerializedAnalogClock aSerializedClock) {
        AnalogClock theClock = null;
        if (aSerializedClock != null) {
            theClock = new AnalogClock();
            theClock.setDial(aSerializedClock.dial);
            theClock.setBaseCircle(aSerializedClock.baseCircle);
            theClock.setHourHand(aSerializedClock.hourHand);
            theClock.setMinuteHand(aSerializedClock.minuteHand);
            theClock.setSecondHand(aSerializedClock.secondHand);
            theClock.setHourCircle(aSerializedClock.hourCircle);
            theClock.setMinuteCircle(aSerializedClock.minuteCircle);
            theClock.setSecondCircle(aSerializedClock.secondCircle);
        }
        return theClock;
    }
}
