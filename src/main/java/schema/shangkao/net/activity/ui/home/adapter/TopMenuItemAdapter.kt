/*
 * Fills one page of top-menu cells. For each item it loads the icon through GlideEngine from the
 * URL that getOssUrl builds, shows the red badge only for the "team" category when teamRed is set,
 * sets the title and wires the click. teamRed is fixed when the adapter is built, so
 * TopMenuPagerAdapter creates a new instance whenever the flag must change.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.data.TopMenuItem

class TopMenuItemAdapter(
    private val context: Context,
    private val items: List<TopMenuItem>,
    private val onClick: (TopMenuItem) -> Unit,
    private val teamRed: Boolean,
) : RecyclerView.Adapter<TopMenuItemAdapter.VH>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val ivIconRed: ImageView = view.findViewById(R.id.ivIconRed)
        val title: TextView = view.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_top_menu, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // The placeholder drawable stays in the icon view until the image has loaded.
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(item.icon),
            R.drawable.ps_image_placeholder,
            holder.icon
        )
        // Both branches set visibility, so a recycled cell never keeps a badge from its previous
        // item.
        if (item.category == "team" && teamRed) {
            holder.ivIconRed.visibility = View.VISIBLE
        } else {
            holder.ivIconRed.visibility = View.GONE
        }
        holder.title.text = item.title
        // The listener is replaced on every bind, so a click always reports the item currently
        // shown.
        holder.itemView.setOnClickListener { onClick(item) }

    }

    override fun getItemCount() = items.size
}
