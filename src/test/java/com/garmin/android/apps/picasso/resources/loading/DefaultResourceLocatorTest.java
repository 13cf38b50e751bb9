/*
 * Shows a file written under the data resources directory overriding the bundled asset at the same
 * path. After colors/red.json is replaced by a one-colour theme, the colour theme data source
 * lists red with one colour while the other themes keep their bundled counts. The red thumbnail
 * path still resolves to the bundled assets.
 */
package com.garmin.android.apps.picasso.resources.loading;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DefaultResourceLocatorTest extends PicassoTestCase {

    @Test
    public void aDownloadedFileWinsOverTheBundledOneAndTheRestStaysBundled() throws Exception {
        AppComponent app = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();
        File red = new File(app.getPaths().getDataResourcesDirectory().toString(), "colors/red.json");
        // Creates the colors folder in case nothing has been downloaded there yet.
        red.getParentFile().mkdirs();
        Files.write(red.toPath(), "{\"id\":\"red\",\"thumbnail\":\"drawable/color_red.png\",\"colors\":[\"0xFF800000\"]}"
                .getBytes(StandardCharsets.UTF_8));

        TreeMap<String, Integer> themes = new TreeMap<>();
        for (ColorThemeIntf theme : app.getColorThemeDataSource().getAllColorThemes()) {
            themes.put(theme.getId(), theme.getColors().size());
        }
        // TreeMap sorts by id, so toString has a fixed order. red=1 comes from the written file,
        // and the other counts come from the bundled files.
        assertEquals("{blue=2, default=0, green=2, red=1, white=2}", themes.toString());
        // Only the theme JSON was written, not the thumbnail it names, so the locator falls back
        // to assets for that path.
        assertTrue(app.getResourceLocator().locateResource("drawable/color_red.png").inAsserts());
    }
}
