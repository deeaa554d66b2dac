package com.lorreno.opensdk.data;

/**
 * The report of a device record play: by "file" or by "time" (recordType), the file or the time range (recordId),
 * whether several channels were asked (multiFlag), and the encrypt mode ("0", "1" encrypted, "3" TCM).
 */
public class DeviceRecordData extends ReportData {
    private boolean multiFlag;
    private String recordType;
    private String recordId;
    private String encryptMode;

    public boolean isMultiFlag() { return multiFlag; }
    public void setMultiFlag(boolean multiFlag) { this.multiFlag = multiFlag; }
    public String getRecordType() { return recordType; }
    public void setRecordType(String recordType) { this.recordType = recordType; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getEncryptMode() { return encryptMode; }
    public void setEncryptMode(String encryptMode) { this.encryptMode = encryptMode; }
}
