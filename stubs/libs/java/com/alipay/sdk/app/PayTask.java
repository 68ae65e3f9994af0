/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment service is reachable, so
 * every payment ends as if the user cancelled it (resultStatus "6001"); nothing is ever paid.
 * Only a test may stand in for Alipay's paid answer, by setting {@link #answer} from test code in
 * this package (the field is not public, so the app cannot reach it).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's result code for a payment the user cancelled. */
    private static final String USER_CANCEL = "6001";

    /** The resultStatus every payment answers; only test code sets it. */
    static String answer = USER_CANCEL;

    public PayTask(Activity activity) {
    }

    /**
     * Answers as a cancelled payment: resultStatus "6001" ({@link #answer}), memo saying so, an empty result.
     * The order string is not sent anywhere.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("memo", USER_CANCEL.equals(answer) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
