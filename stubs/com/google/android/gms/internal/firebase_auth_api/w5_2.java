// Stand-in for a Firebase Auth internal request type (as ShareHelper.postJson calls it): zza() is the
// request body as JSON (JSONException when it can not be written).
package com.google.android.gms.internal.firebase_auth_api;

public interface w5_2 {
    String zza() throws org.json.JSONException;
}
