/*
 * Converts drawings to and from a JSON envelope shaped like {"type": name, "data": fields}, so
 * values typed as the abstract Drawing can round-trip through Gson. Serialization puts the
 * concrete subclass's own Gson tree under "data". Deserialization reads the outer "type" and picks
 * the concrete class to build from "data".
 */
package com.obnono.android.snaglist.features.export

import com.obnono.android.snaglist.util.GsonUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class DrawingGsonDeserializer : JsonDeserializer<Drawing>, JsonSerializer<Drawing> {

    override fun serialize(src: Drawing?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // Only the five known subclasses are wrapped; null or any other Drawing subclass yields
        // null.
        if (src is EllipseDrawing ||
            src is RectangleDrawing ||
            src is StraightLineDrawing ||
            src is ArrowDrawing ||
            src is FreehandLineDrawing) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("type", src.type)
            jsonObject.add("data", GsonUtils.GSON.toJsonTree(src))
            return jsonObject
        }

        return null
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Drawing? {
        // Non-object input gives null here, but data!! below then throws NullPointerException when
        // "data" is absent, and asJsonObject throws if it is not an object.
        val type = (json as? JsonObject)?.get("type")?.asString
        val data = (json as? JsonObject)?.get("data")

        // Copy the outer 'type' into the data object when it has none
        val dataAsJsonObject =
            data!!.asJsonObject.also {
                if (!it.has("type")) {
                    it.addProperty("type", type)
                }
            }

        // Matching uses exact enum names, so "Arrow" builds an ArrowDrawing; an unknown or null
        // type returns null.
        return when (type) {
            DrawingType.Ellipse.name -> GsonUtils.GSON.fromJson(dataAsJsonObject, EllipseDrawing::class.java)
            DrawingType.Rectangle.name -> GsonUtils.GSON.fromJson(dataAsJsonObject, RectangleDrawing::class.java)
            DrawingType.StraightLine.name -> GsonUtils.GSON.fromJson(dataAsJsonObject, StraightLineDrawing::class.java)
            DrawingType.Arrow.name -> GsonUtils.GSON.fromJson(dataAsJsonObject, ArrowDrawing::class.java)
            DrawingType.FreehandLine.name -> GsonUtils.GSON.fromJson(dataAsJsonObject, FreehandLineDrawing::class.java)
            else -> null
        }
    }

}
