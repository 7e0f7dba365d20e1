/*
 * Provides a shared Gson configured with the app's Drawing and Date adapters; the class cannot be
 * instantiated.
 */
package com.obnono.android.snaglist.util;

import com.obnono.android.snaglist.features.export.Drawing;
import com.obnono.android.snaglist.features.export.DrawingGsonDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * The one Gson used for stored and exported data. Drawing is registered for its exact type only:
 * the adapter serializes each concrete subclass through this same Gson, which a hierarchy adapter
 * would send back into itself. Dates are written as epoch milliseconds, independent of the locale.
 */
public final class GsonUtils {

    /**
     * Each Date adapter handles one direction and leaves the other to the next adapter for Date. A
     * Date with time 1500 is written as 1500 and read back as new Date(1500).
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Drawing.class, new DrawingGsonDeserializer())
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    private GsonUtils() {
    }
}
