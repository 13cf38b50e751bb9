package com.garmin.android.apps.picasso.datasets.shapes;

import com.garmin.android.apps.picasso.model.ShapeIntf;

import rx.Observable;

/**
 * An interface for all shape repository stores.
 *
 * The shape repository shall be a repository for shapes, shapes that are automatically
 * loaded from app resources.
 *
 *
 */
public interface ShapesDataSource {

    /**
     * Return an Observable<ShapesInterface> that shall emit the shape of specified ID, or null if
     * no such shape exists.
     * @param shapeId  ID of the shape to load
     * @return an Observable<ShapeInterface> that shall emit the shape of specified ID, or null if
     * no such shape exists.
     */
    Observable<ShapeIntf> getShapeById(String shapeId);

    /**
     * Return an Observable<ShapeInterface> that shall emit all known shapes.
     * @return an Observable<ShapeInterface> that shall emit all known shapes.
     */
    Observable<ShapeIntf> getShapes();

}
