/*
 * Plain data holder whose public fields are also read through getters. Either field is null until
 * set.
 */
package com.by.telrino.adhelper.https.entity;

/**
 * A submitted feedback and its reply: {"q": question, "a": answer}.
 */
public class FeedbackBean {
    public String q;
    public String a;

    public String getQ() {
        return q;
    }

    public String getA() {
        return a;
    }
}
