/*
 * Wraps one analytics message so that only the first consume call gets its text; the synchronized
 * swap to null makes every later call, from any thread, get null.
 */
package com.by.telrino.adhelper.easytest.entity;

/**
 * One message for the analytics queue; its text is handed out once.
 */
public final class ClientMessage {

    public String data;

    public ClientMessage(String data) {
        this.data = data;
    }

    /** The text, or null once it has been taken. */
    public synchronized String consume() {
        String text = data;
        data = null;
        return text;
    }
}
