/*
 * Shows the detail page of one mock exam and routes the user to unlock, enroll, take, retake or
 * review it. Data arrives in a chain: initViews asks for the exam info, and the unitExamInfo
 * observer stores it in unitExam and runs initUnitData. That method loads the user's answers from
 * a local record when the record is recent enough, or else from the server through the
 * examQuestionAnswerData observer. Every path ends in initContent, which rebuilds the texts, the
 * countdown and the click handlers. The questions themselves are fetched encrypted only when a
 * button needs them, then sorted and handed to QuestionExamAnswerActivity by gotoExamAnswer.
 */
package schema.shangkao.net.activity.ui.question.exam

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.MyCountDownTimer
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.data.UnitExam
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.ExamQuestionAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.activity.ui.usersteams.TeamsToShareActivity
import schema.shangkao.net.databinding.ActivityQuestionExamInfoBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/**
 * 模考详情
 *
 */
@EventBusRegister
class QuestionExamInfoActivity : BaseFrameActivity<ActivityQuestionExamInfoBinding, QuestionSheetViewModel>() {
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Cached, sorted questions of this exam; while empty, the buttons fetch and decrypt the
     * question file before opening the answer screen.
     */
    var questionList = arrayListOf<AnswerSheetData>()
    var exam_id: String = ""
    /**
     * Exam details from the server; most methods dereference it with !!, so they assume the info
     * response has already arrived.
     */
    var unitExam: UnitExam? = null
    /**
     * Created directly rather than through viewModels(); it is used only for the enroll request.
     */
    var homeViewModel: HomeViewModel = HomeViewModel()
    /**
     * Answers of the current user, filled either from the local record in assembleExamData or from
     * the server response in the observer.
     */
    var answerList = arrayListOf<UserAnswerData>()
    /**
     * Chosen by the button that was tapped, and read later by gotoExamAnswer, possibly after an
     * asynchronous question fetch, to decide between review and answering.
     */
    var review = false
    /**
     * Counts down to the exam start; at most one should run, so initContent stops the old one
     * before it may create a new one.
     */
    private var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Holds the user's answer state; a missing or empty submit_time is read by initContent as "not
     * yet submitted".
     */
    var examData: ExamQuestionAnswerData? = null
    /**
     * Builds examData from the JSON answer record kept in SpUtils, using the current unitExam and
     * the stored user_id, then redraws the page. It requires unitExam to be non-null.
     */
    private fun assembleExamData(answerStr: String) {
        answerList.clear()
        // The JSON is expected to be an array of UserAnswerData, and a parse failure throws out of
        // this method. Callers never pass an empty record or "[]".
        answerList = Gson().fromJson(answerStr, object : TypeToken<ArrayList<UserAnswerData>>() {}.type)
        examData = ExamQuestionAnswerData(
            answerList,
            "",
            unitExam!!.duration,
            unitExam!!.id,
            -1,
            unitExam!!.end_time,
            unitExam!!.updated_at,
            SpUtils.getInt("user_id", -1)!!
        )
        // Redraw so that the buttons reflect the answers just loaded, e.g. showing 重新考试 and the
        // review button once a submit time is present.
        initContent()
    }

