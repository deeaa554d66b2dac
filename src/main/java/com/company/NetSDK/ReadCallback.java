/*
 * Callback given a source object and a byte buffer; position, offset and length arrive as doubles,
 * and it returns an int.
 */
package com.company.NetSDK;

public interface ReadCallback {
    int onRead(double position, Object source, double offset, byte[] buffer, double length);
}
