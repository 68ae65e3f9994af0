/*
 * Shows FristBean groups and their children as an expandable list in which every row has a
 * selection tick and a count label chosen by type. Selection lives only in the is_select flags of
 * the shared groupList. A child tap flips one child and recomputes its group's flag, and a group
 * tick sets the group and all its children to one value. Both handlers then call
 * notifyDataSetChanged so visible rows rebind from the flags, then exportSelectCallback.onBack so
 * the owning screen can act on the new selection.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.QuestionExportActivity
import schema.shangkao.net.widget.QuestionProgressView

/**
 * groupList is edited in place by the click handlers, so the caller's own list carries the
 * selection. type is compared with five fixed strings, and any other value shows answer progress
 * instead of a count.
 */
class QuestionExportAdapter(
    private val context: AppCompatActivity,
    private val groupList: MutableList<FristBean>, val type: String,
    val exportSelectCallback: QuestionExportActivity.ExportSelectCallback,
) : BaseExpandableListAdapter() {

    //获取某个父项的某个子项
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // The force-unwrap holds because getChildrenCount reports zero for a null children list,
        // so no child position exists for such a group.
        return groupList[groupPosition].children!![childPosition]
    }

    //获取子项ID
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    //在此方法中编写相应的事件代码，设置子选项的布局。第三个参数表示是否是最后一个子选项，也就是最下面的那个选项，方便你定制最后一个子选项。
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View? {
        // A recycled row keeps its old state, so every visibility below is set on each bind rather
        // than left to the layout.
        var convertView = convertView
        if (convertView == null) {
            convertView = context.layoutInflater.inflate(R.layout.item_home_question_child, parent, false)
        }
        val ivSelect: ImageView = convertView!!.findViewById(R.id.iv_export)
        ivSelect.visibility = View.VISIBLE
        val bean = groupList[groupPosition].children!![childPosition]
        // bean is captured at bind time, and the click handler flips the stored flag from this
        // captured value; the rebind after notifyDataSetChanged refreshes the tick.
        ivSelect.isSelected = bean.is_select
        val tvChapterName: TextView = convertView.findViewById(R.id.tv_chapter_name)
        tvChapterName.text = groupList[groupPosition].children!![childPosition].title
        val tvChapterNum: TextView = convertView.findViewById(R.id.tv_chapter_num)
        val qProgressChapter: QuestionProgressView = convertView.findViewById(R.id.q_progress_chapter)
        val tvPracticed: TextView = convertView.findViewById(R.id.tv_practiced)
        // Each of the five named types hides the fraction and progress views and shows only the
        // child's count in its own wording.
        if (type.equals("error")) {
            tvChapterNum.visibility = View.GONE
            qProgressChapter.visibility = View.GONE
            tvPracticed.visibility = View.VISIBLE
            tvPracticed.text = "错" + groupList[groupPosition].children!![childPosition].count + "题"
        } else if (type.equals("collect")) {
            tvChapterNum.visibility = View.GONE
            qProgressChapter.visibility = View.GONE
            tvPracticed.visibility = View.VISIBLE
            tvPracticed.text = "收藏" + groupList[groupPosition].children!![childPosition].count + "题"
        } else if (type.equals("note")) {
            tvChapterNum.visibility = View.GONE
            qProgressChapter.visibility = View.GONE
            tvPracticed.visibility = View.VISIBLE
            tvPracticed.text = "共" + groupList[groupPosition].children!![childPosition].count + "条笔记"
        } else if (type.equals("comment")) {
            tvChapterNum.visibility = View.GONE
            qProgressChapter.visibility = View.GONE
            tvPracticed.visibility = View.VISIBLE
            tvPracticed.text = "共" + groupList[groupPosition].children!![childPosition].count + "条评论"
        } else if (type.equals("praise")) {
            tvChapterNum.visibility = View.GONE
            qProgressChapter.visibility = View.GONE
            tvPracticed.visibility = View.VISIBLE
            tvPracticed.text = "共" + groupList[groupPosition].children!![childPosition].count + "条赞"
        } else {
            // Any other type shows answered over total, where answered is right_count plus
            // error_count: right 3, error 2 and count 10 read 5/10.
            tvChapterNum.visibility = View.VISIBLE
            qProgressChapter.visibility = View.VISIBLE
            tvPracticed.visibility = View.GONE
            tvChapterNum.text = (groupList[groupPosition].children!![childPosition].right_count
                + groupList[groupPosition].children!![childPosition].error_count)
                .toString() + "/" + groupList[groupPosition].children!![childPosition].count
            // The argument order is count, then error_count, then right_count.
            qProgressChapter.setMaxErrRightCount(
                groupList[groupPosition].children!![childPosition].count,
                groupList[groupPosition].children!![childPosition].error_count,
                groupList[groupPosition].children!![childPosition].right_count
            )
        }



        // A tap flips this child, then counts selected children to set the group flag: with 2 of 3
        // selected, tapping the third gives 3 of 3 and selects the group, while tapping a selected
        // one leaves the group unselected.
        convertView.setOnClickListener {
            groupList[groupPosition].children!![childPosition].is_select = !bean.is_select;
            val isSelectSize = groupList[groupPosition].children!!.filter {
                it.is_select;
            }.size
            if (isSelectSize == groupList[groupPosition].children!!.size) {//子项全选。
                groupList[groupPosition].is_select = true;
            } else {
                groupList[groupPosition].is_select = false;
            }
            // The rebind refreshes this row's tick and its group's tick before onBack tells the
            // activity.
            notifyDataSetChanged();
            exportSelectCallback.onBack();
        }
        return convertView
    }

    //获取当前父项的子项个数
    override fun getChildrenCount(groupPosition: Int): Int {
        return groupList[groupPosition].children?.size ?: 0
    }

    //获取当前父项的数据
    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    //获取父项的总个数
    override fun getGroupCount(): Int {
        return groupList.size
    }

    //获取父项的ID
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    //在此方法中编写相应的事件代码，设置父选项的布局。isExpanded表示是否被展开，可以根据此参数定制better的UI界面。
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View? {
        var convertView = convertView
        if (convertView == null) {
            //导入布局并赋值给convertview
            convertView = context.layoutInflater.inflate(R.layout.item_home_question, parent, false)
        }
        // The lock marker is hidden and the arrow shown on every bind, whatever a recycled view
        // held.
        convertView!!.findViewById<View>(R.id.tv_question_lock).visibility = View.GONE
        convertView.findViewById<View>(R.id.iv_question_arrow).visibility = View.VISIBLE
        val tvSubName: TextView = convertView.findViewById(R.id.tv_sub_name)
        tvSubName.text = groupList[groupPosition].title
        val arrowImg: ImageView = convertView.findViewById(R.id.iv_question_arrow)
        // Only groups whose have equals 1 get an up or down arrow that follows isExpanded; all
        // other groups show the right arrow.
        if (groupList[groupPosition].have == 1) {
            if (isExpanded) {
                arrowImg.setImageResource(R.mipmap.home_question_arrow_up)
            } else {
                arrowImg.setImageResource(R.mipmap.home_question_arrow_down)
            }
        } else {
            arrowImg.setImageResource(R.mipmap.home_question_arrow_right)
        }
        val tvPracticed: TextView = convertView.findViewById(R.id.tv_practiced)
        // error and collect share the total-question wording, and the other named types use their
        // own unit.
        if (type.equals("error")) {
            tvPracticed.text = "共" + groupList[groupPosition].count + "题"
        } else if (type.equals("collect")) {
            tvPracticed.text = "共" + groupList[groupPosition].count + "题"
        } else if (type.equals("note")) {
            tvPracticed.text = "共" + groupList[groupPosition].count + "条笔记"
        } else if (type.equals("comment")) {
            tvPracticed.text = "共" + groupList[groupPosition].count + "条评论"
        } else if (type.equals("praise")) {
            tvPracticed.text = "共" + groupList[groupPosition].count + "条赞"
        } else {
            // For example, count 10, right_count 3 and error_count 2 give 共10题，已答5题，答对3题.
            tvPracticed.text =
                "共" + groupList[groupPosition].count + "题，已答" + (groupList[groupPosition].right_count + groupList[groupPosition].error_count) + "题，答对" + groupList[groupPosition].right_count + "题"
        }
        val ivSelect: ImageView = convertView.findViewById(R.id.iv_export)
        ivSelect.visibility = View.VISIBLE
        ivSelect.isSelected = groupList[groupPosition].is_select
        // The tick inverts the group's flag and copies it to every child, so a partly selected
        // group (group false, 2 of 3 children on) becomes fully selected, and a fully selected one
        // is cleared. A null children list toggles only the group.
        ivSelect.setOnClickListener {
            val isSelect = groupList[groupPosition].is_select;
            if (groupList[groupPosition].children != null) {
                groupList[groupPosition].children!!.forEach {
                    it.is_select = !isSelect;
                }
            }
            groupList[groupPosition].is_select = !isSelect;
            notifyDataSetChanged();
            exportSelectCallback.onBack();
        }

        return convertView
    }

    //子项是否可选中，如果需要设置子项的点击事件，需要返回true
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    /**
     * Ids come from positions, not from the beans.
     */
    override fun hasStableIds(): Boolean {
        return false;
    }
}