    /**
     * Opens the answer screen with a copy of the question list and the exam's timing fields; in
     * review mode each question first gets the user's answer attached.
     */
    private fun gotoExamAnswer() {
        val intent = Intent(this, QuestionExamAnswerActivity::class.java)
        val bundle = Bundle()
        // The Gson round trip builds new objects, so the userAnswerData set below lands on the
        // copy and the cached questionList stays free of answers.
        val newQuestionList: List<AnswerSheetData> =
            Gson().fromJson(Gson().toJson(questionList), object : TypeToken<List<AnswerSheetData>>() {}.type)
        // Answers are merged only for review; when taking the exam, the questions go out without
        // answers.
        if (review && examData != null && examData!!.answer != null) {
            val answerList: List<UserAnswerData> = examData!!.answer!!
            if (newQuestionList.size > 0) {
                for (ii in newQuestionList.indices) {
                    // Default placeholder answer carrying only the question id, kept for questions
                    // the user never answered.
                    newQuestionList[ii].userAnswerData = UserAnswerData(
                        "",
                        -1, -1,
                        "",
                        2,
                        newQuestionList[ii].question_id,
                        -1,
                        -1,
                        -1,
                        -1
                    )
                    // Linear search by question_id; for n questions and m answers the merge costs
                    // up to n·m comparisons.
                    for (idd in answerList.indices) {
                        if (newQuestionList[ii].question_id == answerList[idd].question_id) {
                            newQuestionList[ii].userAnswerData = answerList[idd]
                            // Child questions are matched by their own question_id inside the
                            // parent that matched, and any child without a match keeps whatever
                            // userAnswerData it already had.
                            if (answerList[idd].sonQuestion != null && answerList[idd].sonQuestion!!.size > 0) {
                                for (j in answerList[idd].sonQuestion!!.indices) {
                                    for (mm in newQuestionList[ii].sonQuestion!!.indices) {
                                        if (newQuestionList[ii].sonQuestion!![mm].question_id == answerList[idd].sonQuestion!![j].question_id) {
                                            newQuestionList[ii].sonQuestion!![mm].userAnswerData = answerList[idd].sonQuestion!![j]
                                        }
                                    }
                                }
                            }
                            // Only the first answer with a matching id is used.
                            break
                        }
                    }

                }
            }
        }
        bundle.putBoolean("review", review)
        // The list travels as a binder object rather than as parcelled data; the answer screen
        // must read it back from the "bigData" key.
        bundle.putBinder("bigData", BigDataBinder(newQuestionList))
        bundle.putInt("duration", unitExam!!.duration)
        bundle.putString("start_time", unitExam!!.start_time)
        bundle.putInt("stat_identity", unitExam!!.stat_identity)
        bundle.putString("end_time", unitExam!!.end_time)
        bundle.putString("exam_id", exam_id)
        bundle.putString("exam_name", unitExam!!.title)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * Renders the exam info and picks the main button's label and visibility from lock, is_enroll,
     * submit_time and the current time. It also rebinds the click handlers. It is safe to call
     * repeatedly, and it is called again after unlock, enroll and each data load.
     */
    fun initContent() {
        if (unitExam == null) return
        // Without stopping the previous timer, a second countdown could keep updating the same
        // views after a redraw.
        myCountDownTimer?.stop()
        mViewBinding.tvExamTitle.setText(unitExam!!.title)
        mViewBinding.tvExamSession.setText("模考场次：${unitExam!!.term}")
        mViewBinding.tvExamSubject.setText("科目：${unitExam!!.subject}")
        mViewBinding.tvExamQuestionCount.setText("题量：${unitExam!!.number}题")
        if (unitExam!!.comment_count > 0) {
            mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
            mViewBinding.tvQuestionCommentNum.setText(unitExam!!.comment_count.toString())
        } else {
            mViewBinding.tvQuestionCommentNum.visibility = View.GONE
        }

        mViewBinding.tvExamScore.setText("卷面分值：${unitExam!!.score}分")
        // Both times must match "yyyy-MM-dd HH:mm:ss"; parse throws otherwise and aborts the
        // redraw.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val start_time: Date = sdf.parse(unitExam!!.start_time)
        val end_time: Date = sdf.parse(unitExam!!.end_time)
        val calendar = Calendar.getInstance()
        calendar.time = start_time
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        val week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        val amPm = calendar.get(Calendar.AM_PM)
        // HOUR is the 12-hour field, 0 to 11, so a start at 13:05 displays as 1:05, and 0 is shown
        // below as 12.
        val hour = calendar.get(Calendar.HOUR)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        var exam_minuteStr = minute.toString()
        if (minute < 10) {
            exam_minuteStr = "0$minute"
        }
        // Minutes are zero-padded but hours are not, e.g. 9:07 and 12:30.
        var exam_hourStr = hour.toString()
        if (hour <= 0) {
            exam_hourStr = "12"
        }

        // The shown end is start plus duration and not end_time: a start at 13:05 with duration 90
        // gives 14:35, shown as 2:35 with AM_PM 1, so 下午.
        val calendar_end = Calendar.getInstance()
        calendar_end.time = start_time
        calendar_end.add(Calendar.MINUTE, unitExam!!.duration)
        val month_end = calendar_end.get(Calendar.MONTH) + 1
        val day_end = calendar_end.get(Calendar.DATE)
        val week_end = calendar_end.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        val amPm_end = calendar_end.get(Calendar.AM_PM)
        val hour_end = calendar_end.get(Calendar.HOUR)
        val minute_end = calendar_end.get(Calendar.MINUTE)
        var exam_minute_endStr = minute_end.toString()
        if (minute_end < 10) {
            exam_minute_endStr = "0$minute_end"
        }
        var exam_hour_endStr = hour_end.toString()
        if (hour_end <= 0) {
            exam_hour_endStr = "12"
        }
        // Three lines: the time window with the duration, the deadline for the first submission
        // that counts toward the ranking, and end_time as the moment the exam is taken down.
        mViewBinding.tvExamTime.setText("考试时间：${month}月${day}日 ${exam_hourStr}:${exam_minuteStr}-${exam_hour_endStr}:${exam_minute_endStr}（${unitExam!!.duration}分钟）\n${month_end}月${day_end}日 ${if (amPm_end == 0) "上午" else "下午"} ${exam_hour_endStr}:${exam_minute_endStr}前第一次交卷的成绩参与排名\n${unitExam!!.end_time}该考试将下架。")

        // 0:正常 1:需解锁
        if (unitExam!!.lock == 1) {
            // Locked exams show only the unlock button, whatever their enroll or answer state.
            mViewBinding.llExamCountdown.visibility = View.GONE
            mViewBinding.tvTakeExam.visibility = View.VISIBLE
            mViewBinding.tvTakeExam.setText("去解锁")
        } else {
            // 0:未报名, 1:已经报名
            if (unitExam!!.is_enroll == 1) {
                // Enrolled with answer data known. Unsubmitted means a countdown before the start,
                // 参加考试 until end_time, and 考试已结束 after it.
                if (answerList != null && examData != null) {
                    // Unsubmitted case, which hides the review button.
                    if (examData!!.submit_time == null || examData!!.submit_time!!.length == 0) {
                        mViewBinding.tvReviewExam.visibility = View.GONE
                        if (end_time.time - System.currentTimeMillis() > 0) {
                            if (start_time.time - System.currentTimeMillis() > 0) {
                                mViewBinding.llExamCountdown.visibility = View.VISIBLE
                                mViewBinding.tvTakeExam.visibility = View.GONE
                                // When the timer finishes, it switches the page from the countdown
                                // to the 参加考试 button without a full redraw.
                                myCountDownTimer = MyCountDownTimer(
                                    unitExam!!.start_time,
                                    { days, hours, minutes, seconds ->
                                        mViewBinding.tvCountdownDay.setText("${days}天")
                                        mViewBinding.tvCountdownHour.setText(String.format("%02d", hours))
                                        mViewBinding.tvCountdownMinute.setText(String.format("%02d", minutes))
                                        mViewBinding.tvCountdownSecond.setText(String.format("%02d", seconds))
                                    },
                                    {
                                        mViewBinding.llExamCountdown.visibility = View.GONE
                                        mViewBinding.tvTakeExam.visibility = View.VISIBLE
                                        mViewBinding.tvTakeExam.setText("参加考试")
                                    })
                                myCountDownTimer?.start()
                            }else{
                                mViewBinding.llExamCountdown.visibility = View.GONE
                                mViewBinding.tvTakeExam.visibility = View.VISIBLE
                                mViewBinding.tvTakeExam.setText("参加考试")
                            }
                        } else {
                            mViewBinding.llExamCountdown.visibility = View.GONE
                            mViewBinding.tvTakeExam.visibility = View.VISIBLE
                            mViewBinding.tvTakeExam.setText("考试已结束")
                        }
                    } else {
                        // Already submitted: review is offered, and a retake is allowed only until
                        // end_time.
                        if (end_time.time - System.currentTimeMillis() > 0) {
                            mViewBinding.tvTakeExam.setText("重新考试")
                        } else {
                            mViewBinding.tvTakeExam.setText("考试已结束")
                        }
                        mViewBinding.llExamCountdown.visibility = View.GONE
                        mViewBinding.tvReviewExam.visibility = View.VISIBLE
                        mViewBinding.tvTakeExam.visibility = View.VISIBLE
                    }
                } else {
                    // Enrolled but with no answer data yet; the buttons follow the same time rules
                    // as an unsubmitted exam.
                    mViewBinding.tvReviewExam.visibility = View.GONE
                    if (end_time.time - System.currentTimeMillis() > 0) {
                        if (start_time.time - System.currentTimeMillis() > 0) {
                            mViewBinding.llExamCountdown.visibility = View.VISIBLE
                            mViewBinding.tvTakeExam.visibility = View.GONE
                            myCountDownTimer = MyCountDownTimer(
                                unitExam!!.start_time,
                                { days, hours, minutes, seconds ->
                                    mViewBinding.tvCountdownDay.setText("${days}天")
                                    mViewBinding.tvCountdownHour.setText(String.format("%02d", hours))
                                    mViewBinding.tvCountdownMinute.setText(String.format("%02d", minutes))
                                    mViewBinding.tvCountdownSecond.setText(String.format("%02d", seconds))
                                },
                                {
                                    mViewBinding.llExamCountdown.visibility = View.GONE
                                    mViewBinding.tvTakeExam.visibility = View.VISIBLE
                                    mViewBinding.tvTakeExam.setText("参加考试")
                                })
                            myCountDownTimer?.start()
                        } else {
                            mViewBinding.llExamCountdown.visibility = View.GONE
                            mViewBinding.tvTakeExam.visibility = View.VISIBLE
                            mViewBinding.tvTakeExam.setText("参加考试")
                        }
                    } else {
                        mViewBinding.llExamCountdown.visibility = View.GONE
                        mViewBinding.tvTakeExam.visibility = View.VISIBLE
                        mViewBinding.tvTakeExam.setText("考试已结束")
                    }
                }
            } else {
                mViewBinding.llExamCountdown.visibility = View.GONE
                mViewBinding.tvTakeExam.visibility = View.VISIBLE
                mViewBinding.tvTakeExam.setText("立即报名")
            }
        }
        // Review always needs the question list. When it is not cached yet, the fetch result
        // arrives in the examQuestionlist observer, which opens the answer screen.
        mViewBinding.tvReviewExam.setOnClickListener { view ->
            review = true
            if (questionList != null && questionList.size > 0) {
                gotoExamAnswer()
            } else {
                showLoading(this)
                // The question file path is joined onto the base address stored under
                // "ImageurlDefault", or onto the built-in default when none is stored.
                val url = SpUtils.getString(
                    "ImageurlDefault",
                    "http://assets.example"
                ) + "/" + unitExam!!.question_url
                // This callback only hides the loading view; the data itself comes through
                // mViewModel.examQuestionlist.
                mViewModel.getExamQuestionText(url, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                    }
                })
            }
        }

