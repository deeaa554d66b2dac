// Stand-in for the native player window (com.lorreno.common.play), which can't be had here. It renders nothing: it puts
// a plain view into the given ViewGroup (for its size and its touches) and keeps what it is asked (the stream address
// or file, the key, the speed, the seek time, the sound, the zoom and pan, every request in order). To its listener it
// reports what a stream would, from what the caller handed it: the begin and the play time once it has an address or
// an existing file (again after a resume or a seek), a file error for a missing file, the stop of a record. A snapshot
// or a record writes the file asked for, empty as nothing is rendered, and only while something plays.
// Test hooks: of(ViewGroup) finds the window put into a group; fail(code, source) and finish() make the stream report
// a failure or its end.
package com.lorreno.common.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class PlayWindow {
    private static final AtomicLong HANDLES = new AtomicLong();

    private final long handle = HANDLES.incrementAndGet();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ViewGroup parent;
    private final View surface;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile IPlayerListener listener;
    private volatile String playContext = "";
    private volatile String streamAddress;
    private volatile String key;
    private volatile boolean playing;
    private volatile boolean audioOn;
    private volatile boolean recording;
    private volatile float speed = 1f;
    private volatile long seekTime = -1;
    private volatile long position;
    private float scale = 1f;
    private float translateX;
    private float translateY;

    public PlayWindow(Context context, ViewGroup parent, boolean useSurfaceView) {
        this.parent = parent;
        surface = new View(context);
        surface.setTag(this);
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Test hook: the window put into [group], or null. */
    public static PlayWindow of(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Object tag = group.getChildAt(i).getTag();
            if (tag instanceof PlayWindow) return (PlayWindow) tag;
        }
        return null;
    }

    /** Test hook: the stream fails with [code] from [resultSource] (0 rtsp, 1 hls, 2 file, 3 device SDK, 5 network). */
    public void fail(String code, int resultSource) {
        playing = false;
        IPlayerListener l = listener;
        if (l != null) l.onPlayerResult(playContext, code, resultSource);
    }

    /** Test hook: the stream comes to its end. */
    public void finish() {
        playing = false;
        IPlayerListener l = listener;
        if (l != null) l.onPlayFinished(playContext);
    }

    public void setListener(IPlayerListener listener) {
        this.listener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        surface.setOnTouchListener(touchListener);
    }

    public long getHandle() {
        return handle;
    }

    public int play(String json) {
        requests.add("play");
        return start(json);
    }

    public int playAsync(String json) {
        requests.add("playAsync");
        return start(json);
    }

    private int start(String json) {
        JSONObject param;
        try {
            param = new JSONObject(json);
        } catch (JSONException e) {
            return -1;
        }
        playContext = param.optString("context");
        String file = param.optString("filePath", null);
        streamAddress = file != null ? file : param.optString("url", null);
        key = param.optString("psk", null);
        position = param.has("startTime") ? param.optLong("startTime") : (long) param.optDouble("offset", 0);
        if (file != null && !new File(file).isFile()) {
            fail("-1", 2);
            return 0;
        }
        playing = true;
        began();
        return 0;
    }

    private void began() {
        IPlayerListener l = listener;
        if (l == null) return;
        l.onPlayBegan(playContext);
        l.onPlayerTime(playContext, position);
    }

    public int stop() {
        requests.add("stop");
        playing = false;
        return 0;
    }

    public int stopAsyncEx(boolean keepLastFrame) {
        requests.add("stopAsyncEx");
        playing = false;
        return 0;
    }

    public int pause() {
        return pause("pause");
    }

    public int pauseAsync() {
        return pause("pauseAsync");
    }

    private int pause(String request) {
        requests.add(request);
        playing = false;
        return 0;
    }

    public int resume() {
        return resume("resume");
    }

    public int resumeAsync() {
        return resume("resumeAsync");
    }

    private int resume(String request) {
        requests.add(request);
        playing = true;
        began();
        return 0;
    }

    public int seek(long time) {
        return seek("seek", time);
    }

    public int seekAsync(long time) {
        return seek("seekAsync", time);
    }

    private int seek(String request, long time) {
        requests.add(request);
        seekTime = time;
        position = time;
        if (playing) began();
        return 0;
    }

    public void setPlaySpeed(float speed) {
        requests.add("setPlaySpeed");
        this.speed = speed;
    }

    public void uninit() {
        requests.add("uninit");
        playing = false;
        releaseSubView();
    }

    public int playAudio() {
        audioOn = true;
        return 0;
    }

    public int stopAudio() {
        audioOn = false;
        return 0;
    }

    public int snapPic(String path) {
        return playing && create(path) ? 0 : -1;
    }

    public int startRecord(String path, int recordType, long spaceRemain) {
        if (!playing || recording || !create(path)) return -1;
        recording = true;
        return 0;
    }

    public int stopRecord() {
        if (!recording) return -1;
        recording = false;
        IPlayerListener l = listener;
        if (l != null) l.onRecordStop(playContext, 0);
        return 0;
    }

    public boolean isRecording() {
        return recording;
    }

    private static boolean create(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    public float getScale() {
        return scale;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public int getSurfaceWidth() {
        return surface.getWidth();
    }

    public int getSurfaceHeight() {
        return surface.getHeight();
    }

    public void onEZoomBegin() {}

    public void onEZooming(float factor) {
        scale *= factor;
    }

    public void onEZoomEnd() {}

    public void setIdentity() {
        scale = 1f;
        translateX = 0f;
        translateY = 0f;
    }

    public boolean onTranslateBegin() {
        return true;
    }

    public boolean onTranslating(float dx, float dy) {
        translateX += dx;
        translateY += dy;
        return true;
    }

    public boolean onTranslateEnd() {
        return true;
    }

    public void showPlayRander() {
        onMain(() -> surface.setVisibility(View.VISIBLE));
    }

    public void hidePlayRander() {
        onMain(() -> surface.setVisibility(View.INVISIBLE));
    }

    public void setStreamCallback(int type) {}

    public void setRenderPrivateData(boolean enable) {}

    public void setCleanScreenColor(int red, int green, int blue, int alpha, long handle) {
        onMain(() -> surface.setBackgroundColor(alpha << 24 | red << 16 | green << 8 | blue));
    }

    public boolean setSEnhanceMode(int mode) {
        return true;
    }

    public void releaseSubView() {
        onMain(() -> parent.removeView(surface));
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else main.post(action);
    }

    /** The stream address or file of the last play. */
    public String getStreamAddress() {
        return streamAddress;
    }

    /** The key the last play was handed to decrypt its stream. */
    public String getKey() {
        return key;
    }

    public float getSpeed() {
        return speed;
    }

    /** The time of the last seek, -1 before any. */
    public long getSeekTime() {
        return seekTime;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The play, stop, pause, resume, seek, speed and uninit requests, in order. */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }
}
