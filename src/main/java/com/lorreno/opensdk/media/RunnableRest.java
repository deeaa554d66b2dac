package com.lorreno.opensdk.media;

import android.text.TextUtils;

import com.lorreno.common.log.Logger;
import com.lorreno.common.openapi.OpenPlatform;
import com.lorreno.opensdk.api.client.ServerParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A task of a play window. Tasks added under one key (the window's handle plus "PlayWindow") run one after another in
 * the order added, on that window's worker thread, each with its sequence number. A stop (type 2) or an uninit (type
 * 0) added later supersedes the tasks before it: getBreakPoint(sequence) then answers true, and a task checks it after
 * each look-up so that it ends without playing. The look-ups ask the open platform for a device's status and its
 * stream addresses; each leaves mErrorCode ("0" when it succeeded) and mErrorMsg.
 */
public abstract class RunnableRest {
    private static final String TAG = "RunnableRest";
    private static final AtomicLong SEQUENCES = new AtomicLong();
    private static final Map<String, ExecutorService> QUEUES = new HashMap<>();
    private static final Map<Long, String> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Long> STOPPED_AT = new ConcurrentHashMap<>();

    /** Whether a live stream is first sought peer to peer. */
    public static boolean isSupportP2P = true;

    public String mErrorCode = "0";
    public String mErrorMsg;

    public abstract void run(long sequence);

    /**
     * Queues [task] under [key]; [type] is 0 uninit, 1 play, 2 stop, 3 seek, 4 resume or 5 pause, and [delay] the
     * milliseconds it waits before it runs. An uninit is the last task of its key's queue.
     */
    public static void addTask(RunnableRest task, String key, int type, int delay) {
        long sequence = SEQUENCES.incrementAndGet();
        KEYS.put(sequence, key);
        if (type == 0 || type == 2) STOPPED_AT.put(key, sequence);
        ExecutorService queue;
        synchronized (QUEUES) {
            queue = type == 0 ? QUEUES.remove(key) : QUEUES.get(key);
            if (queue == null) {
                queue = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, key);
                    thread.setDaemon(true);
                    return thread;
                });
                if (type != 0) QUEUES.put(key, queue);
            }
        }
        queue.execute(() -> {
            try {
                if (delay > 0) Thread.sleep(delay);
                task.run(sequence);
            } catch (InterruptedException | RuntimeException e) {
                Logger.e(TAG, "task " + sequence + " of " + key + " failed: " + e);
            } finally {
                KEYS.remove(sequence);
            }
        });
        if (type == 0) queue.shutdown();
    }

    /** Whether a stop or uninit added after the task [sequence] supersedes it. */
    public static boolean getBreakPoint(long sequence) {
        String key = KEYS.get(sequence);
        Long stoppedAt = key == null ? null : STOPPED_AT.get(key);
        return stoppedAt != null && stoppedAt > sequence;
    }

    /** Whether a key to decode play tokens with is stored. */
    public static boolean checkPlayTokenKey() {
        return !TextUtils.isEmpty(LCOpenSDK_Strore.getInstance().getKey());
    }

    private interface LookUp<T> {
        T ask();
    }

    private <T> T lookUp(LookUp<T> lookUp) {
        try {
            T answer = lookUp.ask();
            mErrorCode = "0";
            mErrorMsg = null;
            return answer;
        } catch (OpenPlatform.Refused e) {
            mErrorCode = e.getCode();
            mErrorMsg = e.getMessage();
            return null;
        }
    }

    public Device getDeviceStatus(String token, String deviceId, String mediaResource) {
        return lookUp(() -> OpenPlatform.deviceStatus(deviceId));
    }

    /** The peer-to-peer address of a live stream; null when the device isn't reached so. */
    public String getP2PPlayAddress(String token, String deviceId, int channel, int encryptMode, int bateMode,
            int isMts, Device device, String inkType, int imageSize) {
        return lookUp(() -> OpenPlatform.p2pAddress(deviceId, "/real/" + channel + "/" + bateMode));
    }

    /** The peer-to-peer address of the record file [fileId]. */
    public String getP2PPlayAddress(String token, String deviceId, int encryptMode, String fileId, int isPbsv,
            Device device) {
        return lookUp(() -> OpenPlatform.p2pAddress(deviceId, "/playback/" + fileId));
    }

    /** The peer-to-peer address of the records from [start] to [end] (yyyy_MM_dd_HH_mm_ss). */
    public String getP2PPlayAddress(String token, String deviceId, int channel, boolean encrypt, boolean multi,
            int definitionMode, String start, String end, int isPbsv, Device device) {
        return lookUp(() -> OpenPlatform.p2pAddress(deviceId, "/playback/" + channel + "/" + start + "-" + end));
    }

    public String getEasy4ipP2PPlayAddress(String token, String deviceId, int channel, int bateMode, Device device) {
        return getP2PPlayAddress(token, deviceId, channel, 0, bateMode, 0, device, "first", -1);
    }

    public String getEasy4ipP2PPlayAddress(String token, String deviceId, int channel, String start, String end,
            Device device) {
        return getP2PPlayAddress(token, deviceId, channel, false, false, 0, start, end, 0, device);
    }

    /** The address of the device's stream (its streamInfo) on the stream server [server]. */
    public String getRtspUrl(Device device, String token, String deviceId, ServerParam server, String inkType,
            int imageSize) {
        if (server == null) return null;
        Device.StreamInfo info = device.getStreamInfo();
        String stream = "playbackByRecordId".equals(info.requestType) ? info.recordId
                : "playbackByTime".equals(info.requestType) ? info.startTime + "-" + info.endTime : info.streamId;
        return lookUp(() -> OpenPlatform.streamAddress(server, deviceId,
                "/" + info.requestType + "/" + info.channelId + "/" + stream));
    }

    /** The media server's address of the stream [resource] (such as "/real/0/1/encrypt"). */
    public String getPlayAddress(Device device, String resource, String token, String deviceId, boolean multi,
            String inkType, int imageSize, String productId) {
        return lookUp(() -> OpenPlatform.playAddress(deviceId, resource));
    }

    public String getOptionalP2PUri(int optional, String inkType, int channel, int bateMode, int encryptMode,
            int imageSize) {
        return OpenPlatform.optionalP2PUri(optional, inkType, channel, bateMode, encryptMode, imageSize);
    }

    /** The device-SDK session to the device; 0 when none was opened. */
    public long getNetsdk(String token, String deviceId, int channel) {
        Long handle = lookUp(() -> OpenPlatform.netsdkLogin(deviceId));
        return handle == null ? 0 : handle;
    }

    public String getCloudPlayAddress(String token, String deviceId, int channel, String recordRegionId,
            int recordType, String productId) {
        return lookUp(() -> OpenPlatform.cloudAddress(deviceId, channel, recordRegionId, recordType));
    }

    public String getCloudRecordDomain(String token) {
        return lookUp(() -> OpenPlatform.cloudDomain(false));
    }

    public String getCloudRecordEncryptDomain(String token) {
        return lookUp(() -> OpenPlatform.cloudDomain(true));
    }

    /** The reports of plays, statistics and the user's environment, kept (the last hundred) until they are sent. */
    public static class ReportDataList {
        private static final ReportDataList INSTANCE = new ReportDataList();
        private final List<Object> data = new ArrayList<>();

        public static ReportDataList getInstance() {
            return INSTANCE;
        }

        public synchronized void saveData(Object report) {
            if (report == null) return;
            if (data.size() == 100) data.remove(0);
            data.add(report);
        }
    }
}