        // A single button whose action depends on state: unlock when locked, start when enrolled
        // and before end_time, and enroll otherwise.
        mViewBinding.tvTakeExam.setOnClickListener { view ->
            if (unitExam!!.lock == 1) {
                val activity_id = unitExam!!.activity_id
                val pathsQuestionList =
                    PopQuestionUnlockList(
                        this,
                        activity_id,
                        object : PopQuestionUnlockList.PopQuestionUnlockListener {
                            // After a successful unlock, the lock is cleared locally and the page
                            // redrawn so the button moves on to enroll or start.
                            override fun onclickgBack(activity_id: Int) {
                                unitExam!!.lock = 0
                                initContent()
                            }
                        })
                XPopup.Builder(this).autoDismiss(false)
                    .asCustom(pathsQuestionList)
                    .show()
            } else {
                if (unitExam!!.is_enroll == 1) {
                    // end_time here is the value parsed when this listener was bound, and it is
                    // compared with the clock at tap time.
                    if ((end_time.time - System.currentTimeMillis()) > 0) {
                        review = false
                        if (questionList != null && questionList.size > 0) {
                            gotoExamAnswer()
                        } else {
                            showLoading(this)
                            val url = SpUtils.getString(
                                "ImageurlDefault",
                                "http://assets.example"
                            ) + "/" + unitExam!!.question_url
                            mViewModel.getExamQuestionText(url, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    hideLoading()
                                }
                            })
                        }
                    } else {
                        "考试已结束".toast()
                    }
                } else {
                    // Not enrolled: the enroll request runs first, and only code 200 flips
                    // is_enroll locally and redraws; any other code shows the server message.
                    val params: HashMap<String, String> = HashMap<String, String>()
                    params.put("exam_id", exam_id)
                    homeViewModel.examEnroll(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                unitExam!!.is_enroll = 1
                                initContent()
                            } else {
                                msg.toast()
                            }
                        }
                    })
                }
            }
        }
        mViewBinding.ivQuestionComment.setOnClickListener { view ->
            val intent = Intent(this, CommentActivity::class.java)
            intent.putExtra("obj_id", exam_id.toString())
            intent.putExtra("module_type", "5")
            startActivity(intent)
        }
    }

    override fun ActivityQuestionExamInfoBinding.initViews() {
        // The caller must pass a bundle of extras; missing extras throw here, while a missing
        // exam_id becomes an empty string.
        exam_id = intent.extras!!.getString("exam_id", "")
        showLoading(this@QuestionExamInfoActivity)
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("exam_id", exam_id)
        params.put("identity_id", SpUtils.getString("last_identity_id", "").toString())
        // The exam info comes back through the unitExamInfo observer; this callback only ends the
        // loading state.
        mViewModel.getExamInfo(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
            }
        })
        ivExamBack.setOnClickListener { view ->
            finish()
        }

        // 组队分享
        mViewBinding.tvExamTeam.setOnClickListener { view ->
            if (unitExam != null) {
                // Passes the numeric id from unitExam and not the exam_id string taken from the
                // intent.
                val intent = Intent(this@QuestionExamInfoActivity, TeamsToShareActivity::class.java)
                intent.putExtra("type", 5)
                intent.putExtra("exam_id", unitExam!!.id)
                intent.putExtra("share_content", unitExam!!.title)
                startActivity(intent)
            } else {
                "数据异常".toast()
            }
        }
    }

    /**
     * Wires the three LiveData results that drive the page: the encrypted question list, the exam
     * info and the server-side answer record.
     */
    public override fun initObseve() {
        // Each successful question fetch opens the answer screen, and it uses whichever mode the
        // review flag was set to by the tapped button.
        mViewModel.examQuestionlist?.observe(this) { result ->
            hideLoading()
            try {
                val AESKey = AesKey.key
                val crypt = AESCrypt()
                // The payload is expected to be an AES-encrypted string; a wrong type, a failed
                // decryption or bad JSON all end in the 获取题目失败 toast.
                val decryptStrCode = crypt.decrypt(AESKey, result as String)
                val data: ArrayList<AnswerSheetData> = Gson().fromJson(
                    decryptStrCode,
                    object : com.google.gson.reflect.TypeToken<List<AnswerSheetData>>() {}.type
                )
                // Sorted by AnswerSheetData's natural ordering, so the answer screen receives
                // questions in that order no matter how the file lists them.
                data.sort()
                questionList.clear()
                questionList.addAll(data)
                if (questionList != null && questionList.size > 0) {
                    gotoExamAnswer()
                }
            } catch (e: Exception) {
                "获取题目失败".toast()
                e.printStackTrace()
            }
        }
        // The exam info is the starting point of the chain; nothing else renders until it arrives.
        mViewModel.unitExamInfo?.observe(this) { data ->
            hideLoading()
            unitExam = data
            initUnitData()
        }
        // Server answers replace any local answers and redraw the buttons.
        mViewModel.examQuestionAnswerData?.observe(this) { result ->
            hideLoading()
            examData = result
            answerList = result.answer
            initContent()
        }
    }

    /**
     * Chooses the answer source and sets the exam-type texts. A local record with content is used
     * while now is before start + duration + one hour, e.g. duration 120 gives 7,200,000 +
     * 3,600,000 ms, so three hours after the start. An empty or expired record is reset to "[]"
     * and the server copy is requested instead.
     */
    private fun initUnitData() {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val start_time: Date = sdf.parse(unitExam!!.start_time)
        // The record is keyed per exam and per user, e.g. exam "17" and user 42 give
        // "SP_EXAM_ANSWER_RECORD17@42".
        val answerStr = SpUtils.getString(
            "SP_EXAM_ANSWER_RECORD${exam_id}@${
                SpUtils.getInt(
                    "user_id",
                    -1
                )
            }", "[]"
        )
        if (answerStr == null || answerStr.length == 0 || answerStr == "[]") {
            // 清空保存的数据
            SpUtils.putString(
                "SP_EXAM_ANSWER_RECORD${exam_id}@${
                    SpUtils.getInt(
                        "user_id",
                        -1
                    )
                }", "[]"
            )
            // 服务器拉取答题数据
            showLoading(this)
            val message: HashMap<String, String> = HashMap<String, String>()
            //获取考试试题答案
            message.put("exam_id", exam_id)
            mViewModel.getExamAnswer(message, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                }
            })
        } else {
            // Inside the window the local answers win over the server's; after it, the local copy
            // is dropped and the server becomes the source.
            if (start_time.time + unitExam!!.duration * 60 * 1000 + 60 * 60 * 1000 - System.currentTimeMillis() > 0) {
                assembleExamData(answerStr)
            } else {
                // 清空保存的数据
                SpUtils.putString(
                    "SP_EXAM_ANSWER_RECORD${exam_id}@${
                        SpUtils.getInt(
                            "user_id",
                            -1
                        )
                    }", "[]"
                )
                // 服务器拉取答题数据
                showLoading(this)
                val message: HashMap<String, String> = HashMap<String, String>()
                //获取考试试题答案
                message.put("exam_id", exam_id)
                mViewModel.getExamAnswer(message, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                    }
                })
            }
        }
        // Type 2 is the estimated-score exam, and every other type is shown as a mock exam with
        // the hint visible.
        if (unitExam!!.type == 2) {
            mViewBinding.tvExamHint.visibility = View.GONE
            mViewBinding.tvExamArrange.setText("您参加的估分考试，安排如下：")
            mViewBinding.tvExamType.setText("类型：估分考试")
            // 估分考试未报名时自动报名
            if (unitExam!!.is_enroll == 0) {
                // Marked enrolled locally before the request returns, and the request's result is
                // ignored, so the page treats the user as enrolled at once.
                unitExam!!.is_enroll = 1
                val params: HashMap<String, String> = HashMap<String, String>()
                params.put("exam_id", exam_id)
                homeViewModel.examEnroll(params, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                    }
                })
            }
        } else {
            mViewBinding.tvExamArrange.setText("您预约的模拟考试，安排如下：")
            mViewBinding.tvExamType.setText("类型：模拟考试")
            mViewBinding.tvExamHint.visibility = View.VISIBLE
        }
        // Renders immediately with whatever answers are known; the server answer request, if any,
        // redraws again when its result arrives.
        initContent()
    }

    override fun initRequestData() {
    }

    /**
     * Stops any running countdown before the screen goes away.
     */
    override fun onDestroy() {
        myCountDownTimer?.stop()
        super.onDestroy()
    }

    /**
     * Listens on the main thread for a plain string event; "EVENT_EXAM_ANSWER_RECORD" makes the
     * page reload the user's local answer record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCast(event: String) {
        if ("EVENT_EXAM_ANSWER_RECORD" == event) {
            val answerStr = SpUtils.getString(
                "SP_EXAM_ANSWER_RECORD${exam_id}@${
                    SpUtils.getInt(
                        "user_id",
                        -1
                    )
                }", "[]"
            )
            // An empty record leaves the current answer state and buttons unchanged.
            if (answerStr != null && answerStr.length != 0 && answerStr != "[]") {
                assembleExamData(answerStr)
            }
        }
    }
}
