/*
 * Collects the settings of one device record play through chained setters, each returning the same
 * object, and gives each field back through a getter except replay, which has only a setter here.
 * Fields never set keep Java's defaults: null strings, zero numbers and false flags, so opt and
 * tlsEnable are off unless set.
 */
package com.lorreno.opensdk.media.dev;

/** The parameters of a device record play, kept for its retry over the media server. */
public class DevicePlayParameter {
    private String token;
    private String deviceID;
    private String decryptKey;
    private int channelID;
    /**
     * fileId stays null when never set, while LCOpenSDK_ParamDeviceRecord defaults it to an empty
     * string; a file-or-time-range test on getFileId has to cover both.
     */
    private String fileId;
    /**
     * Kept as long, like the startTime and endTime of LCOpenSDK_ParamDeviceRecord, so those values
     * fit without narrowing; offsetTime stays an int.
     */
    private long startTime;
    private long endTime;
    private int offsetTime;
    private int definitionMode;
    private boolean opt;
    private String playToken;
    private String productId;
    private boolean tlsEnable;
    private boolean replay;

    /**
     * Setters store their arguments without checks; a second call of the same setter overwrites
     * the first value.
     */
    public DevicePlayParameter setToken(String token) { this.token = token; return this; }
    public DevicePlayParameter setDeviceID(String deviceID) { this.deviceID = deviceID; return this; }
    public DevicePlayParameter setDecryptKey(String decryptKey) { this.decryptKey = decryptKey; return this; }
    public DevicePlayParameter setChannelID(int channelID) { this.channelID = channelID; return this; }
    public DevicePlayParameter setFileId(String fileId) { this.fileId = fileId; return this; }
    public DevicePlayParameter setStartTime(long startTime) { this.startTime = startTime; return this; }
    public DevicePlayParameter setEndTime(long endTime) { this.endTime = endTime; return this; }
    public DevicePlayParameter setOffsetTime(int offsetTime) { this.offsetTime = offsetTime; return this; }
    public DevicePlayParameter setDefinitionMode(int mode) { definitionMode = mode; return this; }
    public DevicePlayParameter setOpt(boolean opt) { this.opt = opt; return this; }
    public DevicePlayParameter setPlayToken(String playToken) { this.playToken = playToken; return this; }
    public DevicePlayParameter setProductId(String productId) { this.productId = productId; return this; }
    public DevicePlayParameter setTlsEnable(boolean tlsEnable) { this.tlsEnable = tlsEnable; return this; }
    public DevicePlayParameter setReplay(boolean replay) { this.replay = replay; return this; }

    public String getToken() { return token; }
    public String getDeviceID() { return deviceID; }
    public String getDecryptKey() { return decryptKey; }
    public int getChannelID() { return channelID; }
    public String getFileId() { return fileId; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public int getOffsetTime() { return offsetTime; }
    public int getDefinitionMode() { return definitionMode; }
    public boolean isOpt() { return opt; }
    public String getPlayToken() { return playToken; }
    public String getProductId() { return productId; }
    public boolean isTlsEnable() { return tlsEnable; }
}
