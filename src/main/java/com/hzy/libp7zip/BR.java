/*
 * Holds the data-binding id constant _all, which is 0.
 */
package com.hzy.libp7zip;

public class BR {
  public static final int _all = 0;
}
