/*
 * Shows one chapter's questions in a ViewPager, one fragment per AnswerSheetData entry, and drives
 * the toolbar, bottom bar and floating buttons around them. Each page selection marks the question
 * as answered with a fixed "right" answer, refreshes the collect icon, comment count, title and
 * progress, and bumps per-hour practice counters. The entry with question_id -1 is a summary page:
 * it marks every question answered and offers a button to the next chapter. A once-per-second
 * coroutine folds the counters into date-and-hour buckets at each hour boundary and saves them
 * locally, and onPause also sends them to the server. Text-to-speech reads question titles aloud,
 * and on the summary page it chains from one title to the next.
 */
package schema.shangkao.net.activity.ui.question

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.QuestionStaticUpData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.fragment.QuestionChoiceFragment
import schema.shangkao.net.activity.ui.question.fragment.QuestionEssentialFragment
import schema.shangkao.net.activity.ui.question.fragment.QuestionEssentialSummarizeFragment
import schema.shangkao.net.activity.ui.question.fragment.QuestionSubjectiveFragment
import schema.shangkao.net.activity.ui.question.pop.PopQuestionMenuMore
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.databinding.ActivityAnswerPageEssentialBinding
import schema.shangkao.net.utils.isCompleteData

/**
 * The activity is its own page-change, text-to-speech-init and click listener. EventBus delivers
 * string events to onBreadCastEvent. Every member that reads mylist depends on initViews having
 * assigned it first.
 */
