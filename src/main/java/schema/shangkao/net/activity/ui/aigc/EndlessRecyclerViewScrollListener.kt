/*
 * Calls a load-more callback when a LinearLayoutManager list shows its final item; it keeps no
 * loading flag or page counter.
 */
package schema.shangkao.net.activity.ui.aigc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager, private val onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // With 20 items, position 19 visible triggers it on every scroll event while it stays
        // visible. An empty list yields -1 and -1, so onLoadMore fires too.
        if (lastVisibleItemPosition == totalItemCount - 1) {
            onLoadMoreListener.onLoadMore()
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
