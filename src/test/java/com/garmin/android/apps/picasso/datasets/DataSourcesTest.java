/*
 * Tests the shipped data sets through the app's own AppComponent. The first test lists every
 * device, template, color theme, font and analog clock, loading each image, typeface, thumbnail
 * and hand drawable, and compares the sorted ids with fixed strings. The second corrupts a
 * downloaded device file, checks that reading fails, then checks the list is read again once the
 * file is whole. The third draws each digital template with each font allowed on its device and
 * checks the time text stays on the screen.
 */
package com.garmin.android.apps.picasso.datasets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.BaseDrawable;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Real decoding, so a broken image or font file fails. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataSourcesTest extends PicassoTestCase {

    @Test
    public void listsTheShippedItems() {
        AppComponent app = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();
        ResourceLocator locator = app.getResourceLocator();
        ResourceLoader loader = app.getResourceLoader();
        List<String> ids = new ArrayList<>();

        // Each device adds an entry of the form id:shape:WxH:themeCount, followed by one id per
        // template for its shape. For example, fenix3 with a round 218x218 screen and 4 themes
        // gives fenix3:round:218x218:4.
        for (DeviceIntf device : app.getDevicesDataSource().getDevices().toList().toBlocking().single()) {
            ids.add(device.getId() + ":" + device.getShape().getId() + ":" + device.getResolution().getWidth()
                    + "x" + device.getResolution().getHeight() + ":" + app.getColorThemeDataSource().getColorThemesForDevice(device).size());
            // getBitmap really decodes the frame image, so a broken file returns null or throws
            // and fails the test.
            assertNotNull(loader.getBitmap(locator.locateResource(device.getShape().getFrameImage().getImage())));
            for (TemplateIntf template : app.getTemplatesDataSource().getTemplatesForShape(device.getShape().getId()).toList().toBlocking().single()) {
                ids.add(template.getId());
            }
        }
        // TreeSet sorts the ids and drops duplicates, so a template reached through two devices of
        // the same shape counts once. Comparing the string form also fixes the expected order.
        assertEquals("[fenix3:round:218x218:4, round_1, round_2, square_vva_1, square_vva_2, vivoactive:square_vva:205x148:4]", new TreeSet<>(ids).toString());
        // The same list is reused, so themes, fonts and analog clocks are all checked against one
        // combined sorted set.
        ids.clear();
        for (ColorThemeIntf theme : app.getColorThemeDataSource().getAllColorThemes()) {
            ids.add(theme.getId());
            assertNotNull(loader.getBitmap(locator.locateResource(theme.getThumbnail())));
        }
        for (FontIntf font : app.getFontDataSource().getAllFonts()) {
            ids.add(font.getId());
            assertNotNull(app.getFontDataSource().getTypeface(font));
            assertNotNull(app.getFontDataSource().getFontThumbnail(font));
        }
        for (AnalogClockIntf analog : app.getAnalogDataSource().getAnalogs()) {
            // Each analog clock id carries its color theme id, for example analog_1:white.
            ids.add(analog.getId() + ":" + analog.getColorTheme().getId());
            assertNotNull(app.getAnalogDataSource().getAnalogThumbnail(analog));
            assertNotNull(loader.getVectorDrawable(locator.locateResource(analog.getHourHand())));
        }
        assertEquals("[analog_1:white, analog_2:default, blue, bowlby_one_regular, default, green, league_gothic_regular, "
                + "noto_sans_cjktc_demilight, red, white]", new TreeSet<>(ids).toString());
    }

    @Test
    public void aDeviceListThatFailsToLoadIsReadAgainAndAnUnknownIdFindsNothing() throws Exception {
        Picasso context = (Picasso) RuntimeEnvironment.getApplication();
        AppComponent app = context.getAppComponent();
        // A downloaded fenix3.json that is cut short, then downloaded again whole.
        Path downloaded = Files.createDirectories(Paths.get(app.getPaths().getDataResourcesDirectory().toString(), "devices"))
                .resolve("fenix3.json");
        // A single brace is not valid JSON, so parsing this devices file must fail.
        Files.write(downloaded, "{".getBytes(StandardCharsets.UTF_8));
        try {
            // toBlocking rethrows the stream's error as a RuntimeException. If no error comes,
            // fail() runs.
            app.getDevicesDataSource().getDevices().toList().toBlocking().single();
            fail();
        } catch (RuntimeException expected) {
        }
        // The asset copy of the same file puts back valid contents.
        try (InputStream whole = context.getAssets().open("devices/fenix3.json")) {
            Files.write(downloaded, whole.readAllBytes());
        }

        // Two devices come back after the earlier failure, which shows the failed read was not
        // kept.
        assertEquals(2, app.getDevicesDataSource().getDevices().count().toBlocking().single().intValue());
        // isEmpty emits true because no device has this id, so the lookup must complete with
        // nothing rather than an error.
        assertTrue(app.getDevicesDataSource().getDeviceById("forerunner").isEmpty().toBlocking().single());
    }

    @Test
    public void eachTemplatesTimeStaysOnTheWatchScreenWithEachFont() {
        Picasso context = (Picasso) RuntimeEnvironment.getApplication();
        AppComponent app = context.getAppComponent();
        DrawableFactory factory = new DrawableFactory(context, app.getResourceLocator(), app.getResourceLoader(), app.getFontDataSource());
        for (DeviceIntf device : app.getDevicesDataSource().getDevices().toList().toBlocking().single()) {
            int width = device.getResolution().getWidth();
            int height = device.getResolution().getHeight();
            for (TemplateIntf template : app.getTemplatesDataSource().getTemplatesForShape(device.getShape().getId()).toList().toBlocking().single()) {
                // Templates without a digital clock have no time text to check.
                if (!template.getDigital().isPresent()) continue;
                for (FontIntf font : app.getFontDataSource().getFontsForDevice(device)) {
                    // Cloning lets setFont change a copy rather than the template object held by
                    // the data source.
                    DigitalClockIntf digital = template.getDigital().get().clone();
                    digital.setFont(font);
                    BaseDrawable time = factory.createDigital(digital);
                    time.setBounds(0, 0, width, height);
                    // The collision bounds are read only after a draw on a canvas the size of the
                    // device screen.
                    time.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
                    Rect text = time.getCollisionBounds();
                    String what = template.getId() + " with " + font.getId() + ": " + text.toShortString();
                    // The text rectangle must lie wholly inside the screen rectangle. On square
                    // screens this is the only check.
                    assertTrue(what, new Rect(0, 0, width, height).contains(text));
                    if ("round".equals(device.getShape().getId())) {
                        // The corners farthest from the centre lie inside the round screen.
                        float dx = Math.max(width / 2f - text.left, text.right - width / 2f);
                        float dy = Math.max(height / 2f - text.top, text.bottom - height / 2f);
                        // Example on the 218-wide round screen, where the centre is at 109: text
                        // from left 30 to right 180 gives dx = max(79, 71) = 79, and top 90 to
                        // bottom 130 gives dy = max(19, 21) = 21. hypot(79, 21) is about 81.7,
                        // which is at most 109, so the test passes.
                        assertTrue(what, Math.hypot(dx, dy) <= width / 2f);
                    }
                }
            }
        }
    }
}
