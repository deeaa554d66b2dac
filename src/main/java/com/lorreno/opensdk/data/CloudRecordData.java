package com.lorreno.opensdk.data;

/** The report of a cloud record play, with the record's region and the encrypt mode ("1" encrypted, "3" TCM). */
public class CloudRecordData extends ReportData {
    private String recordId;
    private String encryptMode;

    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getEncryptMode() { return encryptMode; }
    public void setEncryptMode(String encryptMode) { this.encryptMode = encryptMode; }
}
