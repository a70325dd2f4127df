/*
 * Converts a JsonMeta to and from a JSON string with Gson, creating a new Gson on each call and
 * mapping null to null in both directions.
 */
package com.privevel.artlab.editing.room;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class MetaDataFactory {

    public JsonMeta toJsonMetaList(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // JsonMeta has no type parameters, so this TypeToken yields the same type as
            // JsonMeta.class.
            Type type = new TypeToken<JsonMeta>() {
            }.getType();
            return (JsonMeta) gson.fromJson(value, type);
        }
    }

    public String fromJsonMetaList(JsonMeta value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<JsonMeta>() {
            }.getType();
            return gson.toJson(value, type);
        }
    }
}
