/*
 * Hosts the current user's comment list. On first creation it reads the stored avatar and nickname
 * through SpUtils, puts them with an empty appoint_user into a Bundle, and adds a
 * MyCommentListFragment to the fragmentId container. View setup only shows the action bar and sets
 * its title. The observer and request hooks are empty, so this activity requests no data itself.
 */
package schema.shangkao.net.activity.ui.comment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.databinding.ActivityMyCommentListBinding

class MyCommentListActivity :
    BaseFrameActivity<ActivityMyCommentListBinding, CommentViewModel>() {

    override val mViewModel: CommentViewModel by viewModels()

    override fun ActivityMyCommentListBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "我的评论"
    }

    override fun initObseve() {

    }

    override fun initRequestData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, because the restored fragment manager already holds the fragment
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            var mAvatarimg = SpUtils.getString("avatar", "")
            var mNickname = SpUtils.getString("nickname", "")
            val bundle = Bundle()
            bundle.putString("appoint_user", "")
            bundle.putString("nickname", mNickname)
            bundle.putString("avatarimg", mAvatarimg)
            val mMyCommentList = MyCommentListFragment()
            mMyCommentList.arguments = bundle
            loadFragment(mMyCommentList)
        }
    }

    private fun loadFragment(fragment: Fragment) {
        // Prevents committing a fragment transaction once the activity is finishing.
        if (!isFinishing) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentId, fragment)
                .commit()
        }
    }

}
