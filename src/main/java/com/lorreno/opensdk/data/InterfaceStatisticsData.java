package com.lorreno.opensdk.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** How often each SDK interface was called between a play window's init (beginTime) and uninit (endTime). */
public class InterfaceStatisticsData {
    private static final InterfaceStatisticsData INSTANCE = new InterfaceStatisticsData();

    private final Map<String, Integer> map = new ConcurrentHashMap<>();
    private volatile String beginTime;
    private volatile String endTime;
    private volatile Call calls;

    public static InterfaceStatisticsData getInstance() {
        return INSTANCE;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /** The last call counted. */
    public Call getCalls() {
        return calls;
    }

    /** Counts [call] under its name. */
    public void setCalls(Call call) {
        calls = call;
        map.merge(String.valueOf(call.getName()), 1, Integer::sum);
    }

    /** The calls counted, by name. */
    public Map<String, Integer> getMap() {
        return map;
    }
}
