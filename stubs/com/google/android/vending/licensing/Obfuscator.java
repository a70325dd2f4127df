// Stand-in for Google Play licensing (LVL) com.google.android.vending.licensing.Obfuscator.
package com.google.android.vending.licensing;

public interface Obfuscator {
    String obfuscate(String original, String key);
}
