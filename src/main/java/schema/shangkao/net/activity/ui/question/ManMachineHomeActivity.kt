/*
 * Drives a two-level picker for human-machine dialogue exams. On start it requests the category
 * list for the identity id kept in preferences, and the observer fills the first spinner from the
 * result. A category chosen in that spinner, or the first category on each load, triggers a
 * request for its exam items, whose observer rebuilds the second spinner. The enter button takes
 * the second spinner's current position, packs that item's fields into a bundle and opens the mock
 * answer page. The loading indicator shown at start is hidden when the item request returns or
 * when the category request fails.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.ManCategory
import schema.shangkao.net.activity.ui.question.data.ManCategoryItem
import schema.shangkao.net.databinding.ActivityManMachineHomeBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/**
 * 人机对话首页
 */
class ManMachineHomeActivity : BaseFrameActivity<ActivityManMachineHomeBinding, QuestionSheetViewModel>() {

    /**
     * Delegates to the activity-scoped questionViewModel, so the base class and this activity work
     * on the same instance.
     */
    override val mViewModel: QuestionSheetViewModel get() = questionViewModel

    private val questionViewModel: QuestionSheetViewModel by viewModels()

    /**
     * Replaced wholesale by the observers on every emission; spinner positions index straight into
     * these lists, so each spinner adapter is rebuilt from its list whenever the list changes.
     */
    var manCategorylist: ArrayList<ManCategory> = ArrayList()
    var manCategoryItemlist: ArrayList<ManCategoryItem> = ArrayList()
    var questionList: ArrayList<AnswerSheetData> = ArrayList()

    override fun ActivityManMachineHomeBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "人机对话"

        viewBinding!!.apply {
            ivExamEnter.setOnClickListener {
                gotoExamAnswer()
            }
            ivExamHistory.setOnClickListener { startActivity(Intent(this@ManMachineHomeActivity, ManMachineHistoryActivity::class.java)) }
        }
    }


    private fun gotoExamAnswer() {
        // With no items loaded, or no selection (a negative position), the position falls outside
        // the indices and the tap does nothing. For example, an empty list has empty indices, so
        // the method returns.
        if (viewBinding!!.spinner2.selectedItemPosition !in manCategoryItemlist.indices) return
        val intent = Intent(this@ManMachineHomeActivity, AnswerPageMockWebActivity::class.java)
        // All extras go into one Bundle stored under the key "bundle", not onto the intent
        // directly.
        val bundle = Bundle()
        bundle.putString("answerMode", "practice")
        bundle.putString("question_url", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition]!!.question_url)
        bundle.putString("type_describe", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition]!!.type_describe)
        bundle.putInt("duration", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition]!!.duration)
        bundle.putInt("exam_id", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition].id)
        // The activity id is sent as a string, while the exam id and lock stay ints.
        bundle.putString("activity_id", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition].activity_id.toString())
        bundle.putInt("lock", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition].lock)
        bundle.putString("exam_name", manCategoryItemlist[viewBinding!!.spinner2.selectedItemPosition]!!.title)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * On success the loading indicator stays up until humanMachineGetList's callback hides it. A
     * non-200 code hides it here and shows the message. The categories themselves arrive through
     * the manCategorylist observer, not this callback.
     */
    override fun initRequestData() {
        showLoading(this)
        val mHashMap = HashMap<String, String>()
        // An empty string is sent when no identity has been stored.
        mHashMap.put("identity_id", SpUtils.getString("last_identity_id", "").toString())
        questionViewModel.humanMachineGetCategoryList(mHashMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    hideLoading()
                    toast(msg)
                }
            }
        })
    }

    private fun initSpanner1() {

        val list: ArrayList<String> = ArrayList()
        //处理后台获取的分类List数据
        for (item in manCategorylist.indices) {
            val mCategory = manCategorylist[item]
            //将分类List作为数据，设置到适配器中
            list.add(mCategory.title)
        }
        //创建适配器对象
        val mArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        //绑定适配器
        viewBinding!!.spinner1.adapter = mArrayAdapter
        //分类选择监听
        viewBinding!!.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long) {

                // The position maps to the same category because the adapter titles were built
                // from manCategorylist in the same order.
                humanMachineGetList(manCategorylist[position].id)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * The items reach the UI through the manCategoryItemlist observer. The callback only hides
     * loading, which it does for every code, and shows the message on failure.
     */
    private fun humanMachineGetList(id: Int) {
        val mHashMap = HashMap<String, String>()
        mHashMap.put("category_id", id.toString())
        questionViewModel.humanMachineGetList(mHashMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    private fun initSpanner2() {
        val list: ArrayList<String> = ArrayList()
        //处理后台获取的试题List数据
        for (item in manCategoryItemlist.indices) {
            val mCategory = manCategoryItemlist[item]
            //将试题List作为数据，设置到适配器中
            list.add(mCategory.title)
        }
        //创建适配器对象
        val mArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        //绑定适配器
        viewBinding!!.spinner2.adapter = mArrayAdapter
        //试题选择监听
        viewBinding!!.spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The selection is not stored; gotoExamAnswer reads spinner2's position at the moment
            // the button is pressed.
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long) {

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    override fun initObseve() {

        // After each emission, spinner1 is rebuilt and the first category's items are requested,
        // so spinner2 fills without user input. If the list is empty, no request is made and
        // spinner2 keeps its earlier items.
        questionViewModel.manCategorylist.observe(this) {
            this.manCategorylist = it as ArrayList<ManCategory>
            initSpanner1()

            if (manCategorylist != null && manCategorylist.size > 0) {
                humanMachineGetList(manCategorylist[0].id)
            }
        }

        questionViewModel.manCategoryItemlist.observe(this) {
            // A new adapter is set so that spinner positions line up with the replaced list.
            this.manCategoryItemlist = it as ArrayList<ManCategoryItem>
            initSpanner2()

        }
    }
}
