/*
 * Adds a recording LazyFragment hidden to a bare FragmentActivity, toggles it shown and hidden,
 * then pauses and resumes the activity. It checks that the first show loads data instead of
 * calling onVisible, and that every later change calls only onVisible or onHide.
 */
package schema.shangkao.lib_base.mvvm

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.databinding.LayoutCustomTitleBinding
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

/** A page loads its data the first time it is seen; after that it only hears that it shows or hides. */
@RunWith(RobolectricTestRunner::class)
class LazyFragmentTest {

    class PageViewModel : BaseViewModel()

    class Page : LazyFragment<LayoutCustomTitleBinding, PageViewModel>() {
        val calls = mutableListOf<String>()
        override val mViewModel: PageViewModel by viewModels()
        /**
         * The base start-up hooks are left empty so only the lazy hooks record.
         */
        override fun LayoutCustomTitleBinding.initViews() {}
        override fun initObseve() {}
        override fun initRequestData() {}

        override fun initWebData() {
            calls += "initWebData"
        }

        override fun onVisible() {
            calls += "onVisible"
        }

        override fun onHide() {
            calls += "onHide"
        }
    }

    @Test
    fun loadsOnceWhenFirstVisibleAndNotAgain() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragments = controller.get().supportFragmentManager
        val page = Page()

        // Added already hidden, the page gets no call at all, not even onHide.
        fragments.beginTransaction().add(android.R.id.content, page).hide(page).commitNow()
        assertEquals(emptyList<String>(), page.calls)

        fragments.beginTransaction().show(page).commitNow()
        fragments.beginTransaction().hide(page).commitNow()
        fragments.beginTransaction().show(page).commitNow()
        // With the page shown, the pause adds the final onHide and the resume adds onVisible.
        // Trace: show gives initWebData, hide gives onHide, show gives onVisible, then pause and
        // resume give the last two of five entries.
        controller.pause().resume()

        assertEquals(
            listOf("initWebData", "onHide", "onVisible", "onHide", "onVisible"),
            page.calls
        )
    }
}
