/*
 * Holds mutable request params preset with a string "timeout" of 15000. build returns a new map,
 * so later edits to params don't reach it.
 */
package net;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a key request; "timeout" (ms) is preset and may be removed.
 */
public final class ApiClientBuilder {
    public final Map<String, Object> params = new HashMap<>();

    public ApiClientBuilder() {
        params.put("timeout", "15000");
    }

    public Map<String, Object> build() {
        return new HashMap<>(params);
    }
}
