/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * PlayerRegistration ties a player (type 0 audio, 1 photo, 2 video) to the channel's player events.
 */
package com.samsung.multiscreen;

public class PlayerRegistration {
    public final Player player;
    public final int type;

    public PlayerRegistration(Player player, int type) {
        this.player = player;
        this.type = type;
    }
}
