/*
 * Shows a home tab with a header block of exam units above a list of question-bank categories.
 * Pull-to-refresh sends two view-model requests: getUnitList feeds the category list and
 * getExamList feeds the header. Each request's result comes back through a LiveData observer,
 * which stores it in dataList or questionExamData and rebuilds that list's adapter. The two lists
 * share state: whether the category list shows its empty view depends on the header's exam data.
 * Taps on exam units are gated by login, then by the unit's lock and enrollment flags, which are
 * updated in memory after a successful unlock or enroll.
 */
package schema.shangkao.net.activity.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.HomeSpuareAdAdapter
import schema.shangkao.net.activity.ui.home.adapter.HomeSpuareExamAdapter
import schema.shangkao.net.activity.ui.home.data.QuestionExamData
import schema.shangkao.net.activity.ui.home.data.QuestionUnitData
import schema.shangkao.net.activity.ui.question.exam.QuestionExamInfoActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionExamListActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionUnitListActivity
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.databinding.FragmentHomeQuestionCellBinding
import schema.shangkao.net.utils.isLogin

class HomeQuestionSquareFragment : BaseFrameFragment<FragmentHomeQuestionCellBinding, HomeViewModel>() {
  /**
   * 题库列表
   */
  var myAdapter: HomeSpuareAdAdapter? = null

  var homeSpuareExamAdapter: HomeSpuareExamAdapter? = null

  /**
   * Assigned only by the questionExamData observer, so reading it before the first emission
   * throws.
   */
  lateinit var questionExamData: QuestionExamData

  /**
   * 题库分类
   */
  var dataList: ArrayList<QuestionUnitData> = ArrayList()

  override fun initObseve() {
    // Every emission replaces the category adapter, so click listeners and the empty view are set
    // up again each time.
    mViewModel.unitlist.observe(this) { list ->
      dataList.clear()
      dataList.addAll(list)
      initSqRv()
    }
    mViewModel.questionExamData.observe(this) { data ->
      questionExamData = data
      initTop()
    }
  }

  /**
   * Binds dataList to a fresh adapter and makes each row's more button open the unit list for that
   * category.
   */
  private fun initSqRv() {
    val manager = LinearLayoutManager(activity)
    myAdapter = HomeSpuareAdAdapter(R.layout.adapter_home_square) //自定义的适配器
    mBinding.rvHomeSquare.layoutManager = manager
    mBinding.rvHomeSquare.adapter = myAdapter
    myAdapter!!.addChildClickViewIds(R.id.tv_sp_more)
    myAdapter!!.setOnItemChildClickListener { adapter, view, position ->
      var intent = Intent(context, QuestionUnitListActivity::class.java)
      intent.putExtra("category_id", dataList.get(position).id.toString())
      startActivity(intent)
    }
    myAdapter!!.setList(dataList)
    // The empty view is shown when exam data has no units, or when exam data has not arrived yet:
    // the lateinit read then throws and the catch shows it instead.
    try {
      if (questionExamData.unit.isEmpty()) {
        myAdapter!!.setEmptyView(R.layout.empty_content_img)
      }
    } catch (ex: Exception) {
      myAdapter!!.setEmptyView(R.layout.empty_content_img)
    }
  }

