/*
 * Plain data holder with five boolean flags and three two-element int arrays named rangeX, rangeY
 * and rangeZ, each allocated up front.
 */
package com.company.NetSDK;

public class ChannelFlags {
    public static final long FLAG_VERSION = 1L;
    public boolean enabled;
    public boolean visible;
    public boolean hidden;
    public boolean selected;
    public boolean locked;
    public int[] rangeX = new int[2];
    public int[] rangeY = new int[2];
    public int[] rangeZ = new int[2];
}
