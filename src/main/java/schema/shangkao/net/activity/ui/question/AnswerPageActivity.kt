/*
 * Runs a question-answering screen: a question list arrives through the launch intent, and each
 * question becomes one page of a ViewPager, shown as either a choice fragment or a subjective
 * fragment. The `mylist` items are shared state: this class reads and resets their option `type`
 * flags and `userAnswerData`, and `position`, kept current by `onPageSelected`, picks the item
 * that the title, redo, skip and assistant features act on. `initViews` must assign `mylist`
 * before it builds the pager or sets the title. The action-bar button depends on `category`,
 * `type` and `answerMode`. Submission goes `pushAnswer` → a view-model call chosen by category →
 * `staticDataGo`, which opens statistics or a summary popup.
 */
package schema.shangkao.net.activity.ui.question

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.fragment.QuestionChoiceFragment
import schema.shangkao.net.activity.ui.question.fragment.QuestionSubjectiveFragment
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsActivity
import schema.shangkao.net.databinding.ActivityAnswerPageBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter
import kotlin.math.abs

@EventBusRegister
class AnswerPageActivity : BaseFrameActivity<ActivityAnswerPageBinding, QuestionSheetViewModel>(), ViewPager.OnPageChangeListener {

    private var offsetX = 0f // 按下时的X坐标与控件左上角X坐标的差距
    private var offsetY = 0f // 按下时的Y坐标与控件左上角Y坐标的差距
    /**
     * Becomes true once a move passes 5 px from the down point in either axis. It is reset on
     * every ACTION_DOWN, so on release it tells a tap from a drag.
     */
    private var isDragging  = false
    private var downRawX = 0f // 按下时的X坐标
    private var downRawY = 0f // 按下时的Y坐标
    /**
     * Written only on ACTION_UP, where it seeds the snap-to-edge calculation.
     */
    private var finalX = 0f

    /**
     * Starts from the intent value and then follows `onPageSelected`. Every per-question action
     * indexes `mylist` with it, so it must stay inside `mylist`'s range.
     */
    var position = 0 //viewpager的position
    /**
     * Taken from the intent, not from `mylist.size`, and passed unchanged into every page bundle.
     */
    var totalSize = 0 //viewpager总数
    override val mViewModel: QuestionSheetViewModel by viewModels()
    var identity_id = ""
    /**
     * Only the default "all" gives the right button a listener, and only when `category` is not
     * stat, search or points.
     */
    var type = "all"

    /**
     * The code branches on the values stat, search, points, unit, autonomous and year. Any other
     * value takes the default paths.
     */
    var category = ""
    var chapter_id = ""
    /**
     * Assigned once in `initViews`. Its items are changed in place by `pushAnswer`, `redoQuestion`
     * and the pages that receive them through the bundle.
     */
    lateinit var mylist: List<AnswerSheetData>
    /**
     * "test" means a mock exam: the right button submits, and back returns the skipped question
     * id. Any other value shows statistics without submitting.
     */
    var answerMode = "practice"
    var chapterTitle = ""
    var subTitle = ""
    /**
     * Set when a skip event arrives. It is returned as the activity result in test mode and saved
     * as the resume point after a normal submit.
     */
    var goto_answer_q_id = 0

