/*
 * Binds question search results into list rows and highlights the search term in each title.
 * setkeyWord stores the term, and convert reads it each time a row is bound, so rows bound before
 * a change keep their old highlight. convert also joins the options into one line and hides the
 * identity and number views when those values are null or empty.
 */
package schema.shangkao.net.activity.ui.question.search.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

class QuestionSearchAdapter(val layoutRes: Int) : BaseQuickAdapter<AnswerSheetData, BaseViewHolder>(layoutRes) {
    var key_word: String = ""
    override fun convert(holder: BaseViewHolder, item: AnswerSheetData) {
        // Every match of key_word is wrapped in this orange font tag.
        val html = "<font color='#FF7D00'>$key_word</font>"
        // Throws if title is null. The match is case-sensitive, so the key "abc" leaves "ABC"
        // unhighlighted. Html.fromHtml then renders the inserted font tags.
        val title = item.title!!.replace(key_word, html)
        holder.setText(R.id.tv_q_search_title, Html.fromHtml(title))
        var opts = ""
        // Any exception while the options are read is swallowed. opts keeps whatever was built
        // before the failure.
        try {
            for (data in item.option) {
                // Each option adds its key, a dot, its text and a trailing space. Options A "x"
                // and B "y" give "A.x B.y ".
                opts += "${data.key}.${data.title} "
            }
        } catch (e: Exception) {
        }
        // When no option text was built, the content view is cleared.
        if (opts.isNotEmpty())
            holder.setText(R.id.tv_q_search_content, opts)
        else
            holder.setText(R.id.tv_q_search_content, "")
        if (item.identity_title == null || item.identity_title.isEmpty()) {
            holder.setVisible(R.id.tv_q_search_sub, false)
        } else {
            holder.setVisible(R.id.tv_q_search_sub, true)
            holder.setText(R.id.tv_q_search_sub, item.identity_title)
        }
        if (item.number == null || item.number.isEmpty()) {
            holder.setVisible(R.id.tv_q_name, false)

        } else {
            holder.setVisible(R.id.tv_q_name, true)
            holder.setText(R.id.tv_q_name, item.number)
        }
        // stat must be non-null. The comment count follows the fixed label prefix.
        holder.setText(R.id.tv_q_search_comment, "评论${item.stat!!.comment_count}")


    }

    fun setkeyWord(keyWord: String) {
        this.key_word = keyWord
    }
}
