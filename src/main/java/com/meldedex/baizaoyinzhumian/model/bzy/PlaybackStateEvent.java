/*
 * Immutable message carrying whether playback is currently running.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

public class PlaybackStateEvent {
    public final boolean playing;

    public PlaybackStateEvent(boolean playing) {
        this.playing = playing;
    }
}
