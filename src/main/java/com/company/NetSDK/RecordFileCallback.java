/*
 * Callback delivering one NET_RECORDFILE_INFO together with an index and a count.
 */
package com.company.NetSDK;

public interface RecordFileCallback {
    void onRecordFile(long handle, NET_RECORDFILE_INFO info, int index, int count);
}
