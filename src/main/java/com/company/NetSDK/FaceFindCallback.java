/*
 * Callback reporting NET_CB_FACE_FIND_STATE and a count for a login handle and a handle.
 */
package com.company.NetSDK;

public interface FaceFindCallback {
    void onFaceFindState(long loginHandle, long handle, NET_CB_FACE_FIND_STATE state, int count);
}
