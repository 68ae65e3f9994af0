/*
 * Runs the home screen: it swaps two child question lists inside one container and sends header
 * taps to search, identity selection and AI-question screens. One current child is tracked, and
 * children are shown or hidden rather than replaced, so each keeps its state across switches.
 * Children that the child fragment manager already holds are looked up by class-name tag and
 * reused. The AI icon's visibility follows a stored flag, both when the views are built and when
 * the "is_open_app" event arrives on the main thread.
 */
package schema.shangkao.net.activity.ui.home

import android.content.Intent
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.identity.IdentitySelectionActivity
import schema.shangkao.net.activity.ui.question.search.QuestionSearchActivity
import schema.shangkao.net.databinding.FragmentHomeBinding
import schema.shangkao.net.utils.isLogin

@EventBusRegister
class HomeFragment : BaseFrameFragment<FragmentHomeBinding, HomeViewModel>() {

    override val mViewModel: HomeViewModel by viewModels()

    override fun initRequestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        // Any other string event is ignored. The icon is shown unless the stored flag is true, and
        // any exception thrown here is swallowed.
        if (str == "is_open_app") {
            try {
                mBinding.ivQAi.isVisible = SpUtils.getBoolean("is_open_app", false) != true
            } catch (e: Exception) {
            }

        }
    }

    override fun initObseve() {
        mViewModel.uiLoading.observe(this) {
            if (it) {
                Log.d("djdjjf", "initObseve: " + it)
            } else {
                Log.d("djdjjf", "initObseve: " + it)
            }
        }

    }

    /**
     * This placeholder is never added to the manager, so the first switchFragment call only adds
     * its target.
     */
    var currentFragment: Fragment = Fragment()
    /**
     * Both child instances are built with the fragment, and initViews replaces them with any
     * instances the manager already holds.
     */
    var homepes = HomeQuestionNewFragment().newInstance("all")

    var homecell = HomeQuestionSquareFragment().newInstance()

    fun switchFragment( targetFragment: Fragment) {
        // Tapping the tab that is already shown does nothing.
        if (currentFragment == targetFragment) {
            return
        }
        // The class-name tag is what initViews searches for when it recovers existing children.
        if (!targetFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .hide(currentFragment)
                .add(R.id.frameLayout_home, targetFragment, targetFragment.javaClass.name)
                .commit()
            Log.i("TAG", "第一次添加 ")
        } else {
            childFragmentManager.beginTransaction()
                .hide(currentFragment)
                .show(targetFragment)
                .commit()
            Log.i("TAG", "完成切换")
        }
        currentFragment = targetFragment
    }

    override fun FragmentHomeBinding.initViews() {
        childFragmentManager.findFragmentByTag(HomeQuestionNewFragment::class.java.name)?.let {
            homepes = it as HomeQuestionNewFragment
        }
        childFragmentManager.findFragmentByTag(HomeQuestionSquareFragment::class.java.name)?.let {
            homecell = it as HomeQuestionSquareFragment
            // A recovered square list is hidden here because the switch below only hides the
            // placeholder, not this child.
            childFragmentManager.beginTransaction().hide(it).commit()
        }
        switchFragment(homepes)
        // The bold 18sp style is set only for the question tab; switching to the sheet does not
        // change it.
        mBinding.tvQutstion.textSize = 18f
        mBinding.tvQutstion.paint.isFakeBoldText = true
        mBinding.tvQutstion.setOnClickListener {
            switchFragment(homepes)
            mBinding.tvQutstion.textSize = 18f
            mBinding.tvQutstion.paint.isFakeBoldText = true
        }
        mBinding.tvQuestionSheet.setOnClickListener { switchFragment(homecell) }
        mBinding.ivSousuo.setOnClickListener {
            if (isLogin(requireActivity())) {
                startActivity(Intent(activity, QuestionSearchActivity::class.java))
            }

        }
        mBinding.tvHomeSwitch.setOnClickListener {
            startActivity(Intent(activity, IdentitySelectionActivity::class.java))
        }
        mBinding.ivQAi.setOnClickListener {
            if (isLogin(requireActivity())) {
                val intent = Intent(activity, AigcInfoActivity::class.java)
                intent.putExtra("tag_id", "")
                intent.putExtra("question_id", "")
                startActivity(intent)
            }


        }



        mBinding.ivQAi.isVisible = SpUtils.getBoolean("is_open_app", false) != true
        // The flag defaults to true, so the hint appears until false is stored. It cannot be
        // closed by touching outside, pressing back, or auto-dismiss.
        if (SpUtils.getBoolean("is_first_switch", true) == true) {

            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoDismiss(false)
                .asCustom(PopSwitchQuestionHint(requireActivity()))
                .show()
        }
    }

}
