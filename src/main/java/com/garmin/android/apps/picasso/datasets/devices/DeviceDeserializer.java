/*
 * Converts one device JSON object into a Device. Scalar fields are read directly, and the palette
 * goes through a nested Gson whose int[] adapter turns hex color strings into packed ints. The
 * shape id is resolved by blocking on the shapes data source, and DevicesRepository registers this
 * deserializer for Device.class when it parses each device file.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.datasets.shapes.ShapesDataSource;
import com.garmin.android.apps.picasso.model.Device;
import com.garmin.android.apps.picasso.model.ShapeIntf;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DeviceDeserializer implements JsonDeserializer<Device> {
    private final ShapesDataSource mShapesDataSource;

    public DeviceDeserializer(ShapesDataSource shapesDataSource) {
        mShapesDataSource = shapesDataSource;
    }

    @Override
    public Device deserialize(JsonElement json,
                              Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        // A new Gson per device routes int[] through PaletteDeserializer, while colors and fonts
        // use Gson's default String[] handling.
        Gson gson = new GsonBuilder().
                        registerTypeAdapter(int[].class, new PaletteDeserializer()).
                        create();

        JsonObject deviceJsonObject = json.getAsJsonObject();
        // These seven fields are required: JsonObject.get returns null for an absent key, so a
        // missing one throws NullPointerException.
        String deviceId = deviceJsonObject.get("id").getAsString();
        String deviceName = deviceJsonObject.get("name").getAsString();
        String deviceFaceitId = deviceJsonObject.get("faceitId").getAsString();
        String deviceShapeId = deviceJsonObject.get("shape").getAsString();
        String deviceThumbnail = deviceJsonObject.get("thumbnail").getAsString();
        int deviceBpp = deviceJsonObject.get("bpp").getAsInt();
        int deviceMinVersion = deviceJsonObject.get("minVersion").getAsInt();
        // Gson returns null for a null element, so an absent palette, colors or fonts key leaves
        // that array null.
        int[] devicePalette = gson.fromJson(deviceJsonObject.get("palette"), int[].class);
        String[] deviceColors = gson.fromJson(deviceJsonObject.get("colors"), String[].class);
        String[] deviceFonts = gson.fromJson(deviceJsonObject.get("fonts"), String[].class);

        // Blocks until the shapes source emits; first() throws NoSuchElementException if no shape
        // matches the id.
        ShapeIntf deviceShape = mShapesDataSource.getShapeById(deviceShapeId).toBlocking().first();
        return new Device(deviceId, deviceFaceitId, deviceName, deviceShape, deviceThumbnail, deviceBpp, deviceMinVersion, devicePalette, deviceColors, deviceFonts);
    }

    private static class PaletteDeserializer implements JsonDeserializer<int[]> {
        @Override
        public int[] deserialize(JsonElement json,
                                 Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
            JsonArray array = json.getAsJsonArray();
            int[] result = new int[array.size()];
            for (int i = 0; i < array.size(); ++i) {
                result[i] = parseColor(array.get(i).getAsString());
            }
            return result;
        }

        /**
         * "FF8000" parses to 0xFF8000, the OR sets the top byte, and the cast gives 0xFFFF8000;
         * "80FF8000" stays 0x80FF8000. Non-hex text fails in parseLong before the length check,
         * and lengths other than 6 or 8 throw.
         */
        private static int parseColor(String colorStr) {
            long color = Long.parseLong(colorStr, 16);
            if (colorStr.length() == 6) {
                color |= 0xffffffffff000000L;
            } else if (colorStr.length() != 8) {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int)color;
        }
    }
}
