/*
 * Collects the settings of one cloud record play through setters that each return the same object,
 * so they chain, as in new CloudPlayParameter().setToken(token).setChannelID(0).setReplay(true).
 * Fields never set keep Java's defaults: null strings, zero numbers and replay false.
 */
package com.lorreno.opensdk.media.cloud;

/** The parameters of a cloud record play; replay (set by the window) makes a TCM device's key its password. */
public class CloudPlayParameter {
    private String token;
    private String deviceID;
    private int channelID;
    private String decryptKey;
    private String recordRegionId;
    private int recordType;
    private int startTime;
    private int timeout;
    private String productId;
    private boolean replay;
    private String playToken;

    /**
     * A setter called twice keeps only the later value; no argument is checked, so nulls or
     * negative numbers are stored as given.
     */
    public CloudPlayParameter setToken(String token) { this.token = token; return this; }
    public CloudPlayParameter setDeviceID(String deviceID) { this.deviceID = deviceID; return this; }
    public CloudPlayParameter setChannelID(int channelID) { this.channelID = channelID; return this; }
    public CloudPlayParameter setDecryptKey(String decryptKey) { this.decryptKey = decryptKey; return this; }
    public CloudPlayParameter setRecordRegionId(String id) { recordRegionId = id; return this; }
    public CloudPlayParameter setRecordType(int recordType) { this.recordType = recordType; return this; }
    public CloudPlayParameter setStartTime(int startTime) { this.startTime = startTime; return this; }
    public CloudPlayParameter setTimeout(int timeout) { this.timeout = timeout; return this; }
    public CloudPlayParameter setProductId(String productId) { this.productId = productId; return this; }
    /**
     * Until this is called with true, isReplay answers false.
     */
    public CloudPlayParameter setReplay(boolean replay) { this.replay = replay; return this; }
    public CloudPlayParameter setPlayToken(String playToken) { this.playToken = playToken; return this; }

    /**
     * Of all the fields, only the product and the replay flag can be read back from this class.
     */
    public String getProductId() { return productId; }
    public boolean isReplay() { return replay; }
}
