// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.Policy: decides from the
// licence server's last answer whether the app may run.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int RETRY = 0x0123;

    void processServerResponse(int response);

    boolean allowAccess();

    String getLicensingUrl();
}
