/*
 * Shows a positioned menu with two text actions, found in p(). A tap on either one calls
 * onclickError or onclickFriends on popListener and then closes the menu. A tap on the background
 * view only closes it.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.PositionPopupView

import schema.shangkao.net.R

class PopQuestionMenuMore(context: Context) : PositionPopupView(context)  {


    var popListener:PopQuestionMenuMoreListener? = null

    override fun p() {
        super.p()
        val viewById = findViewById<View>(R.id.view_pop_menu_bg)
        val tvError = findViewById<TextView>(R.id.tv_question_error)
        val tvFriend = findViewById<TextView>(R.id.tv_question_friend)
        // If no listener is set, the tap does nothing and the menu stays open. popListener is read
        // at tap time, so it may be set after p() runs.
        tvError.setOnClickListener{
            if (popListener != null){
                popListener!!.onclickError()
                dismiss()
            }
        }
        tvFriend.setOnClickListener{
            if (popListener != null){
                popListener!!.onclickFriends()
                dismiss()
            }
        }
        viewById.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_q_menu_more
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Has the same effect as assigning popListener directly, but only accepts a non-null listener.
     */
    fun setPopQuestionMenuMoreListener(popListener:PopQuestionMenuMoreListener){
        this.popListener = popListener
    }

    interface PopQuestionMenuMoreListener{
        fun onclickError()
        fun onclickFriends()
    }
}
