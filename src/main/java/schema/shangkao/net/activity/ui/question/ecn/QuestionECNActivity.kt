/*
 * Shows one of the user's personal question lists (praise, note, error, collect or comment),
 * chosen by the "type" key of the "bundle" intent extra, and titles the action bar to match. When
 * "category" is "unit", it hosts a HomeQuestionChildFragment built from that same bundle.
 * Otherwise it hosts a HomeQuestionFragment and turns the right action-bar icon into a popup that
 * offers clearing and exporting. Clearing goes through QuestionSheetViewModel. Exporting reads the
 * child page currently shown inside HomeQuestionFragment.
 */
package schema.shangkao.net.activity.ui.question.ecn

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeQuestionChildFragment
import schema.shangkao.net.activity.ui.home.HomeQuestionFragment
import schema.shangkao.net.activity.ui.question.QuestionExportActivity
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.pop.PopQuestionECNMore
import schema.shangkao.net.databinding.ActivityQuestionEcnBinding
import schema.shangkao.net.widget.PopCommonCenter

/**
 * 报错、笔记、收藏、评论
* */
class QuestionECNActivity : BaseFrameActivity<ActivityQuestionEcnBinding, QuestionSheetViewModel>() {
    override val mViewModel: QuestionSheetViewModel by viewModels()
    protected fun getSheetViewModel(): QuestionSheetViewModel {
        return mViewModel
    }

    override fun initObseve() {

    }
    /**
     * Set only in the non-unit branch of initViews; exportQuestion dereferences it with !!, and
     * export is reachable only from the icon wired in that branch.
     */
    var framentMy: HomeQuestionFragment? = null
    var type: String = "error"
    var category: String = ""
    override fun ActivityQuestionEcnBinding.initViews() {
        //title
        mActionBar!!.show()
        // The "bundle" extra is required, because each read uses !! and throws if it is absent. A
        // missing "type" falls back to "error", and a type matching no branch below leaves the
        // title and icon visibility as they were.
        type= intent.getBundleExtra("bundle")!!.getString("type","error")
        category =intent.getBundleExtra("bundle")!!.getString("category","")
        var tmpPositon=intent.getBundleExtra("bundle")!!.getInt("position",0)
        when (type) {
            "praise" -> {
                ivActionbarRight!!.visibility = View.GONE
                mTxtActionbarTitle!!.text= "我的点赞"
            }
            "note" -> {
                ivActionbarRight!!.visibility = View.VISIBLE
                mTxtActionbarTitle!!.text="我的笔记"
            }
            "error" -> {
                ivActionbarRight!!.visibility = View.VISIBLE
                mTxtActionbarTitle!!.text="我的错题"
            }
            "collect" -> {
                ivActionbarRight!!.visibility = View.VISIBLE
                mTxtActionbarTitle!!.text="我的收藏"
            }
            "comment" -> {
                ivActionbarRight!!.visibility = View.GONE
                mTxtActionbarTitle!!.text="我的评论"
            }
        }

        // Runs after the type switch, so in unit mode the icon is hidden even for types that made
        // it visible above.
        if(category.equals("unit")){
            ivActionbarRight!!.visibility = View.GONE
            var fragment:HomeQuestionChildFragment= HomeQuestionChildFragment()
            fragment.arguments= intent.getBundleExtra("bundle")
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_ecn, fragment)
                .commit()
        }else{
            ivActionbarRight!!.setImageResource(R.mipmap.circle_dot_more_icon)
            // The saved position from the bundle, defaulting to 0, is handed to the fragment
            // together with the list type.
            framentMy = HomeQuestionFragment().newInstance(type,tmpPositon)
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_ecn, framentMy!!)
                .commit()

            ivActionbarRight!!.setOnClickListener(View.OnClickListener {
                val center: PopQuestionECNMore = PopQuestionECNMore(this@QuestionECNActivity, object : PopQuestionECNMore.PopECNMoreListener{
                    // The value chosen in the popup is sent unchanged as the "type" field of the
                    // clear request.
                    override fun onclickRemove(clear_question: String) {
                        val map = HashMap<String, String>()
                        map["type"] = clear_question
                        getSheetViewModel().setWrongQuestion(
                            map,
                            object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    // Only a 200 reply records the cleared kind under
                                    // "clear_question"; any other code stores nothing.
                                    if (code == 200) {
                                        //清空错题、(笔记、收藏)、评论
                                        SpUtils.putString("clear_question", clear_question)
                                    }
                                }
                            })
                    }

                    override fun onclickExport() {
                        exportQuestion()
                    }
                })
                // The popup can be dragged, and it stays in place when the keyboard opens.
                XPopup.Builder(this@QuestionECNActivity).moveUpToKeyboard(false)
                    .enableDrag(true)
                    .asCustom(center)
                    .show();
            })
        }
    }
    override fun initRequestData() {

    }
    fun exportQuestion(){
        val center: PopCommonCenter =
            PopCommonCenter(this, "导出说明", "", "导出文件将以选择的格式发送给您。",
                "取消", "导出", object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickCancel() {
                    }
                    override fun onClickConfirm() {
                        // Confirm does anything only when the page currently shown in
                        // HomeQuestionFragment is a HomeQuestionChildFragment; any other page
                        // makes it a no-op.
                        if(framentMy!!.mBaseView!!.curFragment is HomeQuestionChildFragment){
                            var child: HomeQuestionChildFragment =framentMy!!.mBaseView!!.curFragment as HomeQuestionChildFragment
                            // A non-empty list opens the export screen, and an empty one shows a
                            // type-specific toast instead, for example "暂无错题" for "error".
                            if (child.dataList.size>0){
                                var intent: Intent = Intent(this@QuestionECNActivity, QuestionExportActivity::class.java)
                                intent.putExtra("type",type)
                                intent.putExtra("identityId",child.identityId)
                                // The category label sent to the export screen is the title of the
                                // page at HomeQuestionFragment's stored position.
                                intent.putExtra("categoryStr",framentMy!!.mBaseView!!.getPageTitle(framentMy!!.positon).toString())
                                intent.putExtra("datalist",child.dataList)
                                startActivity(intent)
                            }else{
                                when (type) {
                                    "praise" -> {
                                        toast("暂无点赞")
                                    }
                                    "note" -> {
                                        toast( "暂无笔记")
                                    }
                                    "error" -> {
                                        toast( "暂无错题")
                                    }
                                    "collect" -> {
                                        toast( "暂无收藏")
                                    }
                                    "comment" -> {
                                        toast( "暂无评论")
                                    }
                                }
                            }

                        }
                    }
                })
        // Auto-dismiss is turned off, so closing the dialog after cancel or confirm is left to
        // PopCommonCenter itself.
        XPopup.Builder(this).autoDismiss(false).asCustom(center).show()
    }
}
