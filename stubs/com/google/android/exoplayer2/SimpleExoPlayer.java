// Stand-in for the player library: the renderer the app hands around.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {
}
