/*
 * Handles the server reply after exam answers are submitted. The loading indicator is hidden
 * first. On code 200 it may open the statistics screen, stores the submitted answer record under
 * the exam and user, posts an event and closes the activity. Any other code shows msg as a toast.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.content.Intent
import android.os.Bundle
import org.json.JSONArray
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsActivity
import schema.shangkao.net.utils.hideLoading

/**
 * When keepPage is true, the statistics screen is skipped and the countdown timer is not cancelled
 * here.
 */
class PushAnswerCallback(private val keepPage:Boolean, private val that: QuestionExamAnswerActivity, private val answerRecord: JSONArray): CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        hideLoading()
        if (code == 200) {
            if (!keepPage) {
                val intent = Intent(that, QuestionStatisticsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("answer_type", "exam")
                bundle.putString("exam_id", that.exam_id)
                bundle.putInt("stat_identity", that.stat_identity)
                bundle.putString("exam_name", that.exam_name)
                // Treats duration as minutes and count_down_time as seconds left, giving whole
                // minutes used: duration 90 with 1500 s left gives (5400 - 1500) / 60 = 65.
                bundle.putInt("use_time", (that.duration * 60 - that.count_down_time) / 60)
                // The question list travels inside a binder object instead of being written into
                // the bundle.
                bundle.putBinder("bigData", BigDataBinder(that.mylist))
                intent.putExtra("bundle", bundle)
                that.startActivity(intent)
                that.countDownTimer!!.cancel()
            }
            // The key joins exam_id and the stored user_id (-1 when absent), so each user keeps a
            // separate record per exam.
            SpUtils.putString(
                "SP_EXAM_ANSWER_RECORD" + that.exam_id + "@" + SpUtils.getInt(
                    "user_id",
                    -1
                ),
                answerRecord.toString()
            )
            EventBusUtils.postEvent("EVENT_EXAM_ANSWER_RECORD")
            // Finishes the activity whether or not the statistics screen was started.
            that.finish()
        } else {
            toast(msg)

        }

    }
}
