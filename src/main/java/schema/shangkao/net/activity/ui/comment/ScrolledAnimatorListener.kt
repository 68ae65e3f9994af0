package schema.shangkao.net.activity.ui.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.view.View

class ScrolledAnimatorListener(
    private val backgroundView: View?,
    private val fragment: QuestionCommentFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // backgroundView may be null, but isAnimationExecuted is still set once the animation ends.
        backgroundView?.setBackgroundColor(Color.parseColor("#ffffff"))
        fragment.isAnimationExecuted = true
    }
}
