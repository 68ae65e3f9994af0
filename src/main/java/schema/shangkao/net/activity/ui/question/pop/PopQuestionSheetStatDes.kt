/*
 * A bottom sheet that only shows the pop_q_sheet_stat_desc layout. Its p() and
 * onConfigurationChanged just call the parent.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.res.Configuration

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import schema.shangkao.net.R

/**
 * 答题卡统计说明弹框
 */
class PopQuestionSheetStatDes(context: Context)  : BottomPopupView(context) {

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun p() {
        super.p()
    }

    override fun getMaxHeight(): Int {
        // The height cap is 10 px below the app height; for example, 2000 gives 1990.
        return XPopupUtils.getAppHeight(context)-10
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_q_sheet_stat_desc
    }
}
