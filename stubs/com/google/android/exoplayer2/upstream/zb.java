// Stand-in for the player library: a factory of data sources.
package com.google.android.exoplayer2.upstream;

public interface zb {
}
