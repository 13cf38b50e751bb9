/*
 * Serves shapes read from the "shapes" resource directory. Nothing is read until an Observable is
 * subscribed. The first subscription to either query parses every shape file into a map keyed by
 * shape id. Every later subscription is answered from that map, so resources added after the first
 * load are not seen.
 */
package com.garmin.android.apps.picasso.datasets.shapes;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.Shape;
import com.garmin.android.apps.picasso.model.ShapeIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * The main component within the {@link ShapesRepositoryModule}, which describes what the data source
 * should perform and return.
 */
class ShapesRepository implements ShapesDataSource {
    /** Folder within application to look for shape resources */
    private static final String SHAPES_DIRECTORY = "shapes";

    private final ResourceLocator  mResourceLocator;

    private final ResourceLoader  mResourceLoader;

    /**
     * Null means the shapes have not been loaded yet; it is filled once and then reused by both
     * queries.
     */
    private Map<String, ShapeIntf> mCachedShapes = null;

    /**
     * Sole constructor.
     * @param resourceLocator Resource locator to use
     * @param resourceLoader  Resource loader to use
     */
    public ShapesRepository(final ResourceLocator resourceLocator,
                            final ResourceLoader resourceLoader) {
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
    }

    @Override
    public Observable<ShapeIntf> getShapes() {
        // defer moves the parsing to subscription time, so calling getShapes alone does no I/O.
        // Each subscriber re-checks the cache.
        return Observable.defer(new Func0<Observable<ShapeIntf>>() {
            @Override
            public Observable<ShapeIntf> call() {
                if (mCachedShapes == null) {
                    mCachedShapes = parseShapes();
                }
                // The values come from a HashMap, so the order in which shapes are emitted is
                // unspecified.
                return Observable.from(mCachedShapes.values());
            }
        });
    }

    @Override
    public Observable<ShapeIntf> getShapeById(final String shapeId) {
        return Observable.defer(new Func0<Observable<ShapeIntf>>() {
            @Override
            public Observable<ShapeIntf> call() {
                if (mCachedShapes == null) {
                    mCachedShapes = parseShapes();
                }
                // For an unknown id, map get returns null, and this emits a single null item
                // rather than completing empty.
                return Observable.just(mCachedShapes.get(shapeId));
            }
        });
    }

    /**
     * Parse all shapes found within resources.
     * @return HashMap<String, ShapeIntf> with all shapes that could be found.
     */
    private HashMap<String, ShapeIntf> parseShapes() {
        final HashMap<String, ShapeIntf>  shapes = new HashMap<>();
        final List<String> shapeNames = mResourceLocator.enumerateResources(SHAPES_DIRECTORY);
        for(final String shapeName : shapeNames) {
            final File resourceFile = mResourceLocator.locateResource(shapeName);
            final String shapeText = mResourceLoader.getText(resourceFile);
            // A fresh Gson is built for each file. Registering ShapeDeserializer makes every Shape
            // go through its scaling of the image coordinates.
            final Gson shapeGson
                    = new GsonBuilder()
                    .registerTypeAdapter(Shape.class, new ShapeDeserializer())
                    .create();
            final Shape shape = shapeGson.fromJson(shapeText, Shape.class);
            // If two files share an id, the one enumerated later replaces the earlier entry.
            shapes.put(shape.getId(), shape);
        }
        return shapes;
    }
}
