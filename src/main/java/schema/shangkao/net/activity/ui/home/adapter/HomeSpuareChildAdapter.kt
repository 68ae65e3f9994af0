/*
 * Binds each UnitData to one grid cell of the home screen. It fills in the text fields and shows
 * the slogan tag only when there is a slogan. It then uses colour_type to pick a matched set of
 * tag background, book image, cell background and title colour. Finally it sizes the cell so three
 * fit across the screen. BaseQuickAdapter calls convert on every bind of a recycled holder, so
 * each view state has to be set on every call.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.UnitData

/**
 * 题单入口
 */
class HomeSpuareChildAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<UnitData, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: UnitData) {
        holder.setText(R.id.tv_q_sheet_title, item.title)
        // The count is shown as the number followed by the unit character, e.g. number 25 becomes
        // "25道".
        holder.setText(R.id.tv_q_sheet_num, item.number.toString() + "道")
        holder.setText(R.id.tv_img_title, item.img_title)
        holder.setText(R.id.tv_img_secondary_title, item.img_secondary_title)

        // Both branches set visibility because a recycled holder may still show the tag from its
        // last item. setVisible(false) hides the view but keeps its space in the layout.
        if (item.slogan.isNotEmpty()) {
            holder.setVisible(R.id.tv_uint_tag, true)
            holder.setText(R.id.tv_uint_tag, item.slogan)
        } else {
            holder.setVisible(R.id.tv_uint_tag, false)
        }

        // The cell background is set on the ImageView directly, so the view is fetched once here,
        // before the style branches.
        val view = holder.getView<ImageView>(R.id.iv_home_sq)
        // Each value from 1 to 6 sets the same five things: tag background, book image, cell
        // background, and the colour of both image titles.
        when (item.colour_type) {
            1 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_01
                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book1
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_01
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_1)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_1)
            }

            2 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_02

                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book2
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_02
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_2)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_2)
            }

            3 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_03
                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book3
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_03
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_3)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_3)
            }

            // Type 4 uses unit_name_color_6, not colour 4, so the colour resource numbers do not
            // follow the type number from here on.
            4 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_04

                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book4
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_04
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_6)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_6)
            }

            // Type 5 takes unit_name_color_4.
            5 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_05
                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book5
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_05
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_4)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_4)
            }

            // Type 6 takes unit_name_color_5.
            6 -> {
                holder.setBackgroundResource(
                    R.id.tv_uint_tag, R.mipmap.group_vip_mark_06
                )
                holder.setImageResource(
                    R.id.iv_unit_content, R.mipmap.group_book6
                )
                view.setBackgroundResource(
                    R.drawable.unit_list_bg_06
                )
                holder.setTextColorRes(R.id.tv_img_title, R.color.unit_name_color_5)
                holder.setTextColorRes(R.id.tv_img_secondary_title, R.color.unit_name_color_5)
            }
        }
        // Three items per row, sized from the screen width
        val parent = holder.getView<RelativeLayout>(R.id.rl_home_sq)
        // The cast requires rl_home_sq to sit directly inside a LinearLayout; any other parent
        // type throws ClassCastException here.
        val layoutParams = parent.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = ScreenUtils.dp2Pix(context, 10f)
        layoutParams.rightMargin = ScreenUtils.dp2Pix(context, 10f)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Subtracting 90dp before dividing by three leaves room for the margins. For example, on a
        // 1080px-wide screen at density 3, 90dp is 270px, so each cell gets (1080 - 270) / 3 =
        // 270px.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Pix(
            context, 90f
        )) / 3
        // Assigning the params back is what makes the view apply the new margins and width.
        parent.layoutParams = layoutParams
    }
}
