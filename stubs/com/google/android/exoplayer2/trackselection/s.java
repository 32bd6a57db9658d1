// Stand-in for the player library: builds track selection parameters.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.qb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class s {
    private final Set<Integer> disabled;
    private final Map<Integer, Map<qb, x>> overrides;

    s(ab parameters) {
        this.disabled = new HashSet<>(parameters.disabled);
        this.overrides = copy(parameters.overrides);
    }

    public s a(int rendererIndex, boolean disabled) {
        if (disabled) {
            this.disabled.add(rendererIndex);
        } else {
            this.disabled.remove(rendererIndex);
        }
        return this;
    }

    public s a(int rendererIndex, qb groups, x override) {
        Map<qb, x> rendererOverrides = overrides.get(rendererIndex);
        if (rendererOverrides == null) {
            rendererOverrides = new HashMap<>();
            overrides.put(rendererIndex, rendererOverrides);
        }
        rendererOverrides.put(groups, override);
        return this;
    }

    public s b(int rendererIndex) {
        overrides.remove(rendererIndex);
        return this;
    }

    ab build() {
        return new ab(new HashSet<>(disabled), copy(overrides));
    }

    private static Map<Integer, Map<qb, x>> copy(Map<Integer, Map<qb, x>> overrides) {
        Map<Integer, Map<qb, x>> result = new HashMap<>();
        for (Map.Entry<Integer, Map<qb, x>> entry : overrides.entrySet()) {
            result.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        return result;
    }
}
