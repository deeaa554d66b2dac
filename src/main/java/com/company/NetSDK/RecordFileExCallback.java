/*
 * Callback delivering NET_RECORDFILE_INFOEX with an index, a count and a type value.
 */
package com.company.NetSDK;

public interface RecordFileExCallback {
    void onRecordFileEx(long handle, NET_RECORDFILE_INFOEX info, int index, int count, int type);
}
