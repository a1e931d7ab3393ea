/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * AudioPlayer plays audio content; e is its listener, which hears the TV's play, pause and end.
 */
package ia;

import android.net.Uri;

public class AudioPlayer extends r_2 {
    public interface OnAudioPlayerListener extends Listener {
    }

    public OnAudioPlayerListener e;

    public AudioPlayer(u_2 service, Uri uri, String name) {
        super(service, uri, name);
    }

    @Override
    Listener listener() {
        return e;
    }
}
