/*
 * Mutable holder for a single int length, alongside a constant flag.
 */
package com.company.NetSDK;

public class ValueHolder {
    public static final long SIZE_FLAG = 1L;
    public int length;
}
