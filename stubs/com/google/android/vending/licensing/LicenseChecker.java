// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.LicenseChecker. This host has
// no licence server: every connection to it is refused, which the policy records as RETRY, and every check
// answers dontAllow(RETRY).
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LicenseChecker {
    private final Policy policy;

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        this.policy = policy;
    }

    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        // the licence server refuses the connection
        policy.processServerResponse(Policy.RETRY);
        callback.dontAllow(Policy.RETRY);
    }

    public void followLastLicensingUrl(Context context) {
        String url = policy.getLicensingUrl();
        if (url == null) {
            url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending"));
    }

    public synchronized void onDestroy() {
        // no connection to the licence server is ever held open
    }
}
