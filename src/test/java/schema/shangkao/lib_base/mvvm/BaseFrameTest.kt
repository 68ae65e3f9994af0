/*
 * Runs a screen built on BaseFrameActivity through creation and then a pause, stop, start and
 * resume cycle, and checks the exact order of its start-up hooks and that the second start runs
 * none of them again.
 */
package schema.shangkao.lib_base.mvvm

import android.os.Looper
import androidx.activity.viewModels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import schema.shangkao.lib_base.app.BaseApplication
import schema.shangkao.lib_base.databinding.LayoutCustomTitleBinding
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

/** Every screen's start-up: its views are set up, then its observers, then its first requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseFrameTest {

    class ScreenViewModel : BaseViewModel()

    class Screen : BaseFrameActivity<LayoutCustomTitleBinding, ScreenViewModel>() {
        /**
         * Filled in call order and compared with an exact list, so a missing, extra or repeated
         * call fails the test.
         */
        val calls = mutableListOf<String>()
        override val mViewModel: ScreenViewModel by viewModels()

        override fun LayoutCustomTitleBinding.initViews() {
            // The binding is already the content view here.
            calls += "initViews:" + (root.parent != null)
        }

        override fun initObseve() {
            calls += "initObseve"
        }

        override fun initRequestData() {
            calls += "initRequestData"
        }
    }

    @Test
    fun startUpRunsViewsThenObserversThenRequestsOnce() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        // If a return to the foreground reran any hook, the list would get a second entry for it.
        controller.pause().stop().start().resume()
        // Runs posted main-thread work first, so hooks queued during start-up have recorded before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("initViews:true", "initObseve", "initRequestData"), controller.get().calls)
    }
}
