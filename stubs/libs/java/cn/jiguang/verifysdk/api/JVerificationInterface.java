/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk.api.JVerificationInterface): one-click
 * login by the carrier is not available here. The SDK reports itself not initialised and the
 * network not supported, and a login attempt ends at once with a failure code (no token).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {

    /** Code of a one-click login that got no token (6000 is success). */
    private static final int LOGIN_FAILED = 6001;

    private JVerificationInterface() {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** No login page is ever shown, so its config goes unused. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(LOGIN_FAILED, "one-click login unavailable", "", null);
        }
    }

    /** No login page is ever shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