  /**
   * Copies header texts, then builds the exam-unit list only when units exist; otherwise the whole
   * header block is hidden.
   */
  private fun initTop() {
    mBinding.incTop.tvTitleSp.text = questionExamData.title
    mBinding.incTop.tvSpTitle1.text = questionExamData.describe
    mBinding.incTop.tvSpTitle2.text = questionExamData.term
    mBinding.incTop.tvSpTitle3.text = questionExamData.time_desc
    if (questionExamData.unit.size > 0) {
      try {
        //移除view
        myAdapter?.removeEmptyView()
      } catch (e: Exception) {
      }
      mBinding.incTop.rlSpTop.visibility = View.VISIBLE
      val manager = LinearLayoutManager(activity)
      homeSpuareExamAdapter = HomeSpuareExamAdapter(R.layout.adapter_home_sq_exam) //自定义的适配器
      mBinding.incTop.rvHomeSquareChi.layoutManager = manager
      mBinding.incTop.rvHomeSquareChi.adapter = homeSpuareExamAdapter
      homeSpuareExamAdapter!!.setList(questionExamData.unit)
      // Row tap: a locked unit (lock == 1) opens the unlock popup, whose callback sets lock to 0
      // and redraws so the next tap opens the exam; an unlocked unit opens exam info.
      homeSpuareExamAdapter!!.setOnItemClickListener { adapter, view, position ->
        if (isLogin(requireActivity())) {
          if (questionExamData.unit.get(position).lock == 1) {
            XPopup.Builder(requireActivity()).autoDismiss(false)
                .asCustom(PopQuestionUnlockList(requireActivity(),questionExamData.unit.get(position).activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener {
                  override fun onclickgBack(activity_id: Int) {
                    questionExamData.unit.get(position).lock = 0
                    homeSpuareExamAdapter!!.notifyDataSetChanged()
                  }
                })).show()
          }else{
            var intent = Intent(activity, QuestionExamInfoActivity::class.java)
            intent.putExtra("exam_id", questionExamData.unit.get(position).id.toString())
            startActivity(intent)
          }
        }
      }
      homeSpuareExamAdapter!!.addChildClickViewIds(R.id.rl_exam_go)
      // The go button repeats the lock check, then also handles enrollment. An enrolled unit
      // (is_enroll == 1) opens exam info. Otherwise examEnroll is called, and code 200 marks the
      // unit enrolled and redraws, so a second tap enters the exam. Any other code shows the
      // server message.
      homeSpuareExamAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        if (isLogin(requireActivity())) {
          if (questionExamData.unit.get(position).lock == 1) {
            XPopup.Builder(requireActivity()).autoDismiss(false)
                .asCustom(PopQuestionUnlockList(requireActivity(),questionExamData.unit.get(position).activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener {
                  override fun onclickgBack(activity_id: Int) {
                    questionExamData.unit.get(position).lock = 0
                    homeSpuareExamAdapter!!.notifyDataSetChanged()
                  }
                })).show()
          }else {
            if (questionExamData.unit.get(position).is_enroll == 1) {
              var intent = Intent(activity, QuestionExamInfoActivity::class.java)
              intent.putExtra("exam_id", questionExamData.unit.get(position).id.toString())
              startActivity(intent)
            } else {
              val map = HashMap<String, String>()
              map["exam_id"] = questionExamData.unit.get(position).id.toString()
              mViewModel.examEnroll(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                  if (code == 200) {
                    questionExamData.unit.get(position).is_enroll = 1
                    homeSpuareExamAdapter!!.notifyDataSetChanged()
                  } else {
                    toast(msg)
                  }
                }
              })
            }
          }
        }
      }
      mBinding.incTop.tvSpMore.visibility = View.VISIBLE
      // Opens the full exam list for the header's category, only when logged in.
      mBinding.incTop.tvSpMore.setOnClickListener {
        if (isLogin(requireActivity())) {
          var intent = Intent(context, QuestionExamListActivity::class.java)
          intent.putExtra("category_id", questionExamData.id.toString())
          startActivity(intent)
        }
      }
    } else {
      mBinding.incTop.rlSpTop.visibility = View.GONE
    }
  }

  override fun FragmentHomeQuestionCellBinding.initViews() {
    // autoRefresh fires the refresh listener below, so the first load comes from here and
    // initRequestData does nothing.
    mBinding.mSwipeLayput.autoRefresh()
    mBinding.mSwipeLayput.setOnRefreshListener {
      getUnitList()
      getExamList()
    }
  }

  override fun initRequestData() {

  }

  override val mViewModel: HomeViewModel by viewModels()

  /**
   * Called on an existing instance; returns a new fragment with an empty arguments Bundle.
   */
  fun newInstance(): HomeQuestionSquareFragment {
    val args = Bundle()
    val fragment = HomeQuestionSquareFragment()
    fragment.setArguments(args)
    return fragment
  }

  /**
   * 获取题库标题
   */
  private fun getUnitList() {
    val map = HashMap<String, String>()
    // Uses the last stored identity id, or an empty string if none is saved.
    map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
    mViewModel.unitList(map, object : CallBackIml {
      override fun callMessage(code: Int, msg: String) {
        // Only this request ends the refresh animation, with success meaning code 200;
        // getExamList's result does not affect it.
        if (code == 200) {
          mBinding.mSwipeLayput.finishRefresh(true)
        } else {
          mBinding.mSwipeLayput.finishRefresh(false)
        }
      }
    })
  }

  /**
   * 获取顶部
   */
  private fun getExamList() {
    val map = HashMap<String, String>()
    map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
    // Asks for two units for the header list.
    map["unit_num"] = "2"// 单元模考列表请求数目
    mViewModel.getExamList(map, object : CallBackIml {
      // The result is ignored here; data arrives through the questionExamData observer.
      override fun callMessage(code: Int, msg: String) {
      }
    })
  }
}
