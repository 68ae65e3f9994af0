/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment service is reachable, so
 * every payment ends as if the user cancelled it (resultStatus "6001"); nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's result code for a payment the user cancelled. */
    private static final String USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers as a cancelled payment: resultStatus "6001", memo saying so, an empty result.
     * The order string is not sent anywhere.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCEL);
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
