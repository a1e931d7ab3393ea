/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * AudioPlayer plays audio content; e is its listener.
 */
package ia;

import android.net.Uri;

public class AudioPlayer extends r_2 {
    public interface OnAudioPlayerListener {
    }

    public OnAudioPlayerListener e;

    public AudioPlayer(u_2 service, Uri uri, String name) {
        super(service, uri, name);
    }
}
