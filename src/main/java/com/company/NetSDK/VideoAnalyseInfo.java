/*
 * Data holder for a channel and stream type, a count, eight preallocated object records, a time,
 * frame width and height, and a scale.
 */
package com.company.NetSDK;

public class VideoAnalyseInfo {

    public static final long FORMAT_VERSION = 1;

    public int channel;

    public int streamType;

    public int count;

    public VA_OBJECT_NONMOTOR[] objects = new VA_OBJECT_NONMOTOR[8];

    /**
     * 时间
     */
    public NET_TIME_EX time = new NET_TIME_EX();

    public int width; // 视频的宽
    public int height; // 视频的高

    public double scale; // 缩放

    /**
     * Fills all eight slots, so callers can write into objects[i] without a null check.
     */
    public VideoAnalyseInfo() {
        for (int i = 0; i < 8; i++) {
            objects[i] = new VA_OBJECT_NONMOTOR();
        }
    }
}
