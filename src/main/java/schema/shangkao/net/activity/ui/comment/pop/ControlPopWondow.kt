/*
 * Shows a comment's HTML content as a bottom popup title, with a list of action labels under it.
 * Tapping any label closes the popup. Every label except the cancel entry is also passed as text
 * to the `black` callback. The list is built once in onCreate in a fixed order: reply and copy,
 * then edit and delete when the author condition holds, then add-to-notes when mFormTxt is 0, then
 * report and cancel.
 */
package schema.shangkao.net.activity.ui.comment.pop

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.getTimeCha
import schema.shangkao.net.R

/**
 * The callback receives the visible label string itself, so callers must match on these exact
 * strings.
 */
class ControlPopWondow(var contexts: Context, var mFormTxt: Int, var userId: String,
        var replyCount: Int, var pushtime: String, var content: String, var black: (String) -> Unit) : BottomPopupView(contexts) {
    var reccyview: RecyclerView? = null
    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var title: TextView? = null
    override fun onCreate() {
        super.onCreate()
        title = findViewById(R.id.title)
        title?.text = Html.fromHtml(content)
        reccyview = findViewById(R.id.reccyview)
        reccyview?.layoutManager = LinearLayoutManager(contexts)
        // Items are plain label strings; equality with the cancel label decides both its lighter
        // grey colour and that no callback fires.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_control_item) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val title = helper.getView<TextView>(R.id.title)
                title.text = item
                if (item == "取消") {
                    title.setTextColor(Color.parseColor("#666666"))
                } else {
                    title.setTextColor(Color.parseColor("#333333"))
                }
                helper.itemView.setOnClickListener {
                    if (item == "取消") {
                        dismiss()
                    } else {
                        // dismiss is called before black, so the callback runs after the popup has
                        // started closing.
                        dismiss()
                        black.invoke(item)
                    }
                }

            }
        }
        reccyview?.adapter = adapter
        adapter?.addData("回复")
        adapter?.addData("复制")
        // The author may edit or delete an unanswered comment within 24 hours
        if (userId == SpUtils.getInt("user_id", 0).toString()) {
            if (replyCount <= 0 && (getTimeCha(pushtime)[1].toLong() < 24)) {
                adapter?.addData("编辑")
                adapter?.addData("删除")
            }
        }
        if (mFormTxt == 0) {
            adapter?.addData("添加至笔记")
        }
        // Report and cancel are appended after every conditional entry, so cancel always ends the
        // list.
        adapter?.addData("举报")
        adapter?.addData("取消")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_contorl_pop
    }
}
