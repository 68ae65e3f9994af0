/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk.api.VerifyListener): the result of a
 * one-click login.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
