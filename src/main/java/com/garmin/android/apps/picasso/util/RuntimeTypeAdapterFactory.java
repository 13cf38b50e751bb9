package com.garmin.android.apps.picasso.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Serializes a base type's registered subtypes by their runtime class. The layers already carry
 * their own "type" field, so it is kept as it is (maintainType) rather than added a second time.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final com.google.gson.typeadapters.RuntimeTypeAdapterFactory<T> mDelegate;

    private RuntimeTypeAdapterFactory(Class<T> baseType) {
        mDelegate = com.google.gson.typeadapters.RuntimeTypeAdapterFactory.of(baseType, "type", true);
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        mDelegate.registerSubtype(type);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        return mDelegate.create(gson, type);
    }
}
