/*
 * Runs a suspending request in viewModelScope while publishing a loading flag, and reports each
 * outcome through a single callback as a code and a message.
 */
package schema.shangkao.lib_base.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import schema.shangkao.lib_base.utils.MsgException

//自定义ViewModel
abstract class BaseViewModel:ViewModel() {

    val _UiLoading = MutableLiveData<Boolean>()
    /**
     * This is the same MutableLiveData object, not a read-only view, so callers can also set it.
     */
    val uiLoading = _UiLoading

    /**
     *  请求服务器并在请求开始和结束时自动控制加载状态，
     *  成功时以200回调，异常时以错误码回调
     */
    protected fun launch(block: suspend () -> Unit,error: suspend (Int, String) -> Unit={code,msg ->}) {
        viewModelScope.launch {
            if (_UiLoading.value!=true){
                _UiLoading.postValue(true)
            }
            // Success reports 200. A MsgException reports its own code only when both code and msg
            // are non-null. Any other exception reports 3044 with its message.
            try {
                block()
                error(200,"成功")
            } catch (e: Exception) {
                e.printStackTrace()
                when(e){
                    // A cancelled request (its screen closed) is no error: it passes on.
                    is CancellationException->throw e
                    is MsgException->{
                        e.code?.let { e.msg?.let { it1 -> error(it,it1) } }
                    }
                    else->{
                        error(3044,e.localizedMessage ?: e.toString())
                    }
                }
            }finally {
                // Runs after success, failure and cancellation, so the flag returns to false.
                _UiLoading.postValue(false)
            }
        }
    }

}
