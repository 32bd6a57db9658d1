// Stand-in for the player library: a factory of HTTP data sources.
package com.google.android.exoplayer2.upstream;

public interface ic extends zb {
}
