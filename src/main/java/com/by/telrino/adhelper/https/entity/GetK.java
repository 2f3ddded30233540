/*
 * Holds one string, o. The no-argument constructor leaves it null; the other constructor sets it.
 */
package com.by.telrino.adhelper.https.entity;

/**
 * The server "K" key: {"o": "..."}.
 */
public class GetK {
    public String o;

    public GetK() {
    }

    public GetK(String o) {
        this.o = o;
    }

    public String getO() {
        return o;
    }
}
