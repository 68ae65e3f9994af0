/*
 * Checks BaseRepository.request with a repository whose call just returns a prepared BaseData. It
 * also checks BaseViewModel.launch with a view model that records each callback's code and message
 * next to the uiLoading values it posts.
 */
package schema.shangkao.lib_base.mvvm

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.MsgException

/** The request and error rules that every ServerApi call goes through. */
@RunWith(RobolectricTestRunner::class)
class BaseRequestTest {

    private class Repository : BaseRepository() {
        suspend fun <T> answer(data: BaseData<T>): T = request { data }
    }

    private class ViewModel : BaseViewModel() {
        val calls = mutableListOf<Pair<Int, String>>()
        fun run(block: suspend () -> Unit) = launch(block) { code, msg -> calls += code to msg }
    }

    /**
     * Returns what the request threw; fail throws an AssertionError, an Error, so it escapes this
     * catch and fails the test, and the trailing throw only gives the try a Nothing type.
     */
    private fun failure(data: BaseData<String>): Exception =
        try {
            runBlocking { Repository().answer(data) }
            fail("no exception for $data"); throw AssertionError()
        } catch (e: Exception) {
            e
        }

    @Test
    fun requestReturnsDataOnlyForCode200WithData() {
        assertEquals("ok", runBlocking { Repository().answer(BaseData("ok", 200)) })

        // Code 200 with null data still fails, but with some exception other than MsgException.
        val nullData = failure(BaseData(null, 200))
        assertFalse(nullData is MsgException)

        // A 401 replaces the server's text with the fixed 请重新登录, while another code such as 204
        // keeps the server's message.
        val relogin = failure(BaseData("x", 401, "token expired")) as MsgException
        assertEquals(401, relogin.code)
        assertEquals("请重新登录", relogin.msg)

        val other = failure(BaseData("x", 204, "no saved answer")) as MsgException
        assertEquals(204, other.code)
        assertEquals("no saved answer", other.msg)
    }

    @Test
    fun launchSetsLoadingAndCallsBackEachOutcome() {
        val viewModel = ViewModel()
        val loading = mutableListOf<Boolean>()
        viewModel.uiLoading.observeForever { loading += it }
        val answer = CompletableDeferred<Unit>()

        viewModel.run { answer.await() }
        shadowOf(Looper.getMainLooper()).idle()
        // While the block waits on the deferred, only the start of loading has been posted.
        assertEquals(listOf(true), loading)
        answer.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), loading)
        // A block that finishes normally is reported as 200 with 成功.
        assertEquals(listOf(200 to "成功"), viewModel.calls)

        viewModel.calls.clear()
        viewModel.run { throw MsgException(401, "请重新登录") }
        viewModel.run { throw IllegalStateException("broken") }
        shadowOf(Looper.getMainLooper()).idle()
        // A MsgException keeps its own code and message; any other exception is reported as 3044
        // with its message. Loading ends false after both.
        assertEquals(listOf(401 to "请重新登录", 3044 to "broken"), viewModel.calls)
        assertTrue(loading.last() == false)
    }
}
