/*
 * Binds each filter group row in a list: a label, optional hint views, and a TagFlowLayout whose
 * tags are the group's PersonalizedFiltrateItemData entries. Each bind builds a fresh TagAdapter
 * that styles tags from their lock and is_select fields. It also attaches a click listener that
 * edits those same fields in place on item.data, then asks the tag adapter to redraw. Taps fall
 * into four cases: the literal "自定义" tag, locked chapter tags, multi-choice groups with an entry
 * marked "-1", and single-choice groups. Selection state lives only in the data objects, so it
 * survives rebinding.
 */
package schema.shangkao.net.activity.ui.question.personalized.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateData
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateItemData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.widget.tagview.FlowLayout
import schema.shangkao.net.widget.tagview.TagAdapter
import schema.shangkao.net.widget.tagview.TagFlowLayout

/**
 * Also mixes in LoadMoreModule. The layout passed in must contain the tv_fliter_type,
 * tv_fliter_name, tv_fliter_info and tagFlowLayout_fliter views looked up in convert.
 */
class PersonalizedFiltrateAdapter(layoutRes: Int):
    BaseQuickAdapter<PersonalizedFiltrateData, BaseViewHolder>(layoutRes), LoadMoreModule{



    override fun convert(holder: BaseViewHolder, item: PersonalizedFiltrateData) {
        val typeName = holder.getView<TextView>(R.id.tv_fliter_type)

        holder.setText(R.id.tv_fliter_name, item.type_str + ":")
        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.tagFlowLayout_fliter)

        // The type label shows only for multi-choice groups, and the info line only for
        // multi-choice groups whose field is "chapter". Both are set on every bind because the
        // holder is recycled.
        if (item.is_multiple_choice == 1){
            typeName.visibility = View.VISIBLE
            if(item.field == "chapter"){
                holder.setVisible(R.id.tv_fliter_info,true)
            }else{
                holder.setVisible(R.id.tv_fliter_info,false)
            }
        }else{
            holder.setVisible(R.id.tv_fliter_info,false)
            typeName.visibility = View.GONE
        }

        // Clears tag views left from whatever group this recycled holder showed before.
        tagFlowLayout.removeAllViews()
        // A new adapter is built on each bind over item.data, so its getView and the click
        // listener below read and write the same list objects.
        tagFlowLayout.adapter = object : TagAdapter<PersonalizedFiltrateItemData>(item.data) {
            override fun getView(parent: FlowLayout?, position: Int, item: PersonalizedFiltrateItemData): View? {
                val inflater = LayoutInflater.from(context)
                // Each tag is freshly inflated, so a background, drawable or alpha set below never
                // carries over to another tag.
                val selectview = inflater.inflate(R.layout.adapter_essential_question, tagFlowLayout, false)

                val tv = selectview.findViewById<TextView>(R.id.tv_q_essential)

                // A lock wins over is_select: a locked tag gets the lock icon sized 12x15 dp and
                // the plain style whatever its selection value.
                if (item.lock == 1){
                    val drawable = context.resources?.getDrawable(R.mipmap.home_question_lock)
                    drawable!!.setBounds(0, 0, ScreenUtils.dp2Pix(context,12f), ScreenUtils.dp2Pix(context,15f))
                    tv.setCompoundDrawables(drawable, null, null, null)
                    tv.setBackgroundResource(R.drawable.ffffffff_dfe3e6_13)
                    tv.setTextColor(Color.parseColor("#121212"))
                }else{
                    tv.setCompoundDrawables(null, null, null, null)
                    // is_select 1 is the highlighted style, 2 the same style at half opacity, and
                    // any other value the plain style.
                    if (item.is_select == 1){
                        tv.setBackgroundResource(R.drawable.fffeeecc_ffb138_13)
                        tv.setTextColor(Color.parseColor("#FF7D00"))
                    }else if ( item.is_select == 2 ){
                        tv.setBackgroundResource(R.drawable.fffeeecc_ffb138_13)
                        tv.setTextColor(Color.parseColor("#FF7D00"))
                        tv.setAlpha(0.5f)
                    } else{
                        tv.setBackgroundResource(R.drawable.ffffffff_dfe3e6_13)
                        tv.setTextColor(Color.parseColor("#121212"))
                    }
                }


                // The tag titled "自定义" shows the count stored in edit_content once there is one,
                // otherwise its title.
                if(item.title == "自定义"){
                    if(item.edit_content.isNullOrEmpty()){
                        tv.text = item.title
                    }else{
                        tv.text = item.edit_content
                    }
                }else{
                    tv.text = item.title
                }
                return selectview
            }

        }
        tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, positionTag: Int, parent: FlowLayout?): Boolean {
                // Tapping the "自定义" tag opens an edit popup prefilled with its current
                // edit_content, or an empty string when there is none.
                if(item.data[positionTag].title == "自定义"){
                    var temp = ""
                    if (!item.data[positionTag].edit_content.isNullOrEmpty()){
                        temp = item.data[positionTag].edit_content
                    }
                    val edit = PopCenterEdit(context,
                        "请输入题目数量",
                        temp,
                        "最多输入200题",
                        "取消","确定",
                        2,
                        object : PopCenterEdit.PopCenterEditListener{
                            override fun onClickConfirm(editContent: String) {
                                // A value over 200 only shows a toast and changes nothing. An
                                // accepted value clears is_select and edit_content on every tag in
                                // the group, then stores the text on the tapped tag and selects
                                // it, so the typed count is exclusive even in multi-choice groups.
                                if (editContent.toInt() > 200){
                                    "题目数量不能超过200题".toast()
                                }else{
                                    for (i in 0 until item.data.size) {
                                        item.data[i].is_select = 0
                                        item.data[i].edit_content = ""
                                    }
                                    item.data[positionTag].edit_content = editContent
                                    item.data[positionTag].is_select = 1
                                    tagFlowLayout.adapter.notifyDataChanged()
                                }
                            }

                            override fun onClickCancel() {

                            }
                        })
                    val popupView = XPopup.Builder(context)
                        .autoDismiss(false)
                        .asCustom(edit)
                    popupView.show()

                }else{
                    // Other taps: multi-choice groups toggle tags, while single-choice groups (the
                    // else branch further down) keep exactly one tag selected.
                    if (item.is_multiple_choice == 1){

                        if(item.field == "chapter"){
                            // A locked chapter tag opens the unlock list instead of changing
                            // selection. Its callback clears lock and rebinds the whole outer
                            // list, which rebuilds this tag adapter without the lock icon.
                            if (item.data[positionTag].lock == 1){
                                val popupView = XPopup.Builder(context)
                                    .autoDismiss(false)
                                    .asCustom(PopQuestionUnlockList(context,item.data[positionTag].activity_id,object : PopQuestionUnlockList.PopQuestionUnlockListener{
                                        override fun onclickgBack(activity_id: Int) {
                                            item.data[positionTag].lock = 0
                                            this@PersonalizedFiltrateAdapter.notifyDataSetChanged()
                                        }
                                    }))
                                popupView.show()
                            }else{
                                // Tapping the chapter whose chapter_id is "-1" deselects every
                                // other chapter and selects only that one.
                                if (item.data[positionTag].chapter_id.equals("-1") ){
                                    //取消所有的选择
                                    for (i in 0 until item.data.size) {
                                        item.data[i].is_select = 0
                                    }
                                    //选中当前项
                                    item.data[positionTag].is_select = 1

                                }else{

                                    // Selecting a chapter recounts selected chapters other than
                                    // "-1". The recount compares against size - 1 and resets index
                                    // 0, so the "-1" entry is expected at index 0. Example: 4
                                    // tags, index 0 is "-1", two others already on. Tapping the
                                    // third gives temp 3 == 4 - 1, so all are cleared and only
                                    // index 0 is selected. With fewer on, index 0 is turned off.
                                    if(item.data[positionTag].is_select == 0){
                                        item.data[positionTag].is_select = 1
                                        //判断是不是全选中了 如果全选中了 其它的都取消
                                        var temp = 0
                                        for (i in 0 until item.data.size) {
                                            if (item.data[i].chapter_id != "-1" && item.data[i].is_select == 1){
                                                temp++
                                            }
                                        }
                                        if (temp == item.data.size -1){
                                           for (i in 0 until item.data.size) {
                                                     item.data[i].is_select = 0
                                           }
                                            item.data[0].is_select = 1
                                       }else{
                                            item.data[0].is_select = 0
                                       }
                                    }else{
                                        // Deselecting a chapter also drops its edit_content; the
                                        // recount above runs only on the selecting path.
                                        item.data[positionTag].edit_content = ""
                                        item.data[positionTag].is_select = 0
                                    }
                                    // Child entries of the tapped chapter copy its new is_select,
                                    // so they follow the parent on or off.
                                    item.data[positionTag].children?.let {
                                        for (i in 0 until it.size){
                                            it[i].is_select = item.data[positionTag].is_select
                                        }
                                    }
                                }
                            }
                        }else{
                            // Here the "all" option is found by `id`, and the count below also
                            // skips it by `id`.
                            if (item.data[positionTag].id == "-1" ){
                                //取消所有的选择
                                for (i in 0 until item.data.size) {
                                    item.data[i].is_select = 0
                                }
                                //选中当前项
                                item.data[positionTag].is_select = 1

                            }else{

                                // Non-chapter multi-choice toggles the tapped tag, clearing
                                // edit_content when turning it off.
                                if(item.data[positionTag].is_select == 0){
                                    item.data[positionTag].is_select = 1
                                }else{
                                    item.data[positionTag].edit_content = ""
                                    item.data[positionTag].is_select = 0
                                }
                                //判断是不是全选中了 如果全选中了 其它的都取消
                                var temp = 0
                                // Here the recount runs after both selecting and deselecting, so
                                // turning one tag off also turns index 0 off. Example: 3 tags,
                                // index 0 is "-1", one other on; tapping the remaining one gives
                                // temp 2 == 3 - 1, leaving only index 0 selected.
                                for (i in 0 until item.data.size) {
                                    if (item.data[i].id != "-1" && item.data[i].is_select == 1){
                                        temp++
                                    }
                                }
                                if (temp == item.data.size -1){
                                    for (i in 0 until item.data.size) {
                                        item.data[i].is_select = 0
                                    }
                                    item.data[0].is_select = 1
                                }else{
                                    item.data[0].is_select = 0
                                }
                            }
                        }
                    }else{
                        //取消所有的选择
                        for (i in 0 until item.data.size) {
                            // Single-choice groups clear every tag and its edit_content, then
                            // select the tapped one, so tapping the already selected tag keeps it
                            // selected.
                            item.data[i].is_select = 0
                            item.data[i].edit_content = ""
                        }
                        item.data[positionTag].is_select = 1
                    }
                    // Redraws only this group's tags. The "自定义" path calls this from its popup
                    // callback instead, since that change happens after the tap returns.
                    tagFlowLayout.adapter.notifyDataChanged()
                }

                return false
            }});

    }
}
