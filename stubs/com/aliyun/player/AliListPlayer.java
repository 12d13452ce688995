// Stand-in for the Aliyun player SDK (com.aliyun.player): a list player that keeps its sources and play state; it draws nothing.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

import java.util.HashMap;
import java.util.Map;

public class AliListPlayer {
    private final Map<String, String> vids = new HashMap<>();
    private String currentUid;
    private boolean prepared;
    private boolean playing;
    private boolean released;

    AliListPlayer() {
    }

    public void addVid(String vid, String uid) {
        if (!released) vids.put(uid, vid);
    }

    /** Prepares the source added under uid; it plays on start(). */
    public void moveTo(String uid, StsInfo sts) {
        stop();
        if (!released && sts != null && vids.containsKey(uid)) {
            currentUid = uid;
            prepared = true;
        }
    }

    public void start() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        prepared = false;
        playing = false;
        currentUid = null;
    }

    public void release() {
        stop();
        vids.clear();
        released = true;
    }

    /** The uid playing now; null when paused, stopped or not prepared. */
    public String getPlayingUid() {
        return playing ? currentUid : null;
    }
}
