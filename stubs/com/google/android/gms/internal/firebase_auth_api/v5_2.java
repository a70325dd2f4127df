// Stand-in for a Firebase Auth internal JSON reader (as ShareHelper.postJson calls it): a(json, type)
// parses json into type with Gson; a String type gets the text itself.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class v5_2 {

    private v5_2() {
    }

    public static Object a(String json, Type type) throws zzpz {
        if (type == String.class) {
            return json;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            throw new zzpz(e.getMessage(), e);
        }
    }
}
