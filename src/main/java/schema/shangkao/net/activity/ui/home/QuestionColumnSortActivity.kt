/*
 * Lets the user reorder a list of IdentityValue columns by dragging rows, then hands the new order
 * back to the caller. initViews reads the list from the "list" extra, gives it to the drag-enabled
 * adapter, and registers a drag listener; when a drag ends, the listener sets isMove and points
 * CHANNELS at the adapter's data. The system back press and the action bar back button follow the
 * same rule. They set RESULT_OK with the reordered list only after a drag; otherwise they finish
 * with no result set, so the caller gets Android's default RESULT_CANCELED.
 */
package schema.shangkao.net.activity.ui.home

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.QuestionColumnSortAdapter
import schema.shangkao.net.activity.ui.identity.ChooseIdentityViewModel
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.ActivityQuestionColumnSortBinding

class QuestionColumnSortActivity :
    BaseFrameActivity<ActivityQuestionColumnSortBinding, ChooseIdentityViewModel>() {

    // Set once the user has reordered the columns by dragging
    var isMove = false

    /**
     * Starts empty and is replaced in initViews; after a drag it refers to the adapter's own data
     * list rather than the list from the intent.
     */
    var CHANNELS = ArrayList<IdentityValue>()
    val quickDragAndSwipe = QuestionColumnSortAdapter(R.layout.adapter_q_column_sort)

    override val mViewModel: ChooseIdentityViewModel by viewModels()

    override fun onBackPressed() {
        if(isMove){
            val intent = Intent()
            intent.putExtra("list", CHANNELS)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun ActivityQuestionColumnSortBinding.initViews() {
        // The caller must supply an ArrayList of IdentityValue under the "list" key, which is the
        // same key used for the result.
        CHANNELS = intent.getSerializableExtra("list") as ArrayList<IdentityValue>
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "全部栏目"
        mViewBinding.rvColumn.layoutManager = LinearLayoutManager(this@QuestionColumnSortActivity)
        // Only drag is enabled, so rows can be reordered but never swiped away, and the list size
        // stays the same as the input.
        quickDragAndSwipe.draggableModule.isSwipeEnabled = false
        quickDragAndSwipe.draggableModule.isDragEnabled = true
        mViewBinding.rvColumn.adapter = quickDragAndSwipe
        quickDragAndSwipe.setList(CHANNELS)
        quickDragAndSwipe.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {

            }

            // Fires once per finished drag; the drag module has already moved the item inside the
            // adapter's data, so that list is in the new order.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                isMove = true
                val data = quickDragAndSwipe.data
                CHANNELS = data as ArrayList<IdentityValue>
            }

        })
        // Repeats the onBackPressed logic, so both exits must be changed together to keep the
        // result consistent.
        mBtnActionbarBack!!.setOnClickListener {
            if(isMove){
                val intent = Intent()
                intent.putExtra("list", CHANNELS)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }

    }

    override fun initObseve() {

    }

    override fun initRequestData() {

    }
}
