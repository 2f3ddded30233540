// Stand-in for Umeng one-key verify's result object: parses the JSON handed to UMTokenResultListener.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class UMTokenRet {
    /** Login token obtained: the code a listener checks as success. */
    public static final String CODE_SUCCESS = "600000";
    /** The environment supports one-key login. */
    public static final String CODE_ENV_CHECK_SUCCESS = "600024";

    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code");
            ret.msg = object.optString("msg");
            ret.token = object.optString("token");
        } catch (JSONException e) {
            return null;
        }
        return ret;
    }

    public static String toJson(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
