package com.lorreno.opensdk.base.event;

/** The player's result for a play: a failure [code] from [resultSource] (0 rtsp, 1 hls, 2 file, 3 device SDK, 5 network, 99 open platform). */
public class PlayerResultEvent {
    private final String context;
    private final String code;
    private final int resultSource;

    public PlayerResultEvent(String context, String code, int resultSource) {
        this.context = context;
        this.code = code;
        this.resultSource = resultSource;
    }

    public String getContext() {
        return context;
    }

    public String getCode() {
        return code;
    }

    public int getResultSource() {
        return resultSource;
    }
}
