package com.lorreno.opensdk.data;

/** The report of a live play, with the stream server's address and the encrypt mode (0, 1 encrypted, 3 TCM). */
public class RealPlayData extends ReportData {
    private String streamAddr;
    private int encryptMode;

    public String getStreamAddr() { return streamAddr; }
    public void setStreamAddr(String streamAddr) { this.streamAddr = streamAddr; }
    public int getEncryptMode() { return encryptMode; }
    public void setEncryptMode(int encryptMode) { this.encryptMode = encryptMode; }
}