@EventBusRegister
class AnswerPageEssentialActivity :
    BaseFrameActivity<ActivityAnswerPageEssentialBinding, QuestionSheetViewModel>(),
    ViewPager.OnPageChangeListener,
    TextToSpeech.OnInitListener,
    View.OnClickListener {

    /**
     * Index of the page now shown in vpQuestion. It starts at the bundle's "position" and is
     * updated only in onPageSelected. Every bottom-bar action works on mylist[positionQ].
     */
    var positionQ: Int = 0
    /**
     * Index of the entry most recently handed to playStart. The voice picker uses it on the
     * summary page to restart the title being read, not the summary itself.
     */
    var positionPlay: Int = 0
    /**
     * Read from the bundle and only forwarded to each fragment's arguments.
     */
    var totalSize: Int = 0

    /**
     * Built with its constructor, not through viewModels(). It supplies question stats, which
     * initObseve observes, and the collect and uncollect calls.
     */
    val mViewQuestionModel = QuestionAnswerPageViewModel()

    /**
     * Used only by publishComment: it backs the comment popup, and its headerUrl holds the image
     * attached to a new comment.
     */
    val mCommentModel = CommentViewModel()

    /**
     * This and the string fields below are filled from the "bundle" extra in initViews. They are
     * then forwarded to fragments, request maps and result intents.
     */
    var identity_id = ""
    var type: String = ""
    var category: String = ""
    var chapter_id: String = ""
    /**
     * Only the value "test" changes behaviour, in gotoAnswer. Any other value, including the
     * default, finishes without a result.
     */
    var answerMode: String = "practice"
    /**
     * Set by the skip event to the question that was current when skip was pressed. It reaches the
     * caller only in test mode, and only when it is positive.
     */
    var goto_answer_q_id: Int = 0
    var chapterTitle: String = ""
    var subTitle: String = ""
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Assigned from a BigDataBinder in initViews. Its entries are changed in place later:
     * userAnswerData after an answer is sent, and stat when stats arrive or the collect state
     * flips.
     */
    lateinit var mylist: ArrayList<AnswerSheetData>

    // 悬浮按钮拖动状态
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Left edge of the dragged view at ACTION_UP. It is used to decide which screen edge the view
     * snaps to.
     */
    private var finalX = 0f
    private var isDragging = false
    /**
     * Finger position at ACTION_DOWN. Movement is measured from here to tell a drag from a tap.
     * These fields belong to the activity, so both floating views share one drag state.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * Builds one pager entry per list item, and each entry's bundle carries its index plus the
     * session values. question_id -1 is checked first, so a summary item gets the summarize
     * fragment whatever its point. Point "1", "2" or "3" gives the choice fragment and "4" the
     * essential fragment; any other value, including null, falls through to the subjective
     * fragment. For example, question_id 12 with point "4" becomes QuestionEssentialFragment.
     */
    private fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val fragmentList = mutableListOf<BaseViewPagerAdapter.PagerInfo>()
        // An empty list produces an empty adapter, so the pager shows no pages.
        if (mylist != null && mylist.size > 0) {
            for (i in 0 until mylist.size) {
                val bundle = Bundle()
                bundle.putInt("position", i)
                bundle.putInt("totalSize", totalSize)
                bundle.putString("question_from", "real")
                bundle.putString("category", category)
                bundle.putString("chapterTitle", chapterTitle)
                bundle.putString("subTitle", subTitle)
                bundle.putString("identity_id", identity_id)
                // The launching intent must carry the "bundle" extra, because the !! throws
                // otherwise. It is read again on every loop pass.
                bundle.putString("stat_identity", intent.getBundleExtra("bundle")!!.getString("stat_identity", ""))
                bundle.putString("answerMode", answerMode)
                bundle.putParcelable("question", mylist[i])
                if (mylist[i].question_id == -1) {
                    fragmentList.add(
                        BaseViewPagerAdapter.PagerInfo(
                            mylist[i].title, QuestionEssentialSummarizeFragment::class.java, bundle
                        )
                    )
                } else if (mylist[i].point == "1" || mylist[i].point == "2" || mylist[i].point == "3"
                ) {
                    fragmentList.add(
                        BaseViewPagerAdapter.PagerInfo(
                            mylist[i].title, QuestionChoiceFragment::class.java, bundle
                        )
                    )
                } else if (mylist[i].point == "4") {
                    fragmentList.add(
                        BaseViewPagerAdapter.PagerInfo(
                            mylist[i].title, QuestionEssentialFragment::class.java, bundle
                        )
                    )
                } else {
                    fragmentList.add(
                        BaseViewPagerAdapter.PagerInfo(
                            mylist[i].title, QuestionSubjectiveFragment::class.java, bundle
                        )
                    )
                }
            }
        }
        return fragmentList
    }

    /**
     * Called from both the toolbar back button and onBackPressed, so every way out of the page
     * goes through this test-mode check. In test mode with a skipped question, the caller gets
     * RESULT_OK and goto_answer_q_id. Otherwise the activity finishes without setting a result
     * here.
     */
    private fun gotoAnswer() {
        // goto_answer_q_id stays 0 until a skip event arrives, so a test session with no skips
        // returns nothing.
        if (answerMode == "test" && goto_answer_q_id > 0) {
            val intent = Intent()
            intent.putExtra("goto_answer_q_id", goto_answer_q_id)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Finds the chapter after chapter_id in the bundle's chapterList and returns it to the caller,
     * with goto_next_chapter set to true, before finishing. Entries with have == 1 are searched
     * through their children; other entries are compared by their own chapter_id. A locked next
     * entry (lock == 1) opens an unlock popup and returns early, and the popup callback finishes
     * later. If nothing follows, only a toast appears and the activity stays open.
     */
    private fun gotoNextChapter() {
        // An unchecked cast: the extra must really be an ArrayList of FristBean, or a
        // ClassCastException is thrown here.
        val list = intent.getBundleExtra("bundle")!!
            .getSerializable("chapterList") as ArrayList<FristBean>
        var sub_title = ""
        var chapter_title = ""
        var chatper_id = ""

        val len = list.size
        for (i in 0 until len) {
            // A parent entry: the current chapter is looked for among its children.
            if (list[i].have == 1) {
                val len2 = list[i].children.size
                for (j in 0 until len2) {
                    if (chapter_id == list[i].children[j].chapter_id.toString()) {
                        // If the match is not the last child, the next sibling is chosen and the
                        // parent's title becomes the subtitle. For example, a match at child 1 of
                        // 3 picks child 2.
                        if (j < list[i].children.size - 1) {
                            sub_title = list[i].title;
                            chapter_title = list[i].children[j + 1].title
                            chatper_id = list[i].children[j + 1].chapter_id.toString()
                        } else if (i < list.size - 1 && list[i + 1].children.size > 0) {
                            if (i < list.size - 1) {
                                // Locked next parent: the popup's callback unlocks it and finishes
                                // with its first child. The return keeps the code below from
                                // finishing right away.
                                if (list[i + 1].lock == 1) {
                                    val popStartQuestt = PopQuestionUnlockList(
                                        this, list[i + 1].activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener {
                                            // Clears the lock on the list object itself, so the
                                            // chapterList sent back to the caller shows the entry
                                            // as unlocked.
                                            override fun onclickgBack(activity_id: Int) {
                                                list[i + 1].lock = 0
                                                sub_title = list[i + 1].title;
                                                chatper_id = list[i + 1].children[0].chapter_id.toString()
                                                chapter_title = list[i + 1].children[0].title
                                                if (chatper_id.length > 0) {
                                                    val intent = Intent()
                                                    intent.putExtra("goto_next_chapter", true)
                                                    intent.putExtra("chapterList", list)
                                                    intent.putExtra("type", type)
                                                    intent.putExtra("identity_id", identity_id)
                                                    intent.putExtra("category", category)
                                                    intent.putExtra("subTitle", sub_title)
                                                    intent.putExtra("chapterTitle", chapter_title)
                                                    intent.putExtra("chapter_id", chatper_id)
                                                    setResult(RESULT_OK, intent)
                                                    finish()
                                                }
                                            }
                                        })
                                    // autoDismiss(false) keeps the popup open after its internal
                                    // clicks until the popup itself dismisses.
                                    XPopup.Builder(this@AnswerPageEssentialActivity)
                                        .autoDismiss(false)
                                        .asCustom(popStartQuestt)
                                        .show()
                                    // Leaves the method with the popup showing; the result is sent
                                    // only from the callback.
                                    return
                                }
                                sub_title = list[i + 1].title
                                chatper_id = list[i + 1].children[0].chapter_id.toString()
                                chapter_title = list[i + 1].children[0].title
                            }
                        }
                    }
                }
            } else if (chapter_id == list[i].chapter_id.toString()) {
                if (i < list.size - 1) {
                    if (i < list.size - 1) {
                        // Same unlock flow as the parent case, but the next entry's own chapter_id
                        // is used instead of a child's.
                        if (list[i + 1].lock == 1) {
                            val popStartQuestt = PopQuestionUnlockList(this,
                                list[i + 1].activity_id,
                                object : PopQuestionUnlockList.PopQuestionUnlockListener {
                                    override fun onclickgBack(activity_id: Int) {
                                        list[i + 1].lock = 0
                                        chatper_id = list[i + 1].chapter_id.toString()
                                        sub_title = list[i + 1].title
                                        if (chatper_id.length > 0) {
                                            val intent = Intent()
                                            intent.putExtra("goto_next_chapter", true)
                                            intent.putExtra("chapterList", list)
                                            intent.putExtra("type", type)
                                            intent.putExtra("identity_id", identity_id)
                                            intent.putExtra("category", category)
                                            intent.putExtra("subTitle", sub_title)
                                            intent.putExtra("chapterTitle", chapter_title)
                                            intent.putExtra("chapter_id", chatper_id)
                                            setResult(RESULT_OK, intent)
                                            finish()
                                        }
                                    }
                                })
                            XPopup.Builder(this@AnswerPageEssentialActivity)
                                .autoDismiss(false)
                                .asCustom(popStartQuestt)
                                .show()
                            return
                        }
                        sub_title = list[i + 1].title
                        chatper_id = list[i + 1].chapter_id.toString()
                    }
                }
            }
        }
        // Still empty when no entry matched chapter_id, or when the match was the last reachable
        // one.
        if (chatper_id.length == 0) {
            toast("已经学完该题库");
        } else {
            // The caller gets the whole chapter list and the chosen chapter's identifiers, plus
            // the current type, identity_id and category.
            val intent = Intent()
            intent.putExtra("goto_next_chapter", true)
            intent.putExtra("chapterList", list)
            intent.putExtra("type", type)
            intent.putExtra("identity_id", identity_id)
            intent.putExtra("category", category)
            intent.putExtra("subTitle", sub_title)
            intent.putExtra("chapterTitle", chapter_title)
            intent.putExtra("chapter_id", chatper_id)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Redraws only the collect button from stat.is_collect: 0 gives grey text with the plain icon,
     * and any other value gives red text with the filled icon. stat must be non-null here, because
     * the !! throws otherwise. The collect callbacks call this only for an entry whose stat was
     * present when tapped.
     */
    private fun initCollect() {
        if (mylist[positionQ].stat!!.is_collect == 0) {
            mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
            val getResources = resources
            var drawableTop: Drawable? = null
            if (getResources != null) {
                drawableTop = getResources.getDrawable(R.mipmap.question_answer_collect)
            }
            if (drawableTop != null) {
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // icon would have zero size and not show.
                drawableTop.setBounds(
                    0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight
                ) // 调整图片大小
            }
            mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawableTop, null, null)
        } else {
            mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
            val getResources = resources
            var drawableTop: Drawable? = null
            if (getResources != null) {
                drawableTop = getResources.getDrawable(R.mipmap.question_answer_collect_yes)
            }
            if (drawableTop != null) {
                drawableTop.setBounds(
                    0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight
                ) // 调整图片大小
            }
            mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawableTop, null, null)
        }
    }

    //调用查看收藏，评论数量
    @SuppressLint("SetTextI18n")
    private fun initStat() {
        // The summary page has no stats. If stat is cached, the comment badge and collect button
        // are drawn from it. Otherwise a request is sent, and its result comes back through the
        // questionStat observer in initObseve, which stores it and calls this again.
        if (mylist[positionQ].question_id == -1) {
            return
        }
        if (mylist[positionQ].stat != null) {
            // Counts above 999 are capped: 1500 shows "999+", 42 shows "42", and 0 or less hides
            // the badge.
            if (mylist[positionQ].stat!!.comment_count > 999) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text = "999+"
            } else if (mylist[positionQ].stat!!.comment_count > 0) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text =
                    mylist[positionQ].stat!!.comment_count.toString()
            } else {
                mViewBinding.tvQuestionCommentNum.visibility = View.GONE
            }
            if (mylist[positionQ].stat!!.is_collect == 0) {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
                val getResources = resources
                var drawableTop: Drawable? = null
                if (getResources != null) {
                    drawableTop = getResources.getDrawable(R.mipmap.question_answer_collect)
                }
                if (drawableTop != null) {
                    drawableTop.setBounds(
                        0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight
                    ) // 调整图片大小
                }
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawableTop, null, null)
            } else {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
                val getResources = resources
                var drawableTop: Drawable? = null
                if (getResources != null) {
                    drawableTop = getResources.getDrawable(R.mipmap.question_answer_collect_yes)
                }
                if (drawableTop != null) {
                    drawableTop.setBounds(
                        0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight
                    ) // 调整图片大小
                }
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawableTop, null, null)
            }
        } else {
            // Request for the current question's stats. The callback ignores its code, so a failed
            // request leaves the badge and icon unchanged until the page is selected again.
            val map = HashMap<String, String>()
            map["unit_id"] = identity_id
            map["chapter_id"] = chapter_id
            map["question_id"] = mylist[positionQ].question_id.toString()
            mViewQuestionModel.getQuestionStat(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
        }
    }

    /**
     * Index of the voice chosen in the picker. The default, 2, matches pitch 1.0, and the picker
     * shows it as preselected.
     */
    var checkedPosition: Int = 2
    /**
     * Created first in initViews and shut down in onDestroy. It is not ready to speak until onInit
     * reports success.
     */
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Called by the engine once it has started. Both a missing Chinese voice and a failed start
     * are only logged, so later speak calls may produce no sound.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置语言为中文
            val result = textToSpeech.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            Log.e("TextToSpeech", "Initialization failed")
        }
    }


    /**
     * The page-change listener is added before setCurrentItem. For a start position other than 0
     * the jump fires onPageSelected, which sets up that page. Position 0 is not a change, so
     * initViews handles it directly.
     */
    private fun initViewPager() {
        val fragmentList = getViewPageInfo()
        val pagerAdapter = BaseViewPagerAdapter(this, supportFragmentManager, fragmentList)
        mViewBinding.vpQuestion.setAdapter(pagerAdapter)
        // Keeps up to three pages on each side of the current one alive, so nearby fragments keep
        // their state while swiping.
        mViewBinding.vpQuestion.setOffscreenPageLimit(3)
        mViewBinding.vpQuestion.addOnPageChangeListener(this)
        // Applies the start position read from the bundle.
        mViewBinding.vpQuestion.setCurrentItem(positionQ)
    }

    /**
     * Whether the analysis is shown. It is toggled by the analysis button and broadcast with
     * EVENT_QUESTION_SHOW_ANSWER.
     */
    var isShowAnswer: Boolean = false

    /**
     * Kept so that a second tap on the menu button can dismiss the open menu instead of stacking
     * another.
     */
    var popQMenu: PopQuestionMenuMore? = null

    /**
     * Seconds spent on the current page. The loop adds one per tick, and page changes, onResume
     * and stat saves reset it to 0.
     */
    var current_start_time: Int = 0
    /**
     * Epoch seconds at which the current timing window began. Before durations are measured, any
     * time on one page beyond 180 seconds is added here, so that idle time is dropped. For
     * example, 300 seconds on one page moves the start forward by 120, leaving 180 counted.
     */
    var sta_start_time: Long = 0
    /**
     * Counters for the window since the last save: every newly answered question adds to count and
     * right. The only_ counters grow only for entries whose re_do is not 1.
     */
    var sta_count: Int = 0
    var sta_right: Int = 0
    var sta_only_right: Int = 0
    var sta_error: Int = 0
    var sta_only_count: Int = 0

    /**
     * Sends a single-question answer only while the entry has no userAnswerData, so each entry is
     * counted once per successful send. The answer is always "1" and marked right. The counters
     * rise before the request, while userAnswerData is set only on code 200. A failed send is
     * therefore sent and counted again when the page is revisited.
     */
    private fun putAnswer(position: Int) {
        // The summary entry is never passed here: onPageSelected and initViews call this only for
        // question pages.
        if (mylist[position].userAnswerData == null) {
            sta_count += 1
            sta_right += 1
            // Entries flagged re_do == 1 count toward the totals but not toward the only_
            // counters.
            if (mylist[position].re_do != 1) {
                sta_only_count += 1
                sta_only_right += 1
            }
            // The server takes a JSON array string under "answer", the same shape putAnswerUnitAll
            // sends for many questions.
            val json = HashMap<String, String>()
            val answerObjArray = JSONArray()
            val answerObj = JSONObject()
            answerObj.put("unit_id", identity_id)
            answerObj.put("chapter_id", mylist[position].chapter_id.toString())
            answerObj.put("question_id", mylist[position].question_id.toString())
            answerObj.put("answer", "1")
            answerObj.put("is_right", "1")
            answerObjArray.put(answerObj)
            json["answer"] = answerObjArray.toString()
            // Everything below runs only when the send succeeds. Any other code just shows the
            // server message.
            mViewModel.putAnswerUnit(json, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        val socketbean_answer = JSONObject()
                        socketbean_answer.put("category", category)
                        socketbean_answer.put("identity_id", identity_id)
                        socketbean_answer.put("type", type)
                        mylist[position].userAnswerData = UserAnswerData(
                            "1",
                            mylist[position].chapter_id,
                            0,
                            identity_id,
                            1,
                            mylist[position].question_id,
                            0,
                            0,
                            0,
                            0
                        )
                        // Records this question as the resume point for the current identity.
                        val temp = QuestionGoToAnswerData(
                            mylist[position].chapter_id,
                            mylist[position].chapter_parent_id,
                            mylist[position].question_id,
                            identity_id,
                            SpUtils.getString("last_identity_id", "").toString()
                        )
                        // The key joins the last identity, category and user id. For example, "5",
                        // "unit" and 7 give "question_goto_answer5:unit@7".
                        SpUtils.putString(
                            "question_goto_answer" + SpUtils.getString(
                                "last_identity_id",
                                ""
                            ) + ":" + category + "@" + SpUtils.getInt("user_id", -1),
                            Gson().toJson(temp)
                        )
                        // Broadcasts the answered entry, together with a JSON string of category,
                        // identity_id and type, to EventBus subscribers.
                        EventBus.getDefault()
                            .post(
                                EventBusMessage(
                                    "EVENT_QUESTION_ANSWER_REFRESH",
                                    mylist[position],
                                    socketbean_answer.toString()
                                )
                            )
                    } else {
                        toast(msg)
                    }
                }
            })
        }
    }

    /**
     * Runs when the summary page is shown. It sends one answer for every entry except the summary,
     * including entries already answered, and marks them all locally before the request. The
     * counters are not touched, and the callback ignores the result, so local state says answered
     * even if the send fails.
     */
    private fun putAnswerUnitAll() {
        val json = HashMap<String, String>()
        var answerObjArray = JSONArray()
        for (i in 0 until mylist.size) {
            // The summary entry is the only one with question_id -1 that is skipped.
            if (mylist[i].question_id != -1) {
                var answerObj = JSONObject()
                answerObj.put("unit_id", identity_id)
                answerObj.put("chapter_id", mylist[i].chapter_id.toString())
                answerObj.put("question_id", mylist[i].question_id.toString())
                answerObj.put("answer", "1")
                answerObj.put("is_right", "1")
                answerObjArray.put(answerObj)
                // Setting userAnswerData here stops putAnswer from sending these questions again
                // if the user swipes back.
                mylist[i].userAnswerData = UserAnswerData(
                    "1",
                    mylist[i].chapter_id,
                    0,
                    identity_id,
                    1,
                    mylist[i].question_id,
                    0,
                    0,
                    0,
                    0
                )
            }
        }
        json["answer"] = answerObjArray.toString()
        // The result is ignored, so local state stays marked answered even if this fails.
        mViewModel.putAnswerUnit(json, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * Practice buckets, one per date and hour. saveStatic and a failed submit persist them as JSON
     * under "question_static_up", and a successful submit clears them.
     */
    var staticList: ArrayList<QuestionStaticUpData> = ArrayList()
    /**
     * Hour of day, written on every loop tick by isNextSecondHour. Both save methods file their
     * bucket under it.
     */
    var sta_hour: Int = 0

    /**
     * Called from the loop just before each hour ends; LocalDate is why API 26 is required. It
     * does nothing when no question was answered in the window. Otherwise it closes the window,
     * merges the counters into the bucket for today and sta_hour, or appends a new bucket, and
     * saves the whole list locally. For example, a window from 09:40:00 to 09:59:59 with no idle
     * time adds 1199 seconds to the hour-9 bucket.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun saveStatic() {

        // On this early return sta_start_time is not moved, so the next saved duration also covers
        // the time with no answers.
        if (sta_count <= 0) {
            return

        }
        // Drops idle time beyond 180 seconds on the current page before measuring the window.
        if (current_start_time > 180) {
            var long_current_start = current_start_time - 180;
            sta_start_time += long_current_start
        }

        // Window length in whole seconds, from the start (after the idle shift) to now.
        var crentTime = System.currentTimeMillis() / 1000
        var dur = crentTime - sta_start_time

        // The next window starts now, so the same seconds are not counted twice.
        sta_start_time = crentTime

        // Together with sta_hour, this text date forms the bucket key that merges compare.
        var date_s: String = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        // Merging means counts from several windows in the same hour add up in one bucket.
        if (staticList.size > 0) {
            var have = false
            for (i in staticList.indices) {
                if (sta_hour == staticList[i].hour && date_s == staticList[i].date) {
                    staticList[i].duration += dur.toInt()
                    staticList[i].count += sta_count
                    staticList[i].right += sta_right
                    staticList[i].only_right += sta_only_right
                    staticList[i].error += sta_error
                    staticList[i].only_count += sta_only_count
                    have = true
                    break
                }
            }
            if (!have) {
                // The stored last_identity_id must be numeric, because toInt throws on any other
                // text. The default "0" is used when it is missing.
                val item = QuestionStaticUpData(
                    SpUtils.getString("last_identity_id", "0")!!.toInt(),
                    mylist[positionQ].identity_id,
                    dur.toInt(),
                    sta_count,
                    sta_right,
                    sta_only_right,
                    sta_error,
                    sta_only_count,
                    sta_hour,
                    date_s,
                    "question"
                )
                staticList.add(item)
            }
        } else {
            val item = QuestionStaticUpData(
                SpUtils.getString("last_identity_id", "0")!!.toInt(),
                mylist[positionQ].identity_id,
                dur.toInt(),
                sta_count,
                sta_right,
                sta_only_right,
                sta_error,
                sta_only_count,
                sta_hour,
                date_s,
                "question"
            )
            staticList.add(item)
        }
        // The full list, not only this window, overwrites the stored value.
        val gson = Gson()
        val jsonString = gson.toJson(staticList)
        SpUtils.putString("question_static_up", jsonString)
        // Resets the window counters. The loop sets sta_hour again on its next tick.
        current_start_time = 0
        sta_count = 0
        sta_right = 0
        sta_only_right = 0
        sta_error = 0
        sta_only_count = 0
        sta_hour = 0
    }

    /**
     * Called from onPause. It closes the window the same way saveStatic does, then sends every
     * bucket. On code 200 the buckets are dropped, both in memory and in storage. On any other
     * code they are stored locally, so they stay in staticList for the next submit. If nothing was
     * answered since the last save, it returns early and nothing is sent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun submitStatic() {

        if (sta_count <= 0) {
            return

        }

        // Same idle trimming as saveStatic, so pausing mid-page counts at most 180 seconds of that
        // page.
        if (current_start_time > 180) {
            var long_current_start = current_start_time - 180;
            sta_start_time += long_current_start
        }

        var crentTime = System.currentTimeMillis() / 1000
        var dur = crentTime - sta_start_time

        sta_start_time = crentTime

        var date_s: String = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        if (staticList.size > 0) {
            var have = false
            for (i in staticList.indices) {
                if (sta_hour == staticList[i].hour && date_s == staticList[i].date) {
                    staticList[i].duration += dur.toInt()
                    staticList[i].count += sta_count
                    staticList[i].right += sta_right
                    staticList[i].only_right += sta_only_right
                    staticList[i].error += sta_error
                    staticList[i].only_count += sta_only_count
                    have = true
                    break
                }
            }
            if (!have) {
                val item = QuestionStaticUpData(
                    SpUtils.getString("last_identity_id", "0")!!.toInt(),
                    mylist[positionQ].identity_id,
                    dur.toInt(),
                    sta_count,
                    sta_right,
                    sta_only_right,
                    sta_error,
                    sta_only_count,
                    sta_hour,
                    date_s,
                    "question"
                )
                staticList.add(item)
            }
        } else {
            val item = QuestionStaticUpData(
                SpUtils.getString("last_identity_id", "0")!!.toInt(),
                mylist[positionQ].identity_id,
                dur.toInt(),
                sta_count,
                sta_right,
                sta_only_right,
                sta_error,
                sta_only_count,
                sta_hour,
                date_s,
                "question"
            )
            staticList.add(item)
        }

        current_start_time = 0
        sta_count = 0
        sta_right = 0
        sta_only_right = 0
        sta_error = 0
        sta_only_count = 0
        sta_hour = 0

        //保存到服务端
        val map: HashMap<String, String> = HashMap()

        // The whole list is sent, including buckets left over from an earlier failed submit,
        // because only success clears it.
        map["stat"] = Gson().toJson(staticList)
        mViewModel.putStat(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                try {
                    // Reaching the server is not enough: only code 200 clears the buckets.
                    if (code == 200) {
                        //提交成功，清理继续的本地
                        staticList.clear()
                        SpUtils.putString("question_static_up", "[]")
                    } else {
                        //提交失败，保存数据到本地。
                        val gson = Gson()
                        val jsonString = gson.toJson(staticList)
                        SpUtils.putString("question_static_up", jsonString)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * This also sets sta_hour, as a side effect, to the current hour. It returns true only when
     * one second from now is exactly on the hour. At 09:59:59 it sets sta_hour = 9 and returns
     * true, and saveStatic files the ending hour's bucket under that hour.
     */
    fun isNextSecondHour(): Boolean {
        val now: Long = System.currentTimeMillis() + 1000
        val calendar = Calendar.getInstance()
        sta_hour = calendar.get(Calendar.HOUR_OF_DAY)
        calendar.timeInMillis = now
        return calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0
    }

    /**
     * EventBus subscriber for plain string events, called on the main thread. Only the skip event
     * is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(msgTag: String) {
        when (msgTag) {
            "EVENT_QUESTION_ANSWER_SKIP" -> {
                // Recorded before the last-page check, so skipping on the last page still sets the
                // id that gotoAnswer returns in test mode.
                goto_answer_q_id = mylist[positionQ].question_id
                // On the last page there is no next question, so the user is told to hand in the
                // paper instead of moving.
                if (positionQ == mylist.size - 1) {
                    toast("已是最后一题，请交卷")
                    return
                }
                mViewBinding.vpQuestion.setCurrentItem(positionQ + 1)
            }
        }
    }

    /**
     * Opens the comment popup only when isCompleteData allows it for this activity. On submit, the
     * comment is posted against the current question with module_type "1". The popup closes when
     * the request returns, whatever the result code.
     */
    fun publishComment() {
        // When this check fails, nothing is shown from this method.
        if (isCompleteData(this)) {
            val popwindow = XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(
                    PublishCommentPopWindow(
                        this,
                        "",
                        "",
                        "",
                        mCommentModel
                    ) { content, popwindow ->
                        val map = HashMap<String, String>()
                        map["obj_id"] = "" + mylist[positionQ].question_id
                        map["content"] = content
                        map["reply_first_id"] = "0"
                        map["reply_id"] = "0"
                        map["reply_user_id"] = "0"
                        // An image is attached only when one was picked with non-empty img. It is
                        // sent as a one-element JSON list and also kept in SpUtils under
                        // "commentImg".
                        if (mCommentModel.headerUrl.value != null && mCommentModel.headerUrl.value!!.img.length > 0) {
                            val headerImgList = ArrayList<HeaderBean>()
                            headerImgList.add(mCommentModel.headerUrl.value!!)
                            map["img"] = "" + Gson().toJson(headerImgList)
                            val commentImg = Gson().toJson(mCommentModel.headerUrl.value!!).toString()
                            SpUtils.putString("commentImg", commentImg)
                        }
                        map["chapter_parent_id"] = mylist[positionQ].chapter_parent_id.toString()
                        map["chapter_id"] = mylist[positionQ].chapter_id.toString()
                        map["identity_id"] = mylist[positionQ].identity_id.toString()
                        map["module_type"] = "1"
                        // Only the "unit" category sends the real identity as unit_id; every other
                        // category sends "0".
                        if (category == "unit") {
                            map["unit_id"] = identity_id
                        } else {
                            map["unit_id"] = "0"
                        }

                        // The popup is dismissed on any reply, including failures, so a failed
                        // comment is not kept for retry.
                        mCommentModel.publishContent(map, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                popwindow.dismiss()
                            }
                        })
                    })
            popwindow.show()
        }
    }

    /**
     * For the "year" category the title bar shows the current question's score_describe in small,
     * left-aligned text, hidden when it is empty; it must not be null, or the !! throws. Every
     * other category shows the chapter title, centred and larger.
     */
    private fun setChapterTitle() {
        if (category == "year") {
            // Depends on positionQ, which is why onPageSelected calls this again on each question
            // page.
            if (mylist[positionQ].score_describe!!.length > 0) {
                mViewBinding.tvChapterTitle.visibility = View.VISIBLE
                mViewBinding.tvChapterTitle.setTextSize(12f)
                mViewBinding.tvChapterTitle.gravity = Gravity.LEFT
                mViewBinding.tvChapterTitle.text = mylist[positionQ].score_describe
            } else {
                mViewBinding.tvChapterTitle.visibility = View.GONE
            }
        } else {
            mViewBinding.tvChapterTitle.visibility = View.VISIBLE
            mViewBinding.tvChapterTitle.setTextSize(14f)
            mViewBinding.tvChapterTitle.gravity = Gravity.CENTER
            mViewBinding.tvChapterTitle.text = chapterTitle
        }
    }

    /**
     * Setup runs in this order: create the speech engine, read the bundle, load the list, set up
     * the first page if it is position 0, build the pager, wire listeners, then start the timing
     * loop. The engine starts asynchronously and reports back through onInit.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun ActivityAnswerPageEssentialBinding.initViews() {
        // The activity is both the context and the init listener.
        textToSpeech = TextToSpeech(this@AnswerPageEssentialActivity, this@AnswerPageEssentialActivity)
        mActionBar?.show()
        // Every read below throws if the launching intent has no "bundle" extra. Missing keys fall
        // back to 0, "" or "practice".
        positionQ = intent.getBundleExtra("bundle")!!.getInt("position", 0)
        totalSize = intent.getBundleExtra("bundle")!!.getInt("totalSize", 0)
        identity_id = intent.getBundleExtra("bundle")!!.getString("identity_id", "")
        category = intent.getBundleExtra("bundle")!!.getString("category", "")
        type = intent.getBundleExtra("bundle")!!.getString("type", "")
        chapter_id = intent.getBundleExtra("bundle")!!.getString("chapter_id", "")
        chapterTitle = intent.getBundleExtra("bundle")!!.getString("chapterTitle", "")
        subTitle = intent.getBundleExtra("bundle")!!.getString("subTitle", "")
        answerMode = intent.getBundleExtra("bundle")!!.getString("answerMode", "practice")
        // The question list arrives wrapped in a binder object in the bundle rather than as a
        // parcelled list. Its payload must be non-null, or the !! throws.
        val binderHomeList =
            intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<ArrayList<AnswerSheetData>>
        mylist = binderHomeList.t!!

        mTxtActionbarTitle?.text = subTitle
        // Position 0 does not fire onPageSelected when the pager is set up, so the first page is
        // set up here instead. A summary-only list starting at 0 would also pass through here.
        if (positionQ == 0) {
            putAnswer(positionQ)
            setChapterTitle()
            initStat()
            increaseProgress(positionQ + 1)
        }
        initViewPager()
        // Sends the toolbar back button through the same result logic as the system back key.
        mBtnActionbarBack!!.setOnClickListener { gotoAnswer() }

        // Both floating views get a TouchListener that consumes every event, so taps on them are
        // routed through handleChildClick, not their own click listeners.
        rlPlay.setOnTouchListener(TouchListener())
        tvNextChapter.setOnClickListener(this@AnswerPageEssentialActivity)
        tvQuestionCollect.setOnClickListener(this@AnswerPageEssentialActivity)
        tvQuestionAudio.setOnClickListener(this@AnswerPageEssentialActivity)
        tvQuestionAnswer.setOnClickListener(this@AnswerPageEssentialActivity)
        tvQuestionFriend.setOnClickListener(this@AnswerPageEssentialActivity)
        llQuestionComment.setOnClickListener(this@AnswerPageEssentialActivity)
        tvWriteComment.setOnClickListener(this@AnswerPageEssentialActivity)
        mViewBinding.llQuestionAigc.setOnTouchListener(TouchListener())
        // The stored is_open_app flag hides the AI explanation button when it is true.
        mViewBinding.llQuestionAigc.visibility =
            if (SpUtils.getBoolean("is_open_app", false) == true) View.GONE else View.VISIBLE

        // Must run after mylist is set, because the save methods read mylist[positionQ].
        startLoop()
    }

    /**
     * Percentage = newProgress × 100 / (size − 1), using integer division. For example, with 10
     * entries, page index 2 passes 3 and gives 300 / 9 = 33, and page index 8 gives 100. A
     * one-entry list would divide by zero.
     */
    private fun increaseProgress(newProgress: Int) {
        mViewBinding.customProgressBar.setProgress(((newProgress * 100) / (mylist.size - 1)))
    }

    /**
     * Stores each stats reply in the entry whose question_id matches. If none matches, the reply
     * is dropped. The bar is redrawn only when that entry is still on screen.
     */
    override fun initObseve() {
        mViewQuestionModel.questionStat?.observe(this, Observer { data ->
            // A reply that comes after a swipe belongs to the question it was asked for.
            mylist.find { it.question_id == data.question_id }?.stat = data
            if (mylist[positionQ].question_id == data.question_id) initStat()
        })
    }

    override fun initRequestData() {

    }

    /**
     * Sends the system back key through the same result logic as the toolbar button.
     */
    override fun onBackPressed() {
        gotoAnswer()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Closes out timing for the page being left, then sets up the new one. The summary page hides
     * the title, progress and collect controls, shows the next-chapter button and marks all
     * questions answered. A question page restores those controls, redraws them, and records the
     * answer. If the player is open, playback switches to the new page.
     */
    override fun onPageSelected(position: Int) {
        // Trims idle time beyond 180 seconds from the page being left before the counter is reset.
        if (current_start_time > 180) {
            var long_current_start = current_start_time - 180;
            sta_start_time += long_current_start
        }
        current_start_time = 0
        positionQ = position
        // The summary entry is the only one with question_id -1.
        if (mylist[positionQ].question_id == -1) {
            mViewBinding.tvChapterTitle.visibility = View.GONE
            mViewBinding.customProgressBar.visibility = View.GONE
            mViewBinding.tvQuestionCollect.visibility = View.GONE
            mViewBinding.tvNextChapter.visibility = View.VISIBLE
            //所有题都设置成答题
            putAnswerUnitAll()
            mViewBinding.llQuestionAigc.visibility = View.GONE
        } else {
            mViewBinding.tvChapterTitle.visibility = View.VISIBLE
            mViewBinding.customProgressBar.visibility = View.VISIBLE
            mViewBinding.tvQuestionCollect.visibility = View.VISIBLE
            mViewBinding.tvNextChapter.visibility = View.GONE
            // The title is set before the stats and answer calls, which only touch the bottom bar
            // and the counters.
            setChapterTitle()
            increaseProgress(position + 1)
            initStat()
            // Runs after initStat, and sends and counts the answer only if this entry has none
            // yet.
            putAnswer(positionQ)
            mViewBinding.llQuestionAigc.visibility =
                if (SpUtils.getBoolean("is_open_app", false) == true) View.GONE else View.VISIBLE
        }


        //播放时切换切播放
        if (mViewBinding.rlPlay.visibility == View.VISIBLE) {
            //播放初始化
            if (mylist[positionQ].question_id != -1) {
                // The "#@" and "@#" markers are stripped before the text is spoken. On the summary
                // page, reading restarts from entry 0.
                var contentStr =
                    mylist[positionQ].title!!.replace("#@", "").replace("@#", "")//总结不播
                playStart(contentStr, positionQ)
            } else {
                var contentStr = mylist[0].title!!.replace("#@", "").replace("@#", "")//总结不播
                playStart(contentStr, 0)
            }
        }
    }

    /**
     * Sends the counters gathered so far each time the page loses the foreground.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPause() {
        super.onPause()
        submitStatic()
    }

    /**
     * The loop keeps ticking while paused, so both timers are reset here, so that time away from
     * the page is not counted.
     */
    override fun onResume() {
        super.onResume()
        sta_start_time = System.currentTimeMillis() / 1000
        current_start_time = 0
    }

    /**
     * Routes bottom-bar taps by view id. Taps on the floating views do not come here, because
     * their touch listener consumes them.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Flips the analysis state, swaps the icon and text colour to match, and broadcasts
            // the new state with EVENT_QUESTION_SHOW_ANSWER.
            R.id.tv_question_answer -> { //解析
                var drawableTop: Drawable? = null
                if (isShowAnswer) {
                    drawableTop =
                        resources.getDrawable(R.mipmap.question_answer_bottom)

                    isShowAnswer = false
                    mViewBinding.tvQuestionAnswer.setTextColor(Color.parseColor("#333333"))

                } else {
                    drawableTop = resources.getDrawable(R.mipmap.question_answer_bottom_yes)

                    isShowAnswer = true
                    mViewBinding.tvQuestionAnswer.setTextColor(Color.parseColor("#ff4036"))
                }
                if (drawableTop != null) {
                    drawableTop.setBounds(
                        0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight
                    ) // 调整图片大小
                    mViewBinding.tvQuestionAnswer.setCompoundDrawables(null, drawableTop, null, null)
                }
                // Posted even when the drawable lookup returns null, so listeners always get the
                // new state.
                EventBusUtils.postEvent(EventBusMessage("EVENT_QUESTION_SHOW_ANSWER", isShowAnswer))
            }

            // Opens the player and reads the current question title. On the summary page it reads
            // entry 0 instead, which starts the chain through the titles.
            R.id.tv_question_audio -> { //语音
                mViewBinding.rlPlay.visibility = View.VISIBLE
                if (mylist[positionQ].question_id != -1) {
                    var contentStr =
                        mylist[positionQ].title!!.replace("#@", "").replace("@#", "")//总结不播
                    playStart(contentStr, positionQ)
                } else {
                    var contentStr = mylist[0].title!!.replace("#@", "").replace("@#", "")//总结不播
                    playStart(contentStr, 0)
                }
            }
            // Ignored until stats have loaded, because is_collect comes from them.
            R.id.tv_question_collect -> { //收藏
                if (mylist[positionQ].stat == null) {
                    return
                }
                val jsonMap = HashMap<String, String>()
                jsonMap["question_id"] = mylist[positionQ].question_id.toString()
                // The index is captured before the request, so a slow reply updates the entry it
                // was sent for, even after a swipe.
                val collectPos = positionQ
                if (mylist[positionQ].stat!!.is_collect == 0) {
                    mViewQuestionModel.collect(jsonMap, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            // Any code other than 200 leaves both the stored flag and the icon
                            // unchanged.
                            if (code != 200) return
                            mylist[collectPos].stat?.is_collect = 1
                            if (collectPos == positionQ) initCollect()
                        }
                    })
                } else {
                    mViewQuestionModel.removeCollect(jsonMap, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code != 200) return
                            mylist[collectPos].stat?.is_collect = 0
                            if (collectPos == positionQ) initCollect()
                        }
                    })
                }
            }
            // If the menu is showing, this tap only closes it. Otherwise a fresh menu with its
            // listeners is built and shown.
            R.id.tv_question_friend -> { //菜单

                // popQMenu is null until the first tap.
                if (popQMenu != null) {
                    if (popQMenu!!.isShow) {
                        popQMenu!!.dismiss();
                        return
                    }
                }
                // The error report opens the correction screen for the current question. Share
                // posts EVENT_QUESTION_ESSENTIAL_SHARE with the current index.
                popQMenu = PopQuestionMenuMore(this).apply {
                    setPopQuestionMenuMoreListener(object :
                        PopQuestionMenuMore.PopQuestionMenuMoreListener {
                        override fun onclickError() {
                            val intent = Intent(
                                this@AnswerPageEssentialActivity,
                                QuestionCorrectionActivity::class.java
                            )
                            intent.putExtra("category", category)
                            intent.putExtra("identity_unit", identity_id)
                            intent.putExtra("chapter_id", chapter_id)
                            intent.putExtra("question_id", mylist[positionQ].question_id.toString())
                            startActivity(intent)

                        }

                        //分享好友
                        override fun onclickFriends() {
                            EventBusUtils.postEvent(
                                EventBusMessage(
                                    "EVENT_QUESTION_ESSENTIAL_SHARE",
                                    positionQ
                                )
                            )
                        }
                    })
                }
                // Full-screen-width popup with no shadow and click-through enabled, so taps
                // outside it still reach the views below.
                XPopup.Builder(this).apply {
                    moveUpToKeyboard(false)
                    hasShadowBg(false)
                    statusBarBgColor(Color.parseColor("#44000000"))
                    popupWidth(XPopupUtils.getScreenWidth(this@AnswerPageEssentialActivity))
                    isClickThrough(true)
                    enableDrag(false)
                    // The negative offset moves the menu up by 60.5 dp.
                    offsetY(-XPopupUtils.dp2px(this@AnswerPageEssentialActivity, 60.5f))
                }.asCustom(popQMenu).show()
            }
            // Opens the comment list for the current question with module_type "1", the same type
            // publishComment sends.
            R.id.ll_question_comment -> { //评论
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("obj_id", mylist[positionQ].question_id.toString())
                intent.putExtra("module_type", "1")
                intent.putExtra("chapter_parent_id", mylist[positionQ].chapter_parent_id.toString())
                intent.putExtra("chapter_id", mylist[positionQ].chapter_id.toString())
                intent.putExtra("identity_id", mylist[positionQ].identity_id.toString())
                startActivity(intent)
            }

            R.id.tv_write_comment -> {
                publishComment()
            }

            // Does something only after the summary page shows this button.
            R.id.tv_next_chapter -> {
                gotoNextChapter()
            }
        }
    }

    /**
     * Makes a view draggable inside rlMainAnswer. On release it animates the view to whichever
     * screen edge is nearer, over 200 ms. A gesture that moved no more than 5 px on each axis
     * counts as a tap and goes to handleChildClick. Returning true consumes every event, so this
     * is the only path for taps on these views.
     */
    private inner class TouchListener : View.OnTouchListener {
        /**
         * The screen width is read once, when the listener is built, and is used for the edge
         * snap.
         */
        private val screenWidth = resources.displayMetrics.widthPixels

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Remembers where the finger sits inside the view, so the view does not jump
                    // under the finger on the first move.
                    offsetX = event.rawX - v.x
                    offsetY = event.rawY - v.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 更新 View 的位置
                    val newX = event.rawX - offsetX
                    val newY = event.rawY - offsetY

                    // This checks how far the finger has moved since DOWN. A drag counts once it
                    // has moved more than 5 px on either axis.
                    if (Math.abs(event.rawX - downRawX) > 5 || Math.abs(event.rawY - downRawY) > 5) {
                        isDragging = true
                    }

                    // 限制 View 的位置在容器范围内
                    val maxX =
                        (mViewBinding.rlMainAnswer.width - v.width).toFloat() // 容器宽度减去 View 宽度
                    // The limits come from the container size. If a view were larger than
                    // rlMainAnswer, coerceIn would get a negative maximum and throw.
                    val maxY =
                        (mViewBinding.rlMainAnswer.height - v.height).toFloat() // 容器高度减去 View 高度
                    // Keeps both coordinates inside the container's bounds.
                    val constrainedX = newX.coerceIn(0f, maxX) // 约束X坐标
                    val constrainedY = newY.coerceIn(0f, maxY) // 约束Y坐标

                    v.x = constrainedX
                    v.y = constrainedY
                }

                // Snapping uses the screen width, while dragging is clamped to the container.
                MotionEvent.ACTION_UP -> {
                    finalX = v.x
                    // Compares the view's centre with the screen's centre. For example, on a 1080
                    // px screen a 200 px view released at x 500 has its centre at 600, which is
                    // past 540, so it snaps to x 880.
                    val targetX = if (finalX + v.width / 2 > screenWidth / 2) {
                        (screenWidth - v.width).toFloat()
                    } else {
                        0f
                    }
                    v.animate().x(targetX).setDuration(200).start()

                    // The snap animation still runs for a tap, so a tap also pushes the view to
                    // the nearer edge.
                    if (!isDragging) {
                        handleChildClick(v, event)
                    }
                }
            }
            // Consuming ACTION_DOWN is what lets this listener receive the later MOVE and UP
            // events.
            return true
        }

        /**
         * For the player, the tap is forwarded to the child under the finger. For the AI button,
         * playback stops and, on question pages only, the explanation screen opens.
         */
        private fun handleChildClick(v: View, event: MotionEvent) {
            when (v.id) {
                R.id.rl_play -> {
                    // event.x and event.y are relative to rlPlay, and getHitRect gives child
                    // rectangles in that same frame, so they can be compared directly.
                    val childCount: Int = mViewBinding.rlPlay.childCount
                    for (i in 0 until childCount) {
                        val view: View = mViewBinding.rlPlay.getChildAt(i)
                        val rect = Rect()
                        view.getHitRect(rect)
                        // Only the first child containing the point gets the click.
                        if (rect.contains(event.x.toInt(), event.y.toInt())) {
                            onButtonClick(view)
                            break
                        }
                    }
                }

                // Stops speech and posts -1 as the playing position before leaving the page. Any
                // exception from this is swallowed.
                R.id.ll_question_aigc -> {
                    try {
                        textToSpeech.stop()
                        EventBusUtils.postEvent(
                            EventBusMessage(
                                "EVENT_QUESTION_ESSENTIAL_PLAY_POSITION",
                                -1
                            )
                        )
                    } catch (e: java.lang.Exception) {
                    }
                    // On the summary page the button only stops playback.
                    if (mylist[positionQ].question_id != -1) {
                        val intent =
                            Intent(this@AnswerPageEssentialActivity, AigcInfoActivity::class.java)
                        intent.putExtra("question_id", "" + mylist[positionQ].question_id)
                        intent.putExtra("chapter_id", "" + mylist[positionQ].chapter_id)
                        intent.putExtra("identity_id", "" + mylist[positionQ].identity_id)
                        val contentReject = mylist[positionQ].title!!

                        // The text sent is the stripped title, then one "key.title" line per
                        // option, then a fixed Chinese line asking for a detailed explanation of
                        // the question.
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(contentReject.replace("#@", "").replace("@#", ""))
                        stringBuilder.append("\n")
                        // A question with no options sends just the title and the request line.
                        for (i in 0 until mylist[positionQ].option.size) {
                            stringBuilder.append("" + mylist[positionQ].option[i].key + "." + mylist[positionQ].option[i].title)
                            stringBuilder.append("\n")
                        }
                        stringBuilder.append("请详细解释该题内容。")
                        intent.putExtra("questionInfo", stringBuilder.toString())
                        startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * Handles the player's two controls, as routed from handleChildClick. The voice button opens a
     * five-item list and restarts reading with the chosen pitch. The close button hides the
     * player, stops speech and posts -1 as the playing position.
     */
    fun onButtonClick(view: View) {
        when (view.id) {
            R.id.iv_play_video -> {
                //播放初始化
                XPopup.Builder(this)
                    .asBottomList(
                        "请选择声音", arrayOf("声音1", "声音2", "声音3", "声音4", "声音5"), null, checkedPosition
                    ) { position, text ->
                        checkedPosition = position
                        // The five choices map to pitches 0.8, 0.9, 1.0, 1.1 and 1.2. The choice
                        // is kept in checkedPosition, so the list opens on it next time.
                        if (position == 0) {
                            textToSpeech.setPitch(0.8f);
                        } else if (position == 1) {
                            textToSpeech.setPitch(0.9f);
                        } else if (position == 2) {
                            textToSpeech.setPitch(1.0f);
                        } else if (position == 3) {
                            textToSpeech.setPitch(1.1f);
                        } else if (position == 4) {
                            textToSpeech.setPitch(1.2f);
                        }
                        // On a question page the current title is read again.
                        if (mylist[positionQ].question_id != -1) {
                            var contentStr =
                                mylist[positionQ].title!!.replace("#@", "").replace("@#", "")//总结不播
                            playStart(contentStr, positionQ)
                        } else {
                            // On the summary page, reading restarts from the title being read, not
                            // from the beginning.
                            var contentStr =
                                mylist[positionPlay].title!!.replace("#@", "").replace("@#", "")//总结不播
                            playStart(contentStr, positionPlay)
                        }
                    }.show()
            }

            R.id.iv_close_play -> { //播放关闭

                mViewBinding.rlPlay.visibility = View.GONE
                textToSpeech.stop()
                EventBusUtils.postEvent(EventBusMessage("EVENT_QUESTION_ESSENTIAL_PLAY_POSITION", -1))

            }
        }

    }

    //播放
    fun playStart(contentStr: String, playPostion: Int) {
        //实现文字转语音
        if (contentStr.length > 0) {
            // Empty text is ignored. Otherwise this records the index, installs a fresh progress
            // listener in place of the previous one, and speaks with QUEUE_FLUSH, so anything
            // already playing is cut off. The index, as a string, is the utterance id that onDone
            // reads back.
            positionPlay = playPostion
            // A new listener is set for every utterance. Only its onDone does more than log.
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    Log.e("dfl", "onStart: ")
                }

                // Chaining happens only while the summary page is shown. From a question page each
                // reading simply ends.
                override fun onDone(utteranceId: String?) {
                    Log.e("dfl", "onDone: " + utteranceId)
                    // positionQ is read when the utterance finishes, so swiping away from the
                    // summary during reading stops the chain.
                    if (mylist[positionQ].question_id != -1) {
                        return
                    }
                    //一个播放完成后，播放下一个。
                    for (i in mylist.indices) {
                        // The next title is read only when the finished index is below size − 2.
                        // For example, with 6 entries, finishing index 3 reads index 4, and
                        // finishing index 4 stops.
                        if (i == utteranceId!!.toInt() && i < mylist.size - 2) {//-2:去掉小结
                            var contentStr =
                                mylist[i + 1].title!!.replace("#@", "").replace("@#", "")//总结不播
                            playStart(contentStr, i + 1)
                            break
                        }
                    }
                }

                override fun onError(utteranceId: String?) {
                    Log.e("dfl", "onError: ")
                }
            })

            // The utterance id carries the entry index. onDone parses it with toInt to find which
            // entry finished.
            textToSpeech.speak(contentStr, TextToSpeech.QUEUE_FLUSH, null, playPostion.toString())
            mViewBinding.rlPlay.visibility = View.VISIBLE
            // The highlight event with the playing index is sent only from the summary page.
            if (mylist[positionQ].question_id == -1) {
                EventBusUtils.postEvent(
                    EventBusMessage(
                        "EVENT_QUESTION_ESSENTIAL_PLAY_POSITION",
                        playPostion
                    )
                )
            }

        }
    }

    /**
     * Runs for as long as the activity's lifecycleScope, which is cancelled at destruction. Each
     * tick first checks for the last second of the hour, which also updates sta_hour and saves
     * then. It then adds a second to the page timer and waits about one second.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startLoop() {
        // The loop is not tied to onPause, so it keeps counting while the page is in the
        // background.
        lifecycleScope.launch {
            while (isActive) {
                if (isNextSecondHour()) {
                    saveStatic()
                }
                // Incremented after the hour check, so a save at the boundary still sees the
                // trimmed time of the page being read.
                current_start_time++
                delay(1000)
            }
        }
    }

    /**
     * Stops any reading and releases the speech engine before the base class finishes teardown.
     */
    override fun onDestroy() {
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
    }
}
