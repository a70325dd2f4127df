// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.Policy: keeps the licence
// server's last answer.
package com.google.android.vending.licensing;

public interface Policy {
    int RETRY = 0x0123;

    void processServerResponse(int response);

    String getLicensingUrl();
}
