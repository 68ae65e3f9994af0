/*
 * Binds each QuestionUnitData card with its title, description and optional flag image. A "more"
 * label appears when is_more is 1. Below these sits a nested three-column grid of the card's
 * units. Tapping a unit opens EssentialHomeActivity when is_points is 1, and
 * QuestionUnitInfoActivity otherwise. Either way, the unit id is passed as a string extra.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.data.QuestionUnitData
import schema.shangkao.net.activity.ui.question.EssentialHomeActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionUnitInfoActivity

class HomeSpuareAdAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<QuestionUnitData, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: QuestionUnitData) {
        helper.setText(R.id.tv_square_title, item.title)
        helper.setText(R.id.tv_square_desc, item.describe)
        // Only is_more equal to 1 shows the label. Any other value removes it from the layout.
        helper.getView<TextView>(R.id.tv_sp_more).visibility =
            if (item.is_more == 1) View.VISIBLE else View.GONE

        val iv_sq_flag = helper.getView<ImageView>(R.id.iv_sq_flag)
        // With no ad the flag image is cleared, so a reused holder does not keep its earlier image. The
        // cast throws if ad is not a String.
        if (item.ad != null) {
            GlideEngine.createGlideEngine()
                .loadImage(
                    context,
                    ShangKaoApplication().getOssUrl(item.ad as String),
                    iv_sq_flag
                )
        } else {
            iv_sq_flag.setImageDrawable(null)
        }

        val rv_home_square_chi = helper.getView<RecyclerView>(R.id.rv_home_square_chi)
        // A new grid manager and child adapter are built on every bind, so a recycled card never
        // keeps the previous item's units.
        val layoutManager = GridLayoutManager(context, 3)
        val spuareChildAdapter = HomeSpuareChildAdapter(R.layout.adapter_home_square_child)
        rv_home_square_chi.layoutManager = layoutManager
        rv_home_square_chi.adapter = spuareChildAdapter
        // setList replaces the child adapter's data with this card's unit list.
        spuareChildAdapter.setList(item.unit)

        // The listener captures this bind's item, so position indexes the same list that was
        // passed to setList.
        spuareChildAdapter.setOnItemClickListener { adapter, view, position ->
            if (item.unit[position].is_points == 1){//重点内容
                val intent = Intent(
                    context,
                    EssentialHomeActivity::class.java
                )
                // Both the unit id and stat_identity are converted to strings before being put in
                // the intent.
                intent.putExtra("unit_id", item.unit[position].id.toString())
                intent.putExtra("stat_identity", item.unit[position].stat_identity.toString())
                context.startActivity(intent)
            }else{
                val intent = Intent(
                    context,
                    QuestionUnitInfoActivity::class.java
                )
                intent.putExtra("unit_id", item.unit[position].id.toString())
                // Unlike unit_id, colour_type is passed with its own type, not converted to a
                // string.
                intent.putExtra("colour_type", item.unit[position].colour_type)
                context.startActivity(intent)
            }
        }


    }
}
