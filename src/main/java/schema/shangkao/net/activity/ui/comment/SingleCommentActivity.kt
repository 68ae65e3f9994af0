/*
 * Hosts a QuestionCommentFragment in the singleFragment container to show one comment. initViews
 * reads the ids from the launching intent and titles the action bar. It then copies those ids,
 * plus the chapter, identity and unit extras, into the fragment arguments together with the paging
 * flags. The observer and request hooks are empty here.
 */
package schema.shangkao.net.activity.ui.comment

import android.os.Bundle
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.R
import schema.shangkao.net.databinding.ActivitySingleCommentBinding

class SingleCommentActivity :
    BaseFrameActivity<ActivitySingleCommentBinding, CommentViewModel>() {

    override val mViewModel: CommentViewModel by viewModels()

    var comment_id = ""
    var obj_id = ""
    var module_type = ""
    var reply_first_id = ""
    var chapter_id = ""
    var chapter_parent_id = ""
    var identity_id = ""


    override fun initObseve() {

    }

    override fun initRequestData() {

    }

    override fun ActivitySingleCommentBinding.initViews() {
        // Calling toString on a missing extra gives the text "null", not an empty string.
        comment_id = intent?.extras?.getString("comment_id").toString()
        obj_id = intent?.extras?.getString("obj_id").toString()
        module_type = intent?.extras?.getString("module_type").toString()
        reply_first_id = intent?.extras?.getString("reply_first_id").toString()

        mActionBar?.show()
        mTxtActionbarTitle?.text = "我的评论"


        val bundle = Bundle()
        bundle.run {
            putString("comment_id", comment_id)
            putString("obj_id", obj_id)
            putString("module_type", module_type)
            putString("reply_first_id", reply_first_id)
            putString("chapter_parent_id", intent?.extras?.getString("chapter_parent_id").toString())
            putString("chapter_id", intent?.extras?.getString("chapter_id").toString())
            putString("identity_id", intent?.extras?.getString("identity_id").toString())
            putString("unit_id", intent?.extras?.getString("unit_id").toString())
            // Pull-to-refresh is on and load-more is off. mFormTxt is passed to the fragment as 4.
            putBoolean("enableRefresh", true)
            putBoolean("enableLoadMore", false)
            putInt("mFormTxt", 4)
        }


        val fm = supportFragmentManager
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state is
        // saved, though the transaction may then be lost on restore.
        fm.beginTransaction()
            .replace(R.id.singleFragment, QuestionCommentFragment::class.java, bundle)
            .commitAllowingStateLoss()
    }

}
