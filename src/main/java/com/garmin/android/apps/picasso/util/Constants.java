/*
 * Shared string constants: model names, file names for project data and images, argument keys,
 * directory names, a 31-bit mask, a UTF-8 charset and another application's package name.
 */
package com.garmin.android.apps.picasso.util;

import java.nio.charset.Charset;

public class Constants {

    /**
     * Model name strings, compared exactly. Several contain Unicode escapes, so plain ASCII
     * look-alikes will not match.
     */
    public static final String TACTIX_BRAVO = "tactix Bravo";
    public static final String FORERUNNER_235 = "Forerunner 235";
    public static final String FORERUNNER_230 = "Forerunner 230";
    public static final String FORERUNNER_630 = "Forerunner 630";
    public static final String FORERUNNER_735XT = "Forerunner 735XT";
    public static final String FENIX_CHRONOS = "f\u0113nix Chronos";
    public static final String D2_BRAVO = "D2 Bravo";
    public static final String D2_BRAVO_TITANIUM = "D2 Bravo Titanium";
    public static final String FORERUNNER_920XT = "Forerunner 920XT";
    public static final String QUATIX3 = "quatix 3";
    public static final String EPIX = "epix";
    public static final String VIVOACTIVE_HR = "v\u00edvoactive HR";
    public static final String VIVOACTIVE = "v\u00edvoactive";
    public static final String FENIX3_HR = "f\u0113nix 3 HR";
    public static final String FENIX3 = "f\u0113nix 3";
    /**
     * Fixed file names, so every project that uses them has the same layout of files.
     */
    public static final String PROJECT_FILE = "project.json";
    public static final String PROJECT_BACKGROUND = "background.jpg";
    public static final String PROJECT_THUMBNAIL = "thumbnail.jpg";
    public static final String PROJECT_CROPPED_BACKGROUND = "cropped_background.jpg";
    public static final String PROJECT_NAME = "project_name";

    // Arguments
    public static final String DEVICE_NAME_ARG = "device_name";
    public static final String DEVICE_ID_ARG = "device_id";
    public static final String BACKGROUND_IMAGE_ARG = "background_image";
    /**
     * The stored key string is project_uuid, which differs from the constant's name.
     */
    public static final String PROJECT_ID_ARG = "project_uuid";
    public static final String NEW_CREATED_PROJECT_ARG = "new_project";

    // The directory (within filesystem) where all projects are stored
    public static final String PROJECTS_DIRECTORY = "projects";
    /**
     * A relative directory name alongside PROJECTS_DIRECTORY.
     */
    public static final String TEMP_DIRECTORY = "temp";

    /**
     * As a long, ANDing a value with this keeps only its low 31 bits, giving a result from 0 to
     * Integer.MAX_VALUE.
     */
    public static final long DOWNLOAD_MASK = 0x7fffffff;

    /**
     * Created once when the class loads. Charset.forName would throw for an unsupported name, but
     * every Java platform must support UTF-8.
     */
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    /**
     * Package name of a separate application, kept as a literal string.
     */
    public static final String GCM_PACKAGE_NAME = "com.garmin.android.apps.connectmobile";
}
