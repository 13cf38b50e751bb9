package com.garmin.android.apps.picasso.datasets.serialization;

import com.garmin.android.apps.picasso.model.BackgroundIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.OverlayDataIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.StickerIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;

/**
 * Interface for the serialization converter engine. It hives off the conversion operation to a
 * separate object.
 *
 */
public interface ConverterIntf {

    /**
     * Get a serialized project describing the input Project.
     * @param project Project to serialize
     * @return Serialized project
     */
    SerializedProject getSerializedProject(ProjectIntf project);

    /**
     * Get the serialized template describing the input template.
     * @param template Template to serialize
     * @return Serialized template
     */
    SerializedTemplate getSerializedTemplate(TemplateIntf template);

    SerializedSticker getSerializedSticker(StickerIntf sticker);

    SerializedDigital getSerializedClock(DigitalClockIntf clock);

    SerializedBackground getSerializedBackground(BackgroundIntf background);

    /**
     * Writes into the supplied serializedOverlay instead of returning one, so a SerializedProject
     * or SerializedTemplate (both SerializedOverlay) can be passed and filled in place.
     */
    void getSerializedOverlay(OverlayDataIntf overlayData, SerializedOverlay serializedOverlay);

    /**
     * Each getDeserialized method mirrors the getSerialized method for the same type.
     */
    ProjectIntf getDeserializedProject(SerializedProject serializedProject);

    TemplateIntf getDeserializedTemplate(SerializedTemplate serializedTemplate);
    StickerIntf getDeserializedSticker(SerializedSticker serializedSticker);
    DigitalClockIntf getDeserializedClock(SerializedDigital serializedDigital);
    BackgroundIntf getDeserializedBackground(SerializedBackground serializedBackground);
    /**
     * Reverse of getSerializedOverlay: reads serializedOverlay and fills the supplied overlayData
     * in place; nothing is returned.
     */
    void getDeserializedOverlay(SerializedOverlay serializedOverlay, OverlayDataIntf overlayData);

}
