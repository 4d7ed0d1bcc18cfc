package com.nearme.core.data.model.stat;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps which positions of a card were really seen by the user, each once.
 */
public class RealExposureHelper {

    private final Set<Integer> exposed = new LinkedHashSet<>();

    public void onExposed(int position) {
        exposed.add(position);
    }
}
