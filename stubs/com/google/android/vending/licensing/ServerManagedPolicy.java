// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.ServerManagedPolicy: keeps the
// licence server's last answer, obfuscated, in the app's preferences; access is allowed only after LICENSED.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy implements Policy {
    private static final String PREFS = "com.google.android.vending.licensing.ServerManagedPolicy";
    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences preferences;
    private final Obfuscator obfuscator;
    private int lastResponse;

    public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
        String stored = preferences.getString(KEY_LAST_RESPONSE, null);
        int response = RETRY;
        if (stored != null) {
            try {
                response = Integer.parseInt(obfuscator.unobfuscate(stored, KEY_LAST_RESPONSE));
            } catch (RuntimeException e) {
                // unreadable: treated as never answered
            }
        }
        this.lastResponse = response;
    }

    @Override
    public void processServerResponse(int response) {
        lastResponse = response;
        preferences.edit()
                .putString(KEY_LAST_RESPONSE, obfuscator.obfuscate(Integer.toString(response), KEY_LAST_RESPONSE))
                .apply();
    }

    @Override
    public boolean allowAccess() {
        return lastResponse == LICENSED;
    }

    @Override
    public String getLicensingUrl() {
        return null;
    }
}
