/*
 * Immutable carrier of the id that RequestManager sends as the key request id.
 */
package net;

public final class KeyRequest {
    public final String id;

    public KeyRequest(String id) {
        this.id = id;
    }
}
