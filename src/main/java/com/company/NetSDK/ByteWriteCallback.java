/*
 * Callback handed a byte array and its length; it returns an int result.
 */
package com.company.NetSDK;

public interface ByteWriteCallback {
    int onWrite(byte[] data, int length);
}
