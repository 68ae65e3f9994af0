/*
 * Empty QQ callback listener: each of its four callbacks ignores its input and does nothing.
 */
package schema.shangkao.net.qq

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * QQ 接口回调的空实现
 */
class BaseUiListener : IUiListener {

    override fun onCancel() {

    }

    override fun onComplete(response: Any?) {

    }

    override fun onError(e: UiError) {

    }

    override fun onWarning(code: Int) {

    }

}
