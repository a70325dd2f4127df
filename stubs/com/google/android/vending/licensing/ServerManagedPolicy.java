// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.ServerManagedPolicy: keeps the
// licence server's last answer, obfuscated, in the app's preferences.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy implements Policy {
    private static final String PREFS = "com.google.android.vending.licensing.ServerManagedPolicy";
    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences preferences;
    private final Obfuscator obfuscator;

    public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    @Override
    public void processServerResponse(int response) {
        preferences.edit()
                .putString(KEY_LAST_RESPONSE, obfuscator.obfuscate(Integer.toString(response), KEY_LAST_RESPONSE))
                .apply();
    }

    @Override
    public String getLicensingUrl() {
        // Always null in this stub, unlike LVL, which returns the licensing URL the server last
        // sent, if any.
        return null;
    }
}
