package com.alipay.sdk.app

/** Test side of the Alipay stand-in: lets a test answer payments as paid (resultStatus 9000). */
object AlipayAnswer {
    fun paid(block: () -> Unit) {
        PayTask.answer = "9000"
        try {
            block()
        } finally {
            PayTask.answer = "6001"
        }
    }
}
