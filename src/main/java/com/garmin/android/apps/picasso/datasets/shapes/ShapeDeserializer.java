/*
 * Turns a shape JSON object into a Shape for Gson. It reads the id and the integer width and
 * height, then reads three nested image objects (frame, preview and edit). Each image's position
 * and size are divided by a fixed reference size for that kind, so they are stored as fractions
 * rather than pixels. All values then go to the Shape constructor.
 */
package com.garmin.android.apps.picasso.datasets.shapes;

import com.garmin.android.apps.picasso.model.Shape;
import com.garmin.android.apps.picasso.model.ShapeImage;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShapeDeserializer implements JsonDeserializer<Shape> {

    /**
     * Reference sizes used as divisors, one pair per image kind; a value equal to the reference
     * width becomes 1.0.
     */
    private static final float STANDARD_FRAME_WIDTH = 384;
    private static final float STANDARD_FRAME_HEIGHT = 384;

    private static final float STANDARD_PREVIEW_WIDTH = 990;
    private static final float STANDARD_PREVIEW_HEIGHT = 990;

    private static final float STANDARD_EDIT_WIDTH = 1080;
    private static final float STANDARD_EDIT_HEIGHT = 1206;

    public ShapeDeserializer() {
        super();
    }

    @Override
    public Shape deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject objectShape = json.getAsJsonObject();

        // JsonObject.get returns null for an absent key, so a missing field fails with
        // NullPointerException on the chained getAs call.
        String id = objectShape.get("id").getAsString();
        int width = objectShape.get("width").getAsInt();
        int height = objectShape.get("height").getAsInt();

        ShapeImageIntf frame = deserilizeShapeImage(objectShape.get("frame").getAsJsonObject(), STANDARD_FRAME_WIDTH, STANDARD_FRAME_HEIGHT);
        ShapeImageIntf preview = deserilizeShapeImage(objectShape.get("preview").getAsJsonObject(), STANDARD_PREVIEW_WIDTH, STANDARD_PREVIEW_HEIGHT);
        ShapeImageIntf edit = deserilizeShapeImage(objectShape.get("edit").getAsJsonObject(), STANDARD_EDIT_WIDTH, STANDARD_EDIT_HEIGHT);

        return new Shape(id, width, height, frame, preview, edit);
    }

    private ShapeImageIntf deserilizeShapeImage(JsonObject shapeImageObject, float standardWidth, float standardHeight) throws JsonParseException {
        String image = shapeImageObject.get("image").getAsString();
        // An int divided by a float gives a float, so there is no integer truncation. For example,
        // a frame x of 96 gives 96 / 384 = 0.25, and a preview width of 495 gives 495 / 990 = 0.5.
        float x = shapeImageObject.get("x").getAsInt() / standardWidth;
        float y = shapeImageObject.get("y").getAsInt() / standardHeight;
        float width = shapeImageObject.get("width").getAsInt() / standardWidth;
        float height = shapeImageObject.get("height").getAsInt() / standardHeight;
        return new ShapeImage(image, x, y, width, height);
    }
}