    /**
     * 获取viewpage对象
     */
    private val viewPageInfo: List<BaseViewPagerAdapter.PagerInfo>
        get() {
            // Builds a new list on every read, one page per question, in `mylist` order. An empty
            // `mylist` gives an empty pager.
            val mViewPageInfo: MutableList<BaseViewPagerAdapter.PagerInfo> =
                ArrayList()
            if (mylist.isNotEmpty()) {
                val size = mylist.size
                for (i in 0 until size) {
                    val bundle = Bundle()
                    bundle.putInt("position", i)
                    bundle.putInt("totalSize", totalSize)
                    bundle.putString("question_from", "real")
                    bundle.putString("category", category)
                    bundle.putString("identity_id", identity_id)
                    bundle.putParcelable("question", mylist[i])
                    bundle.putString("answerMode", answerMode)
                    // Only point "1", "2" or "3" gets the choice fragment. Any other value,
                    // including empty or null, gets the subjective fragment; for example, point
                    // "4" shows the subjective page.
                    if (mylist[i].point != "1" && mylist[i].point != "2" && mylist[i].point != "3") {
                        mViewPageInfo.add(
                            BaseViewPagerAdapter.PagerInfo(
                                mylist[i].title,
                                QuestionSubjectiveFragment::class.java, bundle
                            )
                        )
                    } else {
                        mViewPageInfo.add(
                            BaseViewPagerAdapter.PagerInfo(
                                mylist[i].title,
                                QuestionChoiceFragment::class.java, bundle
                            )
                        )
                    }
                }
            }
            return mViewPageInfo
        }

    /**
     * 初始化
     */
    override fun ActivityAnswerPageBinding.initViews() {
        // Every read below uses `!!`, so the launching intent must carry a "bundle" extra, or this
        // throws.
        mActionBar?.show()
        //获取view传递过来的值
        position = intent?.getBundleExtra("bundle")?.getInt("position", 0)!!
        totalSize = intent?.getBundleExtra("bundle")?.getInt("totalSize", 0)!!
        identity_id = intent.getBundleExtra("bundle")!!.getString("identity_id", "")
        category = intent.getBundleExtra("bundle")!!.getString("category", "")
        chapter_id = intent.getBundleExtra("bundle")!!.getString("chapter_id", "")
        subTitle = intent.getBundleExtra("bundle")!!.getString("subTitle", "")
        chapterTitle = intent.getBundleExtra("bundle")!!.getString("chapterTitle", "")
        type = intent.getBundleExtra("bundle")!!.getString("type", "all")
        answerMode = intent.getBundleExtra("bundle")!!.getString("answerMode", "practice")
        val mBundle = intent.getBundleExtra("bundle")
        // The "bigData" entry must be a `BigDataBinder`, or the cast throws. The `!!` on its `t`
        // throws when that is null.
        val binder = mBundle?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>
        mylist = binder.t!!
        // Sets the default label from `answerMode`; the points branch below overwrites it.
        if (answerMode == "test") {
            mTvActionbarRight!!.text = "交卷"
        } else {
            mTvActionbarRight!!.text = "统计"
        }
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTxtActionbarTitle?.text = subTitle
        // Runs after `mylist` is assigned because the year branch of `setChapterTitle` indexes
        // `mylist[position]`.
        setChapterTitle()
        mBtnActionbarBack!!.setOnClickListener { gotoAnswer() }
        // Checked in order: stat/search hide the button, points turns it into redo, `type` "all"
        // gives submit or statistics, and anything else hides it. Only the points and "all"
        // branches attach a click listener.
        if ((category == "stat" || category == "search")) {
            mTvActionbarRight!!.visibility = View.GONE
        } else if (category == "points") {
            mTvActionbarRight!!.visibility = View.VISIBLE
            mTvActionbarRight!!.text = "重做本题"
            mTvActionbarRight!!.setOnClickListener { redoQuestion() }
        } else if (type == "all") {
            mTvActionbarRight!!.visibility = View.VISIBLE
            mTvActionbarRight!!.setOnClickListener {
                if (answerMode == "test") {
                    //模拟考试下询问交卷
                    val size = mylist.size
                    var true_count = 0
                    for (k in 0 until size) {
                        var flag = false
                        if (mylist[k].userAnswerData != null && mylist[k].userAnswerData!!.answer!!.isNotEmpty()) {
                            flag = true
                        } else {
                            if (mylist[k].option.any{item -> item.type!=0 }) {
                                flag = true //有选择
                            }
                        }
                        if (flag) {
                            true_count += 1
                        }
                    }
                    // The confirm popup appears only when some questions are unanswered; otherwise
                    // the answers are submitted at once.
                    if ((mylist.size - true_count) > 0) {
                        val mCustomPopWindow = PopCommonCenter(this@AnswerPageActivity, "温馨提示", "您还有<big>" + (mylist.size - true_count) + "</big>题未做", "是否确定交卷", "继续答题","交卷",
                            object : PopCommonCenter.PopCommonCenterListener {
                                override fun onClickConfirm() {
                                    pushAnswer(false)
                                }

                                override fun onClickCancel() {
                                }
                            })
                        XPopup.Builder(this@AnswerPageActivity).autoDismiss(false).asCustom(mCustomPopWindow).show()
                    } else {
                        pushAnswer(false)
                    }
                } else {
                    // Outside test mode the button skips submission and goes straight to the
                    // statistics or summary step.
                    staticDataGo()
                }
            }
        } else {
            mTvActionbarRight!!.visibility = View.GONE
        }
        // Needs `mylist` and `position`, so it runs after both are read from the intent.
        initViewPager()
        // The touch listener consumes every event, so taps on this view are detected in
        // `TouchListener` rather than by a click listener.
        mViewBinding.llQuestionAigc.setOnTouchListener(TouchListener())

        // The floating assistant entry is hidden when the stored "is_open_app" flag is true, and
        // shown otherwise.
        if (SpUtils.getBoolean("is_open_app",false) == true){
            mViewBinding.llQuestionAigc.visibility = View.GONE
        }else{
            mViewBinding.llQuestionAigc.visibility = View.VISIBLE
        }
    }

