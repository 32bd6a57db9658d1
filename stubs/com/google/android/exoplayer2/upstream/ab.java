// Stand-in for the player library: listener told of data transfers.
package com.google.android.exoplayer2.upstream;

public interface ab {
}
