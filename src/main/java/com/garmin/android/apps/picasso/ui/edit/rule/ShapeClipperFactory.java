/*
 * Maps a shape id string to a clipper for the matching outline.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

public class ShapeClipperFactory {

    public static ShapeClipper createShapeClipper(String shapeId) {

        ShapeClipper clipper = null;

        switch (shapeId) {
            case "tall":
            case "square_vva":
            case "square_ep92":
                clipper = new RectangleClipper();
                break;
            case "round":
            case "round240":
                clipper = new RoundClipper();
                break;
            case "semi_round":
                clipper = new SemiRoundClipper();
                break;
            // Any unlisted id yields null, so callers must check; a null shapeId throws
            // NullPointerException from the string switch.
            default:
                break;
        }

        return clipper;
    }

}