    /**
     * Lets the user drag the floating view inside `rlMainAnswer`. On release it snaps the view
     * horizontally to the nearer screen edge, and a release without dragging counts as a tap that
     * opens the assistant screen.
     */
    private inner class TouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的X坐标与控件左上角X坐标的差距
                    offsetX = motionEvent.rawX - view.x
                    // 记录按下时的Y坐标与控件左上角Y坐标的差距
                    offsetY = motionEvent.rawY - view.y
                    downRawX = motionEvent.rawX
                    downRawY = motionEvent.rawY
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // 计算新的X坐标位置
                    val newX = motionEvent.rawX - offsetX
                    // 计算新的Y坐标位置
                    val newY = motionEvent.rawY - offsetY
                    // 检查是否超过一定的位移阈值（这里设置为5）
                    if (abs(motionEvent.rawX - downRawX) > 5 || abs(motionEvent.rawY - downRawY) > 5) {
                        isDragging = true
                    }
                    // 确保新的X坐标位置不超过父布局的左边界和右边界
                    val maxX = mViewBinding.rlMainAnswer.width - view.width
                    // 确保新的Y坐标位置不超过父布局的上边界和下边界
                    val maxY = mViewBinding.rlMainAnswer.height - view.height

                    // 限制新的X坐标在0到maxX之间
                    val clampedX = newX.coerceIn(0f, maxX.toFloat())
                    // 限制新的Y坐标在0到maxY之间
                    val clampedY = newY.coerceIn(0f, maxY.toFloat())
                    view.x = clampedX
                    view.y = clampedY
                }
                MotionEvent.ACTION_UP -> {
                    // 获取控件的最终X坐标位置
                    finalX = view.x
                    // `view.width / 2` and `screenWidth / 2` use integer division. Example: on a
                    // 1080 px screen, a 160 px view at x=500 has its center at 580, which is more
                    // than 540, so it snaps to 1080 - 160 = 920. The snap target uses the screen
                    // width, while dragging is clamped to the parent's width.
                    val viewCenterX =
                        finalX + view.width / 2 // 控件中心点的 X 坐标
                    val screenCenterX =
                        screenWidth / 2 // 屏幕中心点的 X 坐标
                    // 根据控件所在的位置判断它是在屏幕右侧还是左侧
                    val newPosition: Int =
                        if (viewCenterX > screenCenterX) { // 如果控件中心点在屏幕右侧
                            screenWidth - view.width
                        } else { // 如果控件中心点在屏幕左侧
                            0
                        }

                    // 将控件平滑地移动到新的位置
                    view.animate().x(newPosition.toFloat()).setDuration(200).start()

                    // 检查是否为点击事件（未发生位移）
                    if (!isDragging) {
                        // 处理子控件的点击事件
                        handleChildClick(motionEvent)
                    }
                }
            }
            return true // 将事件标记为已消费
        }
        /**
         * Sends the current page's question ids and a text prompt made of the title, one
         * "key.title" line per option, and a fixed request for the correct answer with a detailed
         * explanation. For example, title "Q" with options A and B gives "Q\nA.x\nB.y\n" plus that
         * request.
         */
        private fun handleChildClick(motionEvent: MotionEvent) {
            // 处理子控件的点击事件
            val intent = Intent(this@AnswerPageActivity, AigcInfoActivity::class.java)
            intent.putExtra("question_id", mylist[position].question_id.toString() + "")
            intent.putExtra("chapter_id", mylist[position].chapter_id.toString())
            intent.putExtra("identity_id", mylist[position].identity_id.toString() + "")
            val sb= StringBuilder()
            sb.append(mylist[position].title).append("\n")
            for (i in mylist[position].option.indices) {
                sb.append(mylist[position].option[i].key + "." + mylist[position].option[i].title).append(
                    "\n"
                )
            }
            intent.putExtra("questionInfo", sb.append("这道题的正确答案是什么，并给出详细解析。").toString())
            startActivity(intent)

        }

        /**
         * Read once, when the listener is created, from the activity's display metrics.
         */
        private val screenWidth = resources.displayMetrics.widthPixels
    }

    /**
     * 重做本题
     */
    private fun redoQuestion() {
        // Redo is allowed only for a question that already has a non-empty saved answer; otherwise
        // the user gets a toast and nothing is sent.
        if (mylist[position].userAnswerData == null || mylist[position].userAnswerData!!.answer!!.isEmpty()) {
            toast("该题还未作答")
            return
        }
        showLoading(this@AnswerPageActivity)
        val param = HashMap<String, String>()
        val list: MutableList<Int> = ArrayList()
        list.add(mylist[position].question_id)
        // The ids are sent as a list's `toString`, for example "[123]".
        param["question_ids"] = list.toString()
        param["identity_id"] = identity_id
        mViewModel.redoAnswerByQuestion(param, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    // On success the item is reset in place, with no saved answer and every option
                    // `type` set to 0, so counts and pages treat it as unanswered. The reset item
                    // is then posted on EventBus under the refresh tag.
                    mylist[position].userAnswerData = null
                    val size = mylist[position].option.size
                    for (i in 0 until size) {
                        mylist[position].option[i].type = 0
                    }
                    EventBus.getDefault().post(EventBusMessage("EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",mylist[position],"redoAnswerByQuestion"))
                } else {
                    toast(msg)
                }
            }

        })
    }

    /**
     * 处理事件
     *
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        // Records the current question as the skip target before moving on. On the last page it
        // only shows a toast. Changing `currentItem` fires `onPageSelected`, which updates
        // `position`.
        if (str == "EVENT_QUESTION_ANSWER_SKIP") {
            goto_answer_q_id = mylist[position].question_id
            if (position == mylist.size - 1) {
                //最后一题
                toast("已是最后一题，请交卷")
            } else {
                mViewBinding.vpQuestion.currentItem = position + 1
            }
        }
    }

    /**
     * 初始化VIEWPAGE
     */
    private fun initViewPager() {
        // The adapter gets one page per `mylist` item, built from `viewPageInfo`.
        val mViewPageInfo = viewPageInfo
        val mViewPageAdapter = BaseViewPagerAdapter(this, supportFragmentManager, mViewPageInfo)
        mViewBinding.vpQuestion.adapter = mViewPageAdapter
        //View.setOffscreenPageLimit：设置viewpager预加载的页面个数
        mViewBinding.vpQuestion.offscreenPageLimit = 3
        // Set before the listener is added, so this first selection does not call
        // `onPageSelected`; `position` already holds this value.
        mViewBinding.vpQuestion.currentItem = position
        mViewBinding.vpQuestion.addOnPageChangeListener(this)
    }

    /**
     * 提交答案
     */
    fun pushAnswer(singleAnswer: Boolean) {
        // Grades and submits every question. Choice questions are graded from the option flags
        // that are set now. Subjective questions are sent only once their stored `is_right` is no
        // longer -1, parsed from the answer. The autonomous category sends every question that has
        // a saved answer. The request goes to one of three view-model calls chosen by `category`;
        // when nothing is collected, it goes straight to `staticDataGo`.
        val param = HashMap<String, String>()
        val submit_obj = JSONArray()
        val size = mylist.size
        var correct_count = 0
        var error_count = 0
        for (i in 0 until size) {
            val option = mylist[i].option
            if (option != null && option.isNotEmpty()) {
                var choose_answer = ""
                val size_child = option.size
                for (j in 0 until size_child) {
                    // Only `type` 1 counts as chosen. Every option is then reset to 0, so after
                    // this call the selection survives only in `userAnswerData`. Example: A=1,
                    // B=0, C=1 gives "A,C,".
                    if (option[j].type == 1) {
                        choose_answer += option[j].key
                        choose_answer += ","
                    }
                    //清除type标记(选择过后的记录)
                    option[j].type = 0
                }
                if (choose_answer != "") {
                    var is_correct = "0"
                    val origin_answer: String? =
                        mylist[i].answer?.replace(",", "")?.trim()
                    val submit_answer: String = choose_answer.replace(",", "").trim()
                    val userAnswerData = UserAnswerData(
                        submit_answer,
                        mylist[i].chapter_id,
                        0,
                        identity_id,
                        0,
                        mylist[i].question_id,
                        0,
                        0,
                        0,
                        0
                    )
                    // `is_right` on the stored data is the integer 1 or 0, while the JSON field
                    // below gets the string "1" or "0".
                    if (origin_answer == submit_answer) {
                        userAnswerData.is_right = 1
                        is_correct = "1"
                    } else {
                        userAnswerData.is_right = 0
                    }
                    mylist[i].userAnswerData = userAnswerData
                    val obj = JSONObject()
                    // The unit category sends the same `identity_id` value under the key
                    // "unit_id".
                    if (category == "unit") {
                        obj.put("unit_id", identity_id)
                    } else {
                        obj.put("identity_id", identity_id)
                    }
                    obj.put("chapter_id", mylist[i].chapter_id.toString() + "")
                    obj.put("question_id", mylist[i].question_id.toString() + "")
                    obj.put("answer", submit_answer)
                    obj.put("is_right", is_correct)
                    // Autonomous entries are not added here but in the block below, which reads
                    // the `userAnswerData` just stored, or a previously saved one when nothing is
                    // selected now.
                    if (category != "autonomous") {
                        submit_obj.put(obj)
                    }
                }
                // Only the autonomous path counts right and wrong choice answers; they are sent as
                // `right_count` and `error_count`.
                if (category == "autonomous") {
                    val userAnswerData = mylist[i].userAnswerData
                    if (userAnswerData != null && userAnswerData.answer!!.isNotEmpty()) {
                        val obj = JSONObject()
                        obj.put("question_id", mylist[i].question_id.toString() + "")
                        obj.put("answer", userAnswerData.answer)
                        obj.put("is_right", userAnswerData.is_right)
                        submit_obj.put(obj)
                        if (userAnswerData.is_right == 1) {
                            correct_count += 1
                        } else {
                            error_count += 1
                        }
                    }
                }
            } else { //简答题
                val userAnswerData = mylist[i].userAnswerData
                if (userAnswerData != null && userAnswerData.answer!!.isNotEmpty()) {
                    // -1 means not yet graded. The stored answer must be a numeric string, because
                    // `toInt` throws otherwise; for example, "1" becomes `is_right` 1. In
                    // non-autonomous categories an already graded subjective answer is not sent
                    // again.
                    if (userAnswerData.is_right == -1) {
                        userAnswerData.is_right = userAnswerData.answer!!.toInt()
                        val obj = JSONObject()
                        if (category == "unit") {
                            obj.put("unit_id", identity_id)
                        } else {
                            // For subjective questions this uses the question's own `identity_id`,
                            // not the activity's.
                            obj.put("identity_id", mylist[i].identity_id.toString() + "")
                        }
                        obj.put("chapter_id", mylist[i].chapter_id.toString() + "")
                        obj.put("question_id", mylist[i].question_id.toString() + "")
                        obj.put("answer", userAnswerData.answer)
                        obj.put("is_right", userAnswerData.is_right)
                        if (category != "autonomous") {
                            if (userAnswerData.is_right == 1) {
                                correct_count += 1
                            } else {
                                error_count += 1
                            }
                            submit_obj.put(obj)
                        }
                    }
                }
                if (category == "autonomous") {
                    val userAnswerData = mylist[i].userAnswerData
                    if (userAnswerData != null && userAnswerData.answer!!.isNotEmpty()) {
                        val obj = JSONObject()
                        obj.put("question_id", mylist[i].question_id.toString() + "")
                        obj.put("answer", userAnswerData.answer)
                        obj.put("is_right", userAnswerData.is_right)
                        submit_obj.put(obj)
                        if (userAnswerData.is_right == 1) {
                            correct_count += 1
                        } else {
                            error_count += 1
                        }
                    }
                }
            }
        }
        // When nothing was collected, no request is made and the result step runs directly.
        if (submit_obj.length() > 0) {
            param["answer"] = submit_obj.toString()
            if (category == "unit") {
                showLoading(this@AnswerPageActivity)
                mViewModel.putAnswerUnit(param, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            staticDataGo()
                        } else {
                            toast(msg)
                        }
                    }

                })
            } else if (category == "autonomous") {
                // Autonomous submits add the "autonomous_id" from the launch bundle and the two
                // counts. `singleAnswer` set to true stops the navigation after success; every
                // call in this class passes false.
                val mBundle = intent.getBundleExtra("bundle")
                param["id"] = mBundle!!.getString("autonomous_id", "")
                param["error_count"] = error_count.toString()
                param["right_count"] = correct_count.toString()
                mViewModel.autonomousAnswer(param, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            if (!singleAnswer) {
                                staticDataGo()
                            }
                        } else {
                            toast(msg)
                        }
                    }

                })
            } else {
                showLoading(this@AnswerPageActivity)
                mViewModel.putAnswer(param, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            // After a successful normal submit, saves a resume record as JSON.
                            // `chapter_id.toInt()` throws for a non-numeric id. The key combines
                            // the stored last identity id, the category and the user id, for
                            // example "question_goto_answer5:chapter@42".
                            val questionData = QuestionGoToAnswerData(chapter_id.toInt(),mylist[position].chapter_parent_id,goto_answer_q_id,
                                identity_id,SpUtils.getString("last_identity_id","").toString())
                            val key = "question_goto_answer${SpUtils.getString("last_identity_id","")}:$category@${SpUtils.getInt("user_id",-1)}"
                            val value = Gson().toJson(questionData)
                            SpUtils.putString(key,value)
                            staticDataGo()
                        } else {
                            toast(msg)
                        }
                    }

                })
            }
        } else {
            staticDataGo()
        }
    }

    /**
     * 跳转统计或提示页面
     */
    internal fun staticDataGo() {
        // The year category opens the statistics screen, passing the whole list back through a
        // `BigDataBinder`, and closes this screen.
        if (category == "year") {
            val intent = Intent(this@AnswerPageActivity, QuestionStatisticsActivity::class.java)
            val bundle_answer_sheet = Bundle()
            bundle_answer_sheet.putString("chapter_id", chapter_id)
            bundle_answer_sheet.putString("yearTitle", subTitle + chapterTitle)
            bundle_answer_sheet.putString("identity_id", identity_id)
            bundle_answer_sheet.putString("answer_type", "year")
            val bigData = BigDataBinder(mylist)
            bundle_answer_sheet.putBinder("bigData", bigData)
            intent.putExtra("bundle", bundle_answer_sheet)
            startActivity(intent)
            finish()
        } else {
            // Unanswered questions count as neither right nor wrong. For example, 20 questions
            // with 12 right and 3 wrong show 20, 12 and 3, and leave 5 uncounted.
            var right_count = 0
            var error_count = 0
            val size = mylist.size
            for (i in 0 until size) {
                val data = mylist[i]
                val userAnswerData = data.userAnswerData
                if (userAnswerData != null && userAnswerData.answer!!.isNotEmpty()) {
                    if (userAnswerData.is_right == 1) {
                        right_count += 1
                    } else {
                        error_count += 1
                    }
                }
            }
            val mCustomPopWindow = PopCommonCenter(this@AnswerPageActivity,"提示","总共" + mylist.size + "题,做对" + right_count + ",做错" + error_count,"",
                "确定",object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {
                        this@AnswerPageActivity.finish()
                    }

                    override fun onClickCancel() {

                    }
                })
            // Touching outside the popup or pressing back does not dismiss it. The screen closes
            // only through the confirm button.
            XPopup.Builder(this@AnswerPageActivity).autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(mCustomPopWindow).show()
        }
    }

    /**
     * 动态设置进度
     */
    private fun increaseProgress(position: Int) {
        // Animates the progress bar's "progress" property from its current value to the given
        // value over 600 ms.
        val animator = ObjectAnimator.ofInt(mViewBinding.rectProgressBar, "progress", position)
        animator.duration = 600
        animator.start()
    }

    /**
     * ViewPager的滑动监听
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * ViewPager页码改变监听
     */
    override fun onPageSelected(position: Int) {
        // Every per-question action reads this field, so it is updated before the title is
        // refreshed.
        this.position = position
        setChapterTitle()
    }

    /**
     * ViewPager的滑动状态监听
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun initObseve() {}
    override fun initRequestData() {}

    /**
     * 处理返回逻辑
     */
    private fun gotoAnswer() {
        // Only in test mode, and only after a skip has set an id, is the id returned. The result
        // code -1 equals `Activity.RESULT_OK`. The screen closes in every case.
        if (answerMode == "test") {
            if (goto_answer_q_id > 0) {
                val intent = Intent()
                intent.putExtra("goto_answer_q_id", goto_answer_q_id)
                setResult(-1, intent)
            }
        }
        finish()
    }

    /**
     * The hardware back key goes through the same result logic as the action-bar back button.
     */
    override fun onBackPressed() {
        gotoAnswer()
    }

    /**
     * For year, the title shows the current question's `score_describe` at 12sp, left-aligned, and
     * is hidden when that is empty; the `!!` throws if it is null. For other categories it shows
     * the fixed `chapterTitle` at 14sp, centered, and is hidden when that is empty.
     */
    private fun setChapterTitle() {
        if (category == "year") {
            if (mylist[position].score_describe!!.isNotEmpty()) {
                mViewBinding.tvChapterTitle.visibility = View.VISIBLE
                mViewBinding.tvChapterTitle.textSize = 12f
                mViewBinding.tvChapterTitle.gravity = Gravity.LEFT
                mViewBinding.tvChapterTitle.text = mylist[position].score_describe
            } else {
                mViewBinding.tvChapterTitle.visibility = View.GONE
            }
        } else {
            if (chapterTitle.isEmpty()) {
                mViewBinding.tvChapterTitle.visibility = View.GONE
            } else {
                mViewBinding.tvChapterTitle.visibility = View.VISIBLE
                mViewBinding.tvChapterTitle.textSize = 14f
                mViewBinding.tvChapterTitle.gravity = Gravity.CENTER
                mViewBinding.tvChapterTitle.text = chapterTitle
            }
        }
    }
}
