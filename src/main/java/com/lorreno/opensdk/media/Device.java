package com.lorreno.opensdk.media;

/**
 * A device as the open platform describes it: its abilities (such as "HSEncrypt", "RTSV1", "PBSV1", "TCM"), whether
 * its streams are encrypted, the platform it is on (platForm: -1 none, 0 to 4 the third-party platforms the play
 * proxies replay through), its login, and, when the platform named one, the stream server to ask (streamInfo).
 */
public class Device {
    private StreamInfo streamInfo;
    private String ability = "";
    private boolean encrypt;
    private boolean easy4ipDevice;
    private boolean tlsEnable;
    private String productId;
    private String deviceCatalog = "";
    private String devLoginName = "";
    private String devLoginPassword = "";
    private String salt = "";
    private int platForm = -1;
    private int encryptMode;

    /** The stream asked of a stream server: its request, channel, stream, encryption and time range or record. */
    public static class StreamInfo {
        public String channelId;
        public String requestType;
        public String streamId;
        public String encrypt;
        public String type;
        public String streamAddr;
        public String startTime;
        public String endTime;
        public String recordId;

        @Override
        public String toString() {
            return "StreamInfo{channelId=" + channelId + ", requestType=" + requestType + ", streamId=" + streamId
                    + ", encrypt=" + encrypt + ", type=" + type + ", streamAddr=" + streamAddr + ", startTime="
                    + startTime + ", endTime=" + endTime + ", recordId=" + recordId + "}";
        }
    }

    /** Whether the device has any of [abilities]. */
    public boolean hasOneOfAbilitys(String... abilities) {
        for (String one : abilities) {
            if (ability.contains(one)) return true;
        }
        return false;
    }

    public StreamInfo getStreamInfo() { return streamInfo; }
    public void setStreamInfo(StreamInfo streamInfo) { this.streamInfo = streamInfo; }
    public String getAbility() { return ability; }
    public void setAbility(String ability) { this.ability = ability; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public boolean isEasy4ipDevice() { return easy4ipDevice; }
    public void setEasy4ipDevice(boolean easy4ipDevice) { this.easy4ipDevice = easy4ipDevice; }
    public boolean isTlsEnable() { return tlsEnable; }
    public void setTlsEnable(boolean tlsEnable) { this.tlsEnable = tlsEnable; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getDeviceCatalog() { return deviceCatalog; }
    public void setDeviceCatalog(String deviceCatalog) { this.deviceCatalog = deviceCatalog; }
    public String getDevLoginName() { return devLoginName; }
    public void setDevLoginName(String devLoginName) { this.devLoginName = devLoginName; }
    public String getDevLoginPassword() { return devLoginPassword; }
    public void setDevLoginPassword(String devLoginPassword) { this.devLoginPassword = devLoginPassword; }
    public String getSalt() { return salt; }
    public void setSalt(String salt) { this.salt = salt; }
    public int getPlatForm() { return platForm; }
    public void setPlatForm(int platForm) { this.platForm = platForm; }
    public int getEncryptMode() { return encryptMode; }
    public void setEncryptMode(int encryptMode) { this.encryptMode = encryptMode; }

    @Override
    public String toString() {
        return "Device{ability=" + ability + ", encrypt=" + encrypt + ", easy4ip=" + easy4ipDevice + ", platForm="
                + platForm + ", streamInfo=" + streamInfo + "}";
    }
}
