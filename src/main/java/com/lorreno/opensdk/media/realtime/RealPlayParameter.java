/*
 * Carries a live play's settings as a mutable bean. Each setter stores its argument unchecked and
 * returns the same instance, so the values can be set in one chained expression and read back
 * through the getters.
 */
package com.lorreno.opensdk.media.realtime;

/** The parameters of a live play, kept for its replays, with the platform the device turned out to be on. */
public class RealPlayParameter {
    private String token;
    private String deviceID;
    private String decryptKey;
    private int channelID;
    private int bateMode;
    private boolean opt;
    private String playToken;
    private boolean openAudio;
    private int imageSize;
    private String productId;
    private boolean tlsEnable;
    /**
     * getPlatForm reads -1 until setPlatForm is called, while every other field reads null, 0 or
     * false until it is set.
     */
    private int platForm = -1;

    /**
     * For example, new RealPlayParameter().setToken(t).setChannelID(2) gives one object whose
     * getToken is t and whose getChannelID is 2.
     */
    public RealPlayParameter setToken(String token) { this.token = token; return this; }
    public RealPlayParameter setDeviceID(String deviceID) { this.deviceID = deviceID; return this; }
    public RealPlayParameter setDecryptKey(String decryptKey) { this.decryptKey = decryptKey; return this; }
    public RealPlayParameter setChannelID(int channelID) { this.channelID = channelID; return this; }
    public RealPlayParameter setBateMode(int bateMode) { this.bateMode = bateMode; return this; }
    /**
     * The setter and getter differ in form, setIsOpt and isOpt, yet both reach the one field opt.
     */
    public RealPlayParameter setIsOpt(boolean opt) { this.opt = opt; return this; }
    public RealPlayParameter setPlayToken(String playToken) { this.playToken = playToken; return this; }
    public RealPlayParameter setOpenAudio(boolean openAudio) { this.openAudio = openAudio; return this; }
    public RealPlayParameter setImageSize(int imageSize) { this.imageSize = imageSize; return this; }
    public RealPlayParameter setProductId(String productId) { this.productId = productId; return this; }
    public RealPlayParameter setTlsEnable(boolean tlsEnable) { this.tlsEnable = tlsEnable; return this; }
    public RealPlayParameter setPlatForm(int platForm) { this.platForm = platForm; return this; }

    /**
     * Getters hand back the stored values as they are, and null for a string that was never set.
     */
    public String getToken() { return token; }
    public String getDeviceID() { return deviceID; }
    public String getDecryptKey() { return decryptKey; }
    public int getChannelID() { return channelID; }
    public int getBateMode() { return bateMode; }
    public boolean isOpt() { return opt; }
    public String getPlayToken() { return playToken; }
    public boolean isOpenAudio() { return openAudio; }
    public int getImageSize() { return imageSize; }
    public String getProductId() { return productId; }
    public boolean isTlsEnable() { return tlsEnable; }
    public int getPlatForm() { return platForm; }
}
