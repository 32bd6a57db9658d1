// Stand-in for the player library: the track selection parameters in force.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.qb;

import java.util.Map;
import java.util.Set;

public final class ab {
    final Set<Integer> disabled;
    final Map<Integer, Map<qb, x>> overrides;

    ab(Set<Integer> disabled, Map<Integer, Map<qb, x>> overrides) {
        this.disabled = disabled;
        this.overrides = overrides;
    }

    public boolean a(int rendererIndex) {
        return disabled.contains(rendererIndex);
    }

    public x b(int rendererIndex, qb groups) {
        Map<qb, x> rendererOverrides = overrides.get(rendererIndex);
        return rendererOverrides == null ? null : rendererOverrides.get(groups);
    }
}
