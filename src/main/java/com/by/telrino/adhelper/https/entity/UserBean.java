/*
 * Plain holder of the user's uid, name and dtoken. Each getter returns its field as stored, null
 * until set.
 */
package com.by.telrino.adhelper.https.entity;

/**
 * The logged-in user: {"uid", "uname", "dtoken"}.
 */
public class UserBean {
    public String uid;
    public String uname;
    public String dtoken;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getDtoken() {
        return dtoken;
    }
}
