/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * PhotoPlayer plays photo content; e is its listener.
 */
package ia;

import android.net.Uri;

public class PhotoPlayer extends r_2 {
    public interface OnPhotoPlayerListener {
    }

    public OnPhotoPlayerListener e;

    public PhotoPlayer(u_2 service, Uri uri, String name) {
        super(service, uri, name);
    }
}
