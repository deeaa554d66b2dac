package com.lorreno.opensdk.data;

/**
 * The report of one play: when it began and ended (epoch milliseconds), its result code ("Success" or the failure
 * code), the time it took (consume), the player's costs, the device and channel, the phone and network, and the kind
 * of stream (P2P or MTS, optimized, private).
 */
public class ReportData {
    private String beginTime;
    private String endTime;
    private String code;
    private String consume;
    private String linkCatchUpCost;
    private String streamSourceSwitchCost;
    private String did;
    private int cid;
    private String clientNetworkType;
    private String mobileVersion;
    private String streamType;
    private boolean optimize;
    private boolean privateStream;

    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getConsume() { return consume; }
    public void setConsume(String consume) { this.consume = consume; }
    public String getLinkCatchUpCost() { return linkCatchUpCost; }
    public void setLinkCatchUpCost(String cost) { linkCatchUpCost = cost; }
    public String getStreamSourceSwitchCost() { return streamSourceSwitchCost; }
    public void setStreamSourceSwitchCost(String cost) { streamSourceSwitchCost = cost; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getClientNetworkType() { return clientNetworkType; }
    public void setClientNetworkType(String type) { clientNetworkType = type; }
    public String getMobileVersion() { return mobileVersion; }
    public void setMobileVersion(String mobileVersion) { this.mobileVersion = mobileVersion; }
    public String getStreamType() { return streamType; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public boolean isOptimize() { return optimize; }
    public void setOptimize(boolean optimize) { this.optimize = optimize; }
    public void setPrivate(boolean privateStream) { this.privateStream = privateStream; }
}
