/*
 * Pager adapter in which each page is a five-column grid of one sublist of pages. The number of
 * sublists is the number of pages. setTeamRed stores the badge flag and rebinds all pages, and
 * each bind builds a fresh TopMenuItemAdapter that carries the current flag to the menu cells.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.TopMenuItem

class TopMenuPagerAdapter(
    private val fragmentActivity: FragmentActivity,
    private val pages: List<List<TopMenuItem>>,
    private val onItemClick: (TopMenuItem) -> Unit,
) : RecyclerView.Adapter<TopMenuPagerAdapter.PageVH>() {

    private var teamRed: Boolean = false

    /**
     * The flag is only read in onBindViewHolder, so notifyDataSetChanged is needed for shown pages
     * to pick it up.
     */
    fun setTeamRed(teamRed: Boolean) {
        this.teamRed = teamRed
        notifyDataSetChanged()
    }

    inner class PageVH(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.menuRecyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_top_menu_page, parent, false)
        return PageVH(v)
    }

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        val rv = holder.recyclerView
        // A new layout manager and item adapter are set on every bind. Five columns means a page
        // of 10 items lays out as 2 rows.
        rv.layoutManager = GridLayoutManager(rv.context, 5)
        rv.adapter = TopMenuItemAdapter(
            fragmentActivity,
            pages[position],
            onItemClick,
            teamRed
        )
        rv.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun getItemCount() = pages.size

}
