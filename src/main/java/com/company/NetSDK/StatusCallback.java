/*
 * Callback reporting three int values (status, code and extra) for a handle.
 */
package com.company.NetSDK;

public interface StatusCallback {
    void onStatus(long handle, int status, int code, int extra);
}
