// Stand-in for the device SDK's data type of this name: the callbacks only pass it on, so it is empty.
package com.company.NetSDK;

public class NET_WM_TOUR_STATUS_INFO {
}
