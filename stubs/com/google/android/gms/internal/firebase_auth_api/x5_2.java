// Stand-in for a Firebase Auth internal response type (as ShareHelper.postJson calls it): the parsed
// JSON answer handed to the callback.
package com.google.android.gms.internal.firebase_auth_api;

public interface x5_2 {
}
