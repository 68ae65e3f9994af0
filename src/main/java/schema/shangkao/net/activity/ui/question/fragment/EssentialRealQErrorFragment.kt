/*
 * Shows a unit's error questions as a two-level tree of chapters and opens a practice answer page
 * for the chapter the user taps. getChapter asks the view model for the chapter tree, and the
 * chapterlist observer rebuilds the adapter through getEntity, keeping each group's expand state.
 * Tapping a leaf, or a group whose have is not 1, calls getPointQuestion. Its encrypted result
 * arrives on datalist, where it is decrypted, parsed, sorted and placed in the shared view model
 * before AnswerPageWebSortActivity starts. A refresh event on EventBus only sets isChangeQuestion,
 * and the next onResume reloads the chapters.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.HomeQuestionAdapter
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionSecondBean
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.databinding.FragmentEssentialRealQErrorBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading

@EventBusRegister
class EssentialRealQErrorFragment : LazyFragment<FragmentEssentialRealQErrorBinding, QuestionSheetViewModel>(),
    View.OnClickListener {
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * This is only another name for mViewModel; both refer to the same instance.
     */
    protected val questionViewModel: QuestionSheetViewModel get() = mViewModel
    /**
     * A refresh event sets this to true, and either observer clears it when data arrives. onResume
     * reloads the chapters only while it is true.
     */
    var isChangeQuestion = false
    var myAdapter: HomeQuestionAdapter? = null

    /**
     * The application is cast to ViewModelStoreOwner, so this instance lives with the application
     * rather than with this fragment or its activity. The question list reaches the answer page
     * through it, not through the bundle.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(
            SharedDataViewModel::class.java
        )
    }

    /**
     * getChapter reads these from the arguments. stat_identity is later sent to the answer page as
     * identity_id.
     */
    var unit_id = ""
    var stat_identity = ""
    var dataList: ArrayList<FristBean> = ArrayList()
    /**
     * Each tap sets subTitle, chapterTitle and chapter_id before the request is made. The datalist
     * observer reads them later, so they always describe the most recent tap.
     */
    var subTitle = ""
    var chapterTitle = ""
    var chapter_id = ""
    /**
     * The arguments are read again on every call. If arguments is null, the ?. chain gives null,
     * and toString turns that into the text "null".
     */
    private fun getChapter() {
        showLoading(requireActivity())
        unit_id = arguments?.getString("unit_id", "").toString()
        stat_identity = arguments?.getString("stat_identity", "").toString()
        val map = HashMap<String, String>()
        map["unit_id"] = unit_id
        // The callback only hides the loading indicator. The chapters themselves arrive through
        // the chapterlist LiveData observed in initObseve.
        questionViewModel.getPointsError(map, callBackIml = object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
            }
        })
    }

    /**
     * Wraps each chapter in a group node that holds one child node per entry in its children. For
     * example, a chapter with 3 children becomes one HomeQuestionFristBean holding 3
     * HomeQuestionSecondBean nodes.
     */
    private fun getEntity(dataList: List<FristBean>): List<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        for (i in dataList.indices) {
            val list1: MutableList<BaseNode> = ArrayList()
            if (dataList[i].children != null) {
                for (j in dataList[i].children.indices) {
                    // Every child is cast to FristBean, so any other element type throws
                    // ClassCastException here.
                    list1.add(HomeQuestionSecondBean(dataList[i].children[j] as FristBean))
                }
            }
            val entity2: BaseExpandNode = HomeQuestionFristBean(list1, dataList[i])
            // keep the expand state the group had in the current list
            try {
                // Matches by index i in the adapter's current flat data and copies isExpanded only
                // when the item at that index is a group. If i is past the end, or myAdapter is
                // null, the exception is caught and the group keeps its default state.
                if (myAdapter!!.data != null && myAdapter!!.data.size > 0) {
                    if (myAdapter!!.data[i] is HomeQuestionFristBean) {
                        entity2.isExpanded =
                            (myAdapter!!.data[i] as HomeQuestionFristBean).isExpanded
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list.add(entity2)
        }
        return list
    }

    /**
     * Uses the unit_id stored by the last getChapter call. The questions come back on datalist,
     * not through this callback.
     */
    private fun getPointQuestion(chapterId: String) {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        map["unit_id"] = unit_id
        map["chapter_id"] = chapterId
        questionViewModel.getPointsErrorQuestion(map, callBackIml = object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
            }
        })
    }

    override fun initObseve() {
        // myAdapter is set in initViews and is dereferenced here with !!, so this list must not
        // arrive before initViews has run.
        questionViewModel.chapterlist!!.observe(this) {
            isChangeQuestion = false
            hideLoading()

            dataList.clear()
            dataList.addAll(it)
            // When the list is empty, the adapter shows this layout instead.
            myAdapter!!.setEmptyView(R.layout.empty_content_top)
            myAdapter!!.setList(getEntity(dataList))
        }
        questionViewModel.datalist?.observe(this) {
            val crypt = AESCrypt()
            // The payload is an AES-encrypted JSON string, decrypted with AesKey.key before Gson
            // parses it.
            val decrypted = crypt.decrypt(AesKey.key, it as String)
            val list: ArrayList<AnswerSheetData> = Gson().fromJson(
                decrypted,
                object : TypeToken<List<AnswerSheetData>>() {}.type
            )
            // Uses the natural ordering of AnswerSheetData. When the list is empty, no page opens
            // and isChangeQuestion stays as it was.
            list.sort()
            if (list.size > 0) {
                isChangeQuestion = false
                val intent = Intent(activity, AnswerPageWebSortActivity::class.java)
                val bundle = Bundle()
                // The bundle carries only the count and the titles; the questions themselves go
                // through the shared view model. The page opens at position 0 in practice mode.
                sharedViewModel.setData(list)
                bundle.putString("subTitle", subTitle)
                bundle.putString("type", "all")
                bundle.putInt("position", 0)
                bundle.putString("category", "points")
                bundle.putString("identity_id", stat_identity)
                bundle.putInt("totalSize", list.size)
                bundle.putString("chapterTitle", chapterTitle)
                bundle.putString("answerMode", "practice")
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        // Every other key is ignored. This key only marks the flag, so the reload waits until the
        // fragment resumes.
        when (event.key) {
            "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH" -> {
                isChangeQuestion = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isChangeQuestion) {
            getChapter()
        }
    }

    /**
     * Builds the adapter with the "points" and "error" modes and attaches it, with a fade-in
     * animation, to the list.
     */
    override fun FragmentEssentialRealQErrorBinding.initViews() {
        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        myAdapter = HomeQuestionAdapter("points", "error")
        mBinding.rvHome.layoutManager = mLayoutManager
        myAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rvHome.adapter = myAdapter
        myAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps do nothing unless the user is logged in.
                if (activity!!.isLogin()) {
                    if (adapter.data[position] is HomeQuestionSecondBean) {
                        val findIndex: Int
                        val expandNode =
                            adapter.data[position] as HomeQuestionSecondBean
                        // These single-branch when blocks only assign a value. The parent index
                        // locates the group, whose title becomes subTitle, while the leaf supplies
                        // chapterTitle and chapter_id.
                        when (val parentNode = myAdapter?.findParentNode(expandNode)) {
                            else -> {
                                findIndex = parentNode!!
                            }
                        }

                        when (val frist = adapter.data[findIndex] as HomeQuestionFristBean) {
                            else -> {
                                subTitle = frist.dataBean.title
                            }
                        }
                        chapterTitle = expandNode.childrenBean.title
                        chapter_id = expandNode.childrenBean.chapter_id.toString()
                        getPointQuestion(chapter_id)
                    } else if (adapter.data[position] is HomeQuestionFristBean) {
                        val frist = adapter.data[position] as HomeQuestionFristBean
                        // When have is 1, the tap toggles the group. An expanded group collapses
                        // without animation, and a collapsed one expands while the others
                        // collapse. Any other value treats the group itself as the chapter, with
                        // an empty chapterTitle.
                        when (frist.dataBean.have) {
                            1 -> {
                                when (frist.isExpanded) {
                                    true -> {
                                        myAdapter?.collapse(position, false)
                                    }
                                    else -> {
                                        myAdapter?.expandAndCollapseOther(position)
                                    }
                                }
                            }
                            else -> {
                                subTitle = frist.dataBean.title
                                chapterTitle = ""
                                chapter_id = frist.dataBean.chapter_id.toString()
                                getPointQuestion(chapter_id)
                            }
                        }
                    }
                }
            }

        })

    }

    /**
     * onVisible, onHide, onClick and initRequestData are left empty; loading starts only from
     * initWebData and onResume.
     */
    override fun onVisible() {
    }

    /**
     * The first chapter load happens here. Later reloads happen only through the flag checked in
     * onResume.
     */
    override fun initWebData() {
        getChapter()
    }

    override fun onHide() {

    }

    override fun onClick(v: View) {

    }

    override fun initRequestData() {

    }

}
