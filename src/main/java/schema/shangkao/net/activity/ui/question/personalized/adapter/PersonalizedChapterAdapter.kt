/*
 * Backs a two-level expandable list of groups and their children, where each entry carries an
 * is_select flag and each group's flag is kept in step with its children's. Tapping a child
 * toggles that child and then recomputes the parent as 1 when all children are selected, 2 when
 * only some are, and 0 when none are. Tapping a group's checkbox pushes the group's new flag down
 * to every child. Both paths write into groupList in place, call notifyDataSetChanged to redraw,
 * and then call exportSelectCallback.onBack. Locked groups (lock == 1) hide the checkbox and arrow
 * and instead open an unlock popup.
 */
package schema.shangkao.net.activity.ui.question.personalized.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lxj.xpopup.XPopup

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedChapterChoiceActivity
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateItemData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.widget.QuestionProgressView

/**
 * The adapter keeps the caller's list and writes selection and lock changes straight into its
 * items, so the caller sees the current state when onBack fires.
 */
class PersonalizedChapterAdapter(
    private val context: AppCompatActivity,
    private val groupList: MutableList<PersonalizedFiltrateItemData>,
    val exportSelectCallback: PersonalizedChapterChoiceActivity.SelectCallback
) : BaseExpandableListAdapter(){
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupList[groupPosition].children[childPosition]
    }

    /**
     * Child ids are unique only within one group, since they are just positions.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Recycled rows are reused, so every visibility and state below is set again on each bind.
        var view = convertView
        if (view == null)
            view = context.layoutInflater.inflate(R.layout.item_home_question_child, parent, false)
        val ivExport = view!!.findViewById<ImageView>(R.id.iv_export)
        ivExport.visibility = View.VISIBLE
        val gChildBean = groupList[groupPosition].children[childPosition]
        // The export icon's selected state mirrors the child's flag; only the value 1 counts as
        // selected.
        ivExport.isSelected = gChildBean.is_select == 1
        val tvChapterName = view.findViewById<TextView>(R.id.tv_chapter_name)
        tvChapterName.text = groupList[groupPosition].children[childPosition].title
        val tvChapterNum = view.findViewById<TextView>(R.id.tv_chapter_num)
        val progressV = view.findViewById<QuestionProgressView>(R.id.q_progress_chapter)
        val tvPracticed = view.findViewById<TextView>(R.id.tv_practiced)
        // The shared child layout has progress widgets that this screen hides.
        tvChapterNum.visibility = View.GONE
        progressV.visibility = View.GONE
        tvPracticed.visibility = View.GONE
        // The listener is attached again on every bind, so a recycled row acts on its current
        // position.
        view.setOnClickListener {
            if (gChildBean.is_select == 1){
                groupList[groupPosition].children[childPosition].is_select = 0
            }else{
                groupList[groupPosition].children[childPosition].is_select = 1
            }
            // The group's flag is derived by counting selected children: with 3 children of which
            // 2 are selected, count is 2, so the group gets 2 (half-selected).
            var count = 0
            if(groupList[groupPosition].children != null){
                for(position in 0 until groupList[groupPosition].children.size){
                    if(groupList[groupPosition].children[position].is_select == 1){
                        count++
                    }
                }
            }
            // 所有children都被选中时，父级才选中
            if (count == groupList[groupPosition].children.size) {
                groupList[groupPosition].is_select = 1
            } else if (count > 0) {
                // 有部分选中时，设置为半选状态
                groupList[groupPosition].is_select = 2
            } else {
                // 没有任何children被选中时，父级取消选中
                groupList[groupPosition].is_select = 0
            }
            // Redrawing first lets the group row show its new icon before the callback runs.
            notifyDataSetChanged()
            exportSelectCallback.onBack()
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {

        // A group with null children reports 0 children.
        return groupList[groupPosition].children?.size ?: 0
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView
        if (view == null){
            view = context.layoutInflater.inflate(R.layout.item_home_question, parent, false)
        }
        // Lock badge, arrow and row click are reset here because a recycled view may come from a
        // locked group.
        view!!.findViewById<View>(R.id.tv_question_lock).visibility = View.GONE
        view!!.findViewById<View>(R.id.iv_question_arrow).visibility = View.VISIBLE
        view!!.findViewById<View>(R.id.ll_home_question).setOnClickListener(null)
        view!!.findViewById<View>(R.id.ll_home_question).isClickable = false
        val tvSubjectName = view!!.findViewById<TextView>(R.id.tv_sub_name)
        tvSubjectName.text = groupList[groupPosition].title
        val ivArrow = view!!.findViewById<ImageView>(R.id.iv_question_arrow)
        val tvPracticed = view!!.findViewById<TextView>(R.id.tv_practiced)
        tvPracticed.visibility = View.GONE
        val ivExport = view!!.findViewById<ImageView>(R.id.iv_export)
        // A locked group shows only the lock badge, and tapping the row offers unlocking instead
        // of selection.
        if (groupList[groupPosition].lock == 1) {
            view!!.findViewById<View>(R.id.tv_question_lock).visibility = View.VISIBLE
            val clQs = view!!.findViewById<LinearLayout>(R.id.ll_home_question)
            view!!.findViewById<View>(R.id.iv_question_arrow).visibility = View.GONE
            ivExport.visibility = View.GONE
            clQs.setOnClickListener {
                // On unlock, the popup's callback clears the lock flag on this group and redraws
                // it. The returned activity_id is not used.
                val unlockList = PopQuestionUnlockList(context, groupList[groupPosition].activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener{
                    override fun onclickgBack(activity_id: Int) {
                        groupList.get(groupPosition).lock = 0
                        notifyDataSetChanged()
                    }

                })
                // autoDismiss(false) means XPopup does not close the popup on its own.
                val xpopup = XPopup.Builder(context)
                    .autoDismiss(false)
                    .asCustom(unlockList)
                xpopup.show()
            }
        } else {
            // Groups with have == 1 show an arrow that follows the expanded state. Other groups
            // get a fixed right arrow.
            if (groupList[groupPosition].have == 1) {
                if (isExpanded) {
                    ivArrow.setImageResource(R.mipmap.home_question_arrow_up)
                } else {
                    ivArrow.setImageResource(R.mipmap.home_question_arrow_down)
                }
            } else {
                ivArrow.setImageResource(R.mipmap.home_question_arrow_right)
            }

            ivExport.visibility = View.VISIBLE
            // Three icons match the three flag values: 1 is all, 2 is partial, and anything else
            // is none.
            if(groupList[groupPosition].is_select == 1){
                ivExport.setImageResource(R.drawable.duigouxuanzhong)
            } else if (groupList[groupPosition].is_select == 2) {
                ivExport.setImageResource(R.drawable.duigouxuanzhong_no_all)
            } else {
                ivExport.setImageResource(R.drawable.duigouxuan)
            }
            // Only a fully selected group (1) is cleared. A partial (2) or empty (0) group becomes
            // fully selected. For example, tapping a half-selected group sets all of its children
            // to 1.
            ivExport.setOnClickListener {
                if(groupList[groupPosition].is_select == 1){
                    if (groupList[groupPosition].children != null) {
                        for(position in 0 until groupList[groupPosition].children.size){
                            groupList[groupPosition].children[position].is_select = 0
                        }
                    }
                    groupList[groupPosition].is_select = 0
                }else{
                    if (groupList[groupPosition].children != null) {
                        for(position in 0 until groupList[groupPosition].children.size){
                            groupList[groupPosition].children[position].is_select = 1
                        }
                    }
                    groupList[groupPosition].is_select = 1
                }
                notifyDataSetChanged()
                exportSelectCallback.onBack()
            }
        }

            return view
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Ids are plain positions, so they are not declared stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
       return true
    }
}
