/*
 * Callback reporting total and current counts for a login handle and a handle.
 */
package com.company.NetSDK;

public interface ProgressCallback {
    void onProgress(long loginHandle, long handle, int total, int current);
}
