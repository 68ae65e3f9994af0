/*
 * Shows a post's details by hosting a QuestionCommentFragment in R.id.fragmentId. onCreate reads
 * obj_id and topic_name from the intent extras and passes them, along with the stored
 * last_identity_id and fixed arguments, to QuestionCommentFragment.newInstance. The request and
 * observer hooks are empty, so the fragment does all the loading.
 */
package schema.shangkao.net.activity.ui.forum

import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.QuestionCommentFragment
import schema.shangkao.net.databinding.ActivityForumDetailBinding

class ForumDetailActivity :
    BaseFrameActivity<ActivityForumDetailBinding, ForumViewModel>() {

    var obj_id = ""
    var topic_name = ""

    override fun initRequestData() {
    }

    override fun initObseve() {
    }

    override fun ActivityForumDetailBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.setText("帖子详情")
    }

    /**
     * Returns forumViewModel, which is resolved through the activity's ViewModelProvider the first
     * time it is read.
     */
    override val mViewModel: ForumViewModel get() {
        return forumViewModel
    }

    /**
     * Created lazily on first access, which mViewModel triggers.
     */
    protected val forumViewModel: ForumViewModel by viewModels()

    /**
     * fragment嵌套
     */
    private fun loadFragment(fragment: Fragment) {
        if (!isFinishing) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentId,
                fragment)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra turns into the literal string "null", because toString() is called on a
        // null String?.
        this.obj_id = this.intent?.extras?.getString("obj_id").toString()
        this.topic_name = this.intent?.extras?.getString("topic_name").toString()
        // After a recreation, the fragment manager restores the fragment that was added before, so
        // adding it again here would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment(
                QuestionCommentFragment.newInstance(
                    "11", "", SpUtils.getString("last_identity_id", "").toString(),
                    obj_id, "", "6", true, true,
                    3,topic_name
                )
            )
        }
    }
}
