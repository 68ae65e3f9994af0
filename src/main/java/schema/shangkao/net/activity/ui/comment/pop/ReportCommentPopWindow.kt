/*
 * Lets the user pick a report reason and then a sub-type, and returns both names to the `black`
 * callback. Two 3-column grids work together: tapping a reason in the upper grid stores its name
 * and clears any chosen type. It then loads that reason's own sub-type list into the lower grid,
 * where a tap stores the type. Highlighting comes from a 1/0 flag on each ReportBeanItem, with at
 * most one flagged item per grid. Commit needs both names non-empty before it calls back and
 * dismisses.
 */
package schema.shangkao.net.activity.ui.comment.pop

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.ReportBeanItem

class ReportCommentPopWindow(context: Context, var black: (String, String) -> Unit) :
        BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_comment_report_pop
    }

    /**
     * Names of the current selections, empty until chosen; commitBtn validates these strings, not
     * the flags.
     */
    var reason = ""
    var type = ""
    override fun onCreate() {
        super.onCreate()
        val closeiv = findViewById<ImageView>(R.id.closeiv)
        val sensonlist = findViewById<RecyclerView>(R.id.sensonlist)
        sensonlist.layoutManager = GridLayoutManager(context, 3)
        val typeRecyList = findViewById<RecyclerView>(R.id.typeRecyList)
        typeRecyList.layoutManager = GridLayoutManager(context, 3)
        val commitBtn = findViewById<TextView>(R.id.commitBtn)
        // The sub-type adapter is built first because the reason adapter's click handler refers to
        // it.
        val itemAdapter = object : BaseQuickAdapter<ReportBeanItem, BaseViewHolder>(R.layout.layout_report_item) {
            override fun convert(helper: BaseViewHolder, item: ReportBeanItem) {
                val txt = helper.getView<TextView>(R.id.txt)
                txt.text = item.name
                // A flag of 1 sets the view's selected state, which drives the highlighted look.
                txt.isSelected = item.isSelected() == 1
                helper.itemView.setOnClickListener {
                    type = item.name
                    // Every item is rewritten so only the tapped position keeps 1; tapping index 1
                    // of three items leaves flags 0,1,0.
                    data.forEachIndexed { index, reportBeanItem ->
                        reportBeanItem.setSelected(if (index == helper.absoluteAdapterPosition) 1 else 0)
                    }
                    notifyDataSetChanged()//其它的二级分类全部取消再更新
                }
            }
        }
        typeRecyList.adapter = itemAdapter
        val adapter = object : BaseQuickAdapter<ReportBeanItem, BaseViewHolder>(R.layout.layout_report_item) {
            override fun convert(helper: BaseViewHolder, item: ReportBeanItem) {
                val txt = helper.getView<TextView>(R.id.txt)
                txt.text = item.name
                txt.isSelected = item.isSelected() == 1
                helper.itemView.setOnClickListener {
                    reason = item.name
                    // The previous type belongs to another reason, so it is cleared to keep commit
                    // from sending a mismatched pair.
                    type = ""
                    data.forEachIndexed { index, reportBeanItem ->
                        reportBeanItem.setSelected(if (index == helper.absoluteAdapterPosition) 1 else 0)
                    }
                    // The sub-item objects persist between taps, so without this reset, revisiting
                    // a reason would show an old highlight while type is empty.
                    item.list.forEach {
                        it.setSelected(0)//子分类清空
                    }
                    itemAdapter.setList(item.list)
                    notifyDataSetChanged()
                }

            }
        }
        sensonlist.adapter = adapter
        // Nine top-level reasons are added, each with two to four sub-types, and every flag starts
        // at 0.
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "辱骂谩骂", 0),
                ReportBeanItem(arrayListOf(), "讽刺调侃", 0),
                ReportBeanItem(arrayListOf(), "引战对立", 0)
        ), "谩骂攻击", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "色情信息", 0),
                ReportBeanItem(arrayListOf(), "疑似招嫖", 0),
                ReportBeanItem(arrayListOf(), "网络暴力", 0)
        ), "色情低俗", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "网暴我", 0),
                ReportBeanItem(arrayListOf(), "网暴他人", 0)
        ), "网络暴力", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "赌博", 0),
                ReportBeanItem(arrayListOf(), "涉枪刀毒", 0),
                ReportBeanItem(arrayListOf(), "涉嫌诈骗", 0),
                ReportBeanItem(arrayListOf(), "其他违规", 0),
        ), "违法违规", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "涉政不当言论", 0),
                ReportBeanItem(arrayListOf(), "涉证不实信息", 0)
        ), "政治敏感", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "虚假/夸大宣传", 0),
                ReportBeanItem(arrayListOf(), "兼职刷单", 0),
                ReportBeanItem(arrayListOf(), "违规问诊开药", 0)
        ), "垃圾广告", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "危险行为", 0),
                ReportBeanItem(arrayListOf(), "自杀/自残", 0)
        ), "危害人身安全", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "未成年相关", 0),
                ReportBeanItem(arrayListOf(), "涉低俗", 0),
                ReportBeanItem(arrayListOf(), "诱导不良行为", 0),
        ), "未成年相关", 0))
        adapter.addData(ReportBeanItem(arrayListOf<ReportBeanItem>(
                ReportBeanItem(arrayListOf(), "引人不适", 0),
                ReportBeanItem(arrayListOf(), "价值导向不良", 0)
        ), "其他", 0))
        // Dumps the whole reason tree as JSON at debug level.
        Log.d("dkkdkf", "onCreate: ${Gson().toJson(adapter.data)}")
        commitBtn.setOnClickListener {
            // Reason is checked first, so a user with nothing chosen gets the reason prompt; type
            // is also empty right after switching reasons.
            if (reason.isEmpty()) {
                toast("请选择举报原因")
                return@setOnClickListener
            }
            if (type.isEmpty()) {
                toast("请选择具体类型")
                return@setOnClickListener
            }
            black.invoke(reason, type)
            dismiss()
        }
        // Closing dismisses without invoking black, so nothing is reported.
        closeiv.setOnClickListener {
            dismiss()
        }
    }
}
