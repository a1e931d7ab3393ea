/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * AudioPlayer plays audio content; playerListener is its listener, which hears the TV's play, pause and end.
 */
package com.samsung.multiscreen;

import android.net.Uri;

public class AudioPlayer extends Player {
    public interface OnAudioPlayerListener extends Listener {
    }

    public OnAudioPlayerListener playerListener;

    public AudioPlayer(Service service, Uri uri, String name) {
        super(service, uri, name);
    }

    @Override
    Listener listener() {
        return playerListener;
    }
}
