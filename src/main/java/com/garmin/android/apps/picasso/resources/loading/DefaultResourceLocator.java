/*
 * Resolves resource names to concrete files by combining files downloaded into the data resources
 * directory with files listed in the assets' manifest.json. On the first query, initialize reads
 * the preset densities, the current language and region, and the device density bucket. It then
 * builds two maps: one from resource type (a directory name up to its first '-') to qualified
 * directories, and one from each directory to its file paths. enumerateResources and
 * locateResource run the same RxJava pipeline. It drops directories whose density, language or
 * region qualifier contradicts the device, records the matches on the directory objects, and sorts
 * downloaded directories first and then by number of matches. enumerateResources then unions all
 * candidate files, while locateResource picks the first directory that holds the requested file. A
 * locale-change notification forces a full re-initialization on the next query, and an
 * external-resource update rebuilds only the two maps.
 */
package com.garmin.android.apps.picasso.resources.loading;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.Path;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.util.LocaleUtils;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

class DefaultResourceLocator implements NotificationCenter.NotificationCenterDelegate,
        ResourceLocator {

    private final Context mContext;
    private final ResourceLoader mResourceLoader;
    private final Paths mPaths;
    /**
     * One entry of mPresetDensities, chosen by initializeDensity.
     */
    private String mDensity;
    private String mLanguage;
    private String mRegion;
    /**
     * Stays false until the first query. It is reset on a locale change, so the next query
     * re-reads the locale and density and rebuilds the maps.
     */
    private boolean mInitialized;
    private String[] mPresetDensities;
    /**
     * Keys are resource types: "drawable-hdpi" is filed under "drawable". Top-level downloaded
     * files and manifest entries without a '/' go under "".
     */
    private Map<String, List<QualifiedDirectory>> mBuiltDirectories;
    /**
     * Lookups depend on QualifiedDirectory.equals and hashCode, which ignore the match flags. The
     * flags can therefore change between queries without breaking the lookup.
     */
    private Map<QualifiedDirectory, List<String>> mBuiltFiles;


    public DefaultResourceLocator(Context context, ResourceLoader resourceLoader, Paths paths) {
        mContext = context;
        mResourceLoader = resourceLoader;
        mPaths = paths;
        mInitialized = false;
    }

    @Override
    public List<String> enumerateResources(String type) {
        if (!mInitialized) {
            initialize();
            mInitialized = true;
        }

        // An unknown type produces an empty stream, and the method returns an empty list.
        return Observable.from(mBuiltDirectories.containsKey(type)
                ? mBuiltDirectories.get(type) : new ArrayList<QualifiedDirectory>())
                // Filter directory according to current density.
                .filter(new Func1<QualifiedDirectory, Boolean>() {

                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        // null means the directory has no density qualifier, so it is kept but not
                        // counted as matched; false drops it. With device "xhdpi", "drawable-hdpi"
                        // is dropped and "drawable" is kept with densityMatched false.
                        Boolean isMatch = isDensityMatch(qualifiedDirectory.directoryName, mDensity);
                        // The flag is written onto the shared object stored in mBuiltDirectories,
                        // and the sort reads it later, so the filters must run before the sort.
                        qualifiedDirectory.densityMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Filter directory according to current language.
                .filter(new Func1<QualifiedDirectory, Boolean>() {
                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        // Same three-way rule as density: no language segment keeps the directory,
                        // and a different language drops it.
                        Boolean isMatch = isLanguageMatch(qualifiedDirectory.directoryName, mLanguage);
                        qualifiedDirectory.languageMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Filter directory according to current region.
                .filter(new Func1<QualifiedDirectory, Boolean>() {
                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        // A directory without an "r"-prefixed country segment is kept; one naming
                        // another country is dropped.
                        Boolean isMatch = isRegionMatch(qualifiedDirectory.directoryName, mRegion);
                        qualifiedDirectory.regionMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Sort the directories. User file first, match more qualifiers first.
                .toSortedList(new Func2<QualifiedDirectory, QualifiedDirectory, Integer>() {
                    @Override
                    public Integer call(QualifiedDirectory q1, QualifiedDirectory q2) {
                        return compareFilteringDirectory(q1, q2);
                    }
                })
                // Build a file list contains all valid resources.
                .map(new Func1<List<QualifiedDirectory>, List<String>>() {
                    @Override
                    public List<String> call(List<QualifiedDirectory> qualifiedDirectories) {
                        // The set removes duplicates, so the returned list does not keep the
                        // sorted directory order.
                        Set<String> finalFiles = new HashSet<>();

                        for (QualifiedDirectory qd : qualifiedDirectories) {
                            // Stored paths carry their directory prefix, such as
                            // "drawable-hdpi/icon.png", so the same name in two qualified
                            // directories yields two entries.
                            finalFiles.addAll(mBuiltFiles.get(qd));
                        }

                        return Lists.newArrayList(finalFiles);
                    }
                })
                .toBlocking()
                .single();
    }

    @Override
    public File locateResource(final String resourceName) {
        if (!mInitialized) {
            initialize();
            mInitialized = true;
        }

        // "drawable-hdpi/icon.png" gives type "drawable" and filepath "icon.png". A name without
        // '/' gives type "", and filepath is the whole name.
        int index = resourceName.indexOf('/');
        final String resourceType = index == -1 ? "" : getResourceType(resourceName.substring(0, index));
        final String filepath = index == -1 ? resourceName : resourceName.substring(index + 1);

        return Observable.from(mBuiltDirectories.containsKey(resourceType)
                ? mBuiltDirectories.get(resourceType) : new ArrayList<QualifiedDirectory>())
                // Filter directory according to current density.
                .filter(new Func1<QualifiedDirectory, Boolean>() {

                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        Boolean isMatch = isDensityMatch(qualifiedDirectory.directoryName, mDensity);
                        qualifiedDirectory.densityMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Filter directory according to current language.
                .filter(new Func1<QualifiedDirectory, Boolean>() {
                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        Boolean isMatch = isLanguageMatch(qualifiedDirectory.directoryName, mLanguage);
                        qualifiedDirectory.languageMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Filter directory according to current region.
                .filter(new Func1<QualifiedDirectory, Boolean>() {
                    @Override
                    public Boolean call(QualifiedDirectory qualifiedDirectory) {
                        Boolean isMatch = isRegionMatch(qualifiedDirectory.directoryName, mRegion);
                        qualifiedDirectory.regionMatched = isMatch != null && isMatch.booleanValue();
                        return isMatch == null || isMatch.booleanValue();
                    }
                })
                // Sort the directories. User file first, match more qualifiers first.
                .toSortedList(new Func2<QualifiedDirectory, QualifiedDirectory, Integer>() {
                    @Override
                    public Integer call(QualifiedDirectory q1, QualifiedDirectory q2) {
                        return compareFilteringDirectory(q1, q2);
                    }
                })
                // Pick the file from the best matching directory that contains it.
                .map(new Func1<List<QualifiedDirectory>, File>() {
                    @Override
                    public File call(List<QualifiedDirectory> qualifiedDirectories) {
                        // No candidate directory survived filtering, so the resource cannot be
                        // located.
                        if (qualifiedDirectories.isEmpty()) return null;

                        for (QualifiedDirectory qd : qualifiedDirectories) {
                            // The candidate is rebuilt in the stored form: directory
                            // "drawable-xhdpi" plus "icon.png" gives "drawable-xhdpi/icon.png".
                            // The root directory "" uses the bare name.
                            String fn = qd.directoryName.isEmpty() ? filepath : qd.directoryName + "/" + filepath;
                            if (mBuiltFiles.get(qd).contains(fn)) {
                                // Because of the sort, a downloaded copy wins over an asset copy
                                // of the same path. It is resolved under the data resources
                                // directory.
                                if (qd.downloaded) {
                                    return new File(mPaths.getDataResourcesDirectory(), fn);
                                } else {
                                    File res = new File(qd.directoryName, filepath);
                                    // The flag routes DefaultResourceLoader to the asset bundle
                                    // instead of the file system.
                                    res.setInAsserts(true);
                                    return res;
                                }
                            }
                        }
                        return null;
                    }
                })
                .toBlocking()
                .first();
    }

    @Override
    public void onReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.LocaleChanged) {
            // Only the flag is cleared. The next query re-runs initialize, so the language,
            // region, density and maps are all refreshed together.
            mInitialized = false;
        } else if (id == NotificationCenter.ExternalResourceUpdated) {
            // Rebuilds only the directory and file maps; the locale and density keep their current
            // values.
            initializeDirectories();
        }
    }

    /**
     * Returns null when no dash-separated segment is an ISO language code. Otherwise it reports
     * whether the device language is one of the segments: "values-fr-rCA" with language "en" gives
     * false.
     */
    private Boolean isLanguageMatch(String directory, String modelValue) {
        for (String loc : Locale.getISOLanguages()) {
            if (isQualifierMatch(directory, loc)) {
                return isQualifierMatch(directory, modelValue);
            }
        }
        return null;
    }

    /**
     * Country qualifiers carry an "r" prefix, so device region "US" is looked up as segment "rUS".
     */
    private Boolean isRegionMatch(String directory, String modelValue) {
        for (String loc : Locale.getISOCountries()) {
            if (isQualifierMatch(directory, "r" + loc)) {
                return isQualifierMatch(directory, "r" + modelValue);
            }
        }
        return null;
    }

    /**
     * The "dpi" substring test avoids scanning the presets for directories that cannot name a
     * density.
     */
    private Boolean isDensityMatch(String directory, String modelValue) {
        if (!directory.contains("dpi")) {
            return null;
        }

        for (String loc : mPresetDensities) {
            if (isQualifierMatch(directory, loc)) {
                return isQualifierMatch(directory, modelValue);
            }
        }
        return null;
    }

    /**
     * Matching is on whole segments, so "hdpi" does not match "drawable-xhdpi".
     */
    private boolean isQualifierMatch(String directory, String qualifier) {
        String[] segments = directory.split("-");
        return Arrays.asList(segments).contains(qualifier);
    }

    /**
     * Downloaded directories sort before asset directories. Otherwise more matched qualifiers sort
     * first: a score of 3 against 1 returns -2, which puts dir1 first. Equal scores return 0.
     */
    private int compareFilteringDirectory(QualifiedDirectory dir1, QualifiedDirectory dir2) {
        if (dir1.downloaded ^ dir2.downloaded) {
            return dir1.downloaded ? -1 : 1;
        }

        int dir1Score = 0;
        dir1Score += dir1.densityMatched ? 1 : 0;
        dir1Score += dir1.languageMatched ? 1 : 0;
        dir1Score += dir1.regionMatched ? 1 : 0;
        int dir2Score = 0;
        dir2Score += dir2.densityMatched ? 1 : 0;
        dir2Score += dir2.languageMatched ? 1 : 0;
        dir2Score += dir2.regionMatched ? 1 : 0;
        return dir2Score - dir1Score;
    }

    /**
     * Presets must be set before initializeDensity, which indexes into them.
     */
    private void initialize() {
        initializePresetDensities();
        initializeLocale();
        initializeDensity();
        initializeDirectories();
    }

    private void initializePresetDensities() {
        mPresetDensities = new String[]{"mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
    }

    private void initializeLocale() {
        // The country may be empty, and then no "r" qualifier can match it.
        Locale locale = LocaleUtils.getLocale(mContext);
        mLanguage = locale.getLanguage();
        mRegion = locale.getCountry();
    }

    private void initializeDensity() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int targetDpi = metrics.densityDpi;

        // The index is 0 up to 160 dpi, else densityDpi / 160, clamped to the last preset. 120
        // and 160 give 0 ("mdpi"), 320 gives 2 ("xhdpi"), and 800 gives 5, clamped to 4 ("xxxhdpi").
        int expectedIdx = targetDpi <= DisplayMetrics.DENSITY_DEFAULT
                ? 0 : targetDpi / DisplayMetrics.DENSITY_DEFAULT;
        mDensity = mPresetDensities[Math.min(expectedIdx, mPresetDensities.length - 1)];
    }

    /**
     * Fresh maps are created on every rebuild, so entries for deleted downloads do not survive.
     * Downloaded entries are added before asset entries.
     */
    private void initializeDirectories() {
        mBuiltDirectories = new HashMap<>();
        mBuiltFiles = new HashMap<>();
        initializeDownloadedFiles();
        initializeAssetFiles();
    }

    private void initializeAssetFiles() {
        // The manifest is always read from the assets, whatever is in the download directory.
        File manifest = new File("manifest.json");
        manifest.setInAsserts(true);
        String content = mResourceLoader.getText(manifest);
        Gson gson = new GsonBuilder().create();
        Manifest mf = gson.fromJson(content, Manifest.class);
        // The manifest is listed as a resource itself, under type "" with an empty md5, so it can
        // be located like any other file.
        mf.resFiles.add(new ManifestItem("manifest.json", ""));
        for (ManifestItem m : mf.resFiles) {
            String typeString = "";
            if (m.filePath.indexOf('/') != -1) {
                // The first path segment is the qualified directory: "drawable-hdpi/a.png" gives
                // "drawable-hdpi" and type "drawable".
                typeString = m.filePath.substring(0, m.filePath.indexOf('/'));
            }

            String type = getResourceType(typeString);
            if (!mBuiltDirectories.containsKey(type)) {
                mBuiltDirectories.put(type, new ArrayList<QualifiedDirectory>());
            }
            QualifiedDirectory qd = new QualifiedDirectory(typeString, false);
            // The contains check relies on QualifiedDirectory.equals, so each directory appears
            // once per type.
            if (!mBuiltDirectories.get(type).contains(qd)) {
                mBuiltDirectories.get(type).add(qd);
            }

            if (!mBuiltFiles.containsKey(qd)) {
                mBuiltFiles.put(qd, new ArrayList<String>());
            }
            mBuiltFiles.get(qd).add(m.filePath);
        }
    }

    private void initializeDownloadedFiles() {
        Directory downloadRoot = mPaths.getDataResourcesDirectory();
        // Without the download directory, only asset resources are known.
        if (!downloadRoot.exists()) {
            return;
        }

        for (Path path : downloadRoot.enumerate()) {
            if (path.isFile()) {
                // Top-level downloaded files share one root directory with an empty name, filed
                // under type "".
                QualifiedDirectory qd = new QualifiedDirectory("", true);
                if (!mBuiltDirectories.containsKey("")) {
                    mBuiltDirectories.put("", new ArrayList<QualifiedDirectory>());
                }
                mBuiltDirectories.get("").add(qd);

                if (!mBuiltFiles.containsKey(qd)) {
                    mBuiltFiles.put(qd, new ArrayList<String>());
                }
                mBuiltFiles.get(qd).add(path.name());
            } else if (path.isDirectory()) {
                // The returned paths are prefixed with the directory name, matching the form of
                // the manifest entries.
                List<String> dirFiles = enumerateUserFiles(path.toString());

                QualifiedDirectory qd = new QualifiedDirectory(path.name(), true);
                String type = getResourceType(qd.directoryName);
                if (!mBuiltDirectories.containsKey(type)) {
                    mBuiltDirectories.put(type, new ArrayList<QualifiedDirectory>());
                }
                mBuiltDirectories.get(type).add(qd);

                // Assigning the list replaces any list already stored for an equal directory.
                mBuiltFiles.put(qd, dirFiles);
            }
        }
    }

    private List<String> enumerateUserFiles(String dirName) {
        List<String> dirFiles = new ArrayList<>();
        Directory rootDir = new Directory(dirName);
        enumerateUserFilesRecursive(rootDir, rootDir.name(), dirFiles);
        return dirFiles;
    }

    private void enumerateUserFilesRecursive(Directory directory, String root, List<String> files) {
        for (Path f : directory.enumerate()) {
            if (f.isFile()) {
                files.add(root + "/" + f.name());
            } else if (f.isDirectory()) {
                // The prefix grows one level at a time: a file a.png in drawable/icons is recorded
                // as "drawable/icons/a.png".
                enumerateUserFilesRecursive(new Directory(directory, f.name()), root + "/" + f.name(), files);
            }
        }
    }

    /**
     * "drawable-hdpi-en" gives "drawable". A name without '-', including "", is returned
     * unchanged.
     */
    private String getResourceType(String directoryName) {
        int index = directoryName.indexOf('-', 0);
        if (index == -1) {
            return directoryName;
        } else {
            return directoryName.substring(0, index);
        }
    }

    /**
     * Gson fills these fields by name from the manifest JSON.
     */
    private static class Manifest {
        public int resVersion;
        public List<ManifestItem> resFiles;

    }

    private static class ManifestItem {
        public String filePath;
        public String md5;

        public ManifestItem(String path, String md5) {
            filePath = path;
            this.md5 = md5;
        }
    }

    /**
     * Only directoryName and downloaded define identity. The three flags are working state that
     * the filters rewrite on every query.
     */
    private static class QualifiedDirectory {
        String directoryName;
        boolean downloaded;
        boolean densityMatched;
        boolean languageMatched;
        boolean regionMatched;

        QualifiedDirectory(String name, boolean userStored) {
            downloaded = userStored;
            directoryName = name;
            densityMatched = false;
            languageMatched = false;
            regionMatched = false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            QualifiedDirectory other = (QualifiedDirectory) o;
            if (other == null) {
                return false;
            }

            // Two instances are equal when both have the same downloaded flag and the same name.
            return !(downloaded ^ other.downloaded) && (directoryName == other.directoryName ||
                    directoryName.equals(other.directoryName));

        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[] {directoryName, downloaded});
        }
    }
}
