// Stand-in for a Firebase Auth internal exception (as ShareHelper.postJson catches it): a response
// that can't be turned into the requested type.
package com.google.android.gms.internal.firebase_auth_api;

public class zzpz extends Exception {
    public zzpz(String message, Throwable cause) {
        super(message, cause);
    }
}
