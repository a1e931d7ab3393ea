/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * PhotoPlayer plays photo content; playerListener is its listener.
 */
package com.samsung.multiscreen;

import android.net.Uri;

public class PhotoPlayer extends Player {
    public interface OnPhotoPlayerListener {
    }

    public OnPhotoPlayerListener playerListener;

    public PhotoPlayer(Service service, Uri uri, String name) {
        super(service, uri, name);
    }
}
