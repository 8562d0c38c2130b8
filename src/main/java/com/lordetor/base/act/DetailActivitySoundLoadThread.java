/*
 * Background thread that loads two asset sounds into the activity's SoundPool and keeps their
 * sound IDs in soundPoolMap under keys 0 and 1, which the shake classes play.
 */
package com.lordetor.base.act;

import java.io.IOException;

class DetailActivitySoundLoadThread  extends Thread{
    final DetailActivity activity;

    DetailActivitySoundLoadThread(DetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.soundPoolMap.put(0, activity.sndPool.load(activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1));
            activity.soundPoolMap.put(1, activity.sndPool.load(activity.getAssets().openFd("sound/shake_match.mp3"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
