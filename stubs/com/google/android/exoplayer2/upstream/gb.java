// Stand-in for the player library: the data source factory for local and remote URIs.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class gb implements zb {
    private final Context context;
    private final ab listener;
    private final zb baseFactory;

    public gb(Context context, ab listener, zb baseFactory) {
        this.context = context;
        this.listener = listener;
        this.baseFactory = baseFactory;
    }
}
