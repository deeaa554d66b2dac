/*
 * Callback receiving an int index and a NET_POST_LOGIN_TASK.
 */
package com.company.NetSDK;

public interface PostLoginCallback {
    void onPostLoginTask(int index, NET_POST_LOGIN_TASK task);
}
