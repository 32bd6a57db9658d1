// Stand-in for the player library: the HTTP data source factory.
package com.google.android.exoplayer2.upstream;

public class lb implements ic {
    private final String userAgent;
    private final ab listener;

    public lb(String userAgent, ab listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
