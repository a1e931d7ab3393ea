/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * d_2 ties a player (type 0 audio, 1 photo, 2 video) to the channel's player events.
 */
package ia;

public class d_2 {
    public final r_2 player;
    public final int type;

    public d_2(r_2 player, int type) {
        this.player = player;
        this.type = type;
    }
}
