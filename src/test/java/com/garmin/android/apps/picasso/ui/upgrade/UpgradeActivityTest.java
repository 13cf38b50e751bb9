/*
 * Checks that faces stored in an older model format are upgraded on the way into the project list.
 * Each test stores a version number in the version preferences and writes a project file in that
 * version's JSON. It then opens the list, which starts the upgrade screen, and waits for the
 * upgrade to finish. The screen's result is handed back to the list, and the face is reloaded to
 * check the converted fields.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.util.Constants;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A face saved by an older model version is upgraded from the project list's start, through the
 * upgrade screen, and then loads in the list.
 */
public class UpgradeActivityTest extends PicassoTestCase {

    /**
     * A fixed id keeps the project file's path and the uuid inside its JSON in agreement, so the
     * loader finds the face by ID.
     */
    private static final UUID ID = UUID.fromString("0b1f6a52-3c1e-4d7b-9a55-2f0c7e1d9a10");

    @Test
    public void upgradesVersion1AnalogFace() throws Exception {
        ProjectIntf face = upgradeFromList(1, "{'uuid':'" + ID + "','name':'Old analog','device':'fēnix 3',"
                + "'thumbnail':'t.png','creationDate':1420070400000,'clockType':0,"
                + "'analog':{'dial':'dial_1','hourHand':'hour_1','minuteHand':'minute_1'},"
                + "'scale':1.5,'translateX':-20,'translateY':-40,'background':'b.jpg','croppedBackground':'c.png'}");
        // Version 1 stored the device's display name; the upgrade turns it into the device id.
        assertEquals("fenix3", face.getDevice().getId());
        // Version 1 had no template field, so the upgrade assigns one.
        assertEquals("round_1", face.getTemplate());
        assertEquals("analog_1", face.getAnalog().get().getId());
    }

    @Test
    public void upgradesVersion2FaceMatchingItsAnalog() throws Exception {
        ProjectIntf face = upgradeFromList(2, "{'uuid':'" + ID + "','name':'Old v2','device':'fēnix 3',"
                + "'template':'round_a1','thumbnail':'t.png','creationDate':1420070400000,"
                + "'background':{'image':'b.jpg','cropped':'c.png','scale':1.0,'translateX':0.1,'translateY':0.2},"
                + "'analog':{'dial':'a2_dial','baseCircle':'a2_base','hourHand':'a2_hour','minuteHand':'a2_minute',"
                + "'secondHand':'a2_second','hourCircle':'hour_circle','minuteCircle':'minute_circle',"
                + "'secondCircle':'second_circle'}}");
        // The old template name is mapped to its current one, and the analog parts are matched to
        // a whole analog set.
        assertEquals("round_1", face.getTemplate());
        assertEquals("analog_2", face.getAnalog().get().getId());
    }

    @Test
    public void upgradesVersion3DigitalFaceToFontAndColourTheme() throws Exception {
        ProjectIntf face = upgradeFromList(3, "{'uuid':'" + ID + "','name':'Old v3','device':'vivoactive',"
                + "'template':'square_vva_2','thumbnail':'t.png','creationDate':1420070400000,"
                + "'background':{'image':'b.jpg','cropped':'c.png','scale':1.0,'translateX':0,'translateY':0},"
                + "'digital':{'fontFamily':'fonts/LeagueGothic-Regular.otf','textColor':'0xffff3b30',"
                + "'strokeColor':'0xff000000','strokeWidth':0,'height':48,'scaleX':1,'x':102,'y':72}}");
        assertEquals("vivoactive", face.getDevice().getId());
        // The font file path becomes a font id, and the separate text colour becomes a colour
        // theme.
        assertEquals("league_gothic_regular", face.getDigital().get().getFont().getId());
        assertEquals("red", face.getColorTheme().getId());
    }

    /**
     * Saves the face at the given model version, opens the list, follows it to the upgrade screen,
     * waits for OK and hands the result back; returns the face the list then loads.
     */
    private ProjectIntf upgradeFromList(int version, String json) throws Exception {
        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        AppComponent component = app.getAppComponent();
        app.getSharedPreferences("VERSIONS_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("KEY_MODEL_VERSION", version).commit();
        // Single quotes keep the JSON readable in Java strings; they are swapped for double quotes
        // before writing.
        FileUtils.write(component.getPaths().getProjectFile(ID), json.replace('\'', '"'), Constants.CHARSET_UTF8);

        ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        // Because the stored model version is old, the list starts the upgrade screen instead of
        // showing faces.
        Intent upgrade = shadowOf(list).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        View ok = screen.findViewById(R.id.upgrade_ok);
        // The upgrade runs off the main thread, so this waits up to 300 rounds of 50 ms, about 15
        // seconds, for OK to appear.
        for (int i = 0; i < 300 && ok.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ok.performClick();
        assertTrue(screen.isFinishing());
        // The new model version is recorded by the time OK closes the screen.
        assertTrue(new VersionPreferences(app).isModelUpdated());

        // The screen's result is delivered back to the list by hand; it is what makes the list
        // load the upgraded faces.
        shadowOf(list).receiveResult(upgrade, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shown = list.findViewById(R.id.project_list);
        assertEquals(1, shown.getAdapter().getItemCount());
        // single() fails unless the loader emits exactly one face.
        return component.getProjectLoader().loadProjectById(ID).toBlocking().single();
    }
}
