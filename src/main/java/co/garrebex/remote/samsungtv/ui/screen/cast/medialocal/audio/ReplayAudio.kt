/*
 * Names the three things the audio player may do when a song ends.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

/**
 * What follows the end of a song: NONE stops; ONE_SHOT plays on through the list once; ONE
 * plays the same song again (the repeat button shows a "1").
 */
enum class ReplayAudio {
    NONE, ONE_SHOT, ONE
}
