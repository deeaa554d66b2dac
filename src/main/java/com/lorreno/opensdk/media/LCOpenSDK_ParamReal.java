package com.lorreno.opensdk.media;

/**
 * What a live play is asked for: the access token, the device and channel, the device's key (psk), the play token
 * (may be empty), the stream (bateMode 0 main, 1 assist), whether the status query names the stream (opt), whether the
 * sound is turned on at once, the picture size (-1 the device's) and the product. TLS and video talk are off unless set.
 */
public class LCOpenSDK_ParamReal {
    private final String accessToken;
    private final String deviceID;
    private final int channelId;
    private final String psk;
    private final String playToken;
    private final int bateMode;
    private final boolean opt;
    private final boolean openAudio;
    private final int imageSize;
    private final String productId;
    private boolean tlsEnable;
    private boolean supportVideoTalk;

    public LCOpenSDK_ParamReal(String accessToken, String deviceID, int channelId, String psk, String playToken,
            int bateMode, boolean opt, boolean openAudio, int imageSize, String productId) {
        this.accessToken = accessToken;
        this.deviceID = deviceID;
        this.channelId = channelId;
        this.psk = psk;
        this.playToken = playToken;
        this.bateMode = bateMode;
        this.opt = opt;
        this.openAudio = openAudio;
        this.imageSize = imageSize;
        this.productId = productId;
    }

    public String getAccessToken() { return accessToken; }
    public String getDeviceID() { return deviceID; }
    public int getChannelId() { return channelId; }
    public String getPsk() { return psk; }
    public String getPlayToken() { return playToken; }
    public int getBateMode() { return bateMode; }
    public boolean isOpt() { return opt; }
    public boolean isOpenAudio() { return openAudio; }
    public int getImageSize() { return imageSize; }
    public String getProductId() { return productId; }
    public boolean isTlsEnable() { return tlsEnable; }
    public void setTlsEnable(boolean tlsEnable) { this.tlsEnable = tlsEnable; }
    public boolean isSupportVideoTalk() { return supportVideoTalk; }
    public void setSupportVideoTalk(boolean supportVideoTalk) { this.supportVideoTalk = supportVideoTalk; }
}
