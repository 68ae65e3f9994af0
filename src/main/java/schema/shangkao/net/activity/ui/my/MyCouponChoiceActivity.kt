/*
 * Shows a list of coupons handed in by the caller and lets the user pick one, sending the choice
 * back as an activity result. initViews reads the preselected coupon id and the coupon list from
 * the launching intent into the fields, then builds an adapter that marks the matching row.
 * Tapping a row's choice icon finishes the screen with RESULT_OK, carrying "couponId" and
 * "maxCouponNum". Tapping a coupon code copies it to the clipboard.
 */
package schema.shangkao.net.activity.ui.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.data.CouponsData
import schema.shangkao.net.databinding.ActivityMyCouponChoiceBinding

class MyCouponChoiceActivity : BaseFrameActivity<ActivityMyCouponChoiceBinding, MyViewModel>() {

    override val mViewModel: MyViewModel by viewModels()

    override fun ActivityMyCouponChoiceBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "选择优惠券"
        // With no "couponId" extra the value is -1, so no row is marked unless an item's id is -1.
        couponId = intent.getIntExtra("couponId",-1)
        // The caller must put a "couponList" extra, because the cast to a non-null ArrayList
        // throws when the extra is absent.
        couponList = intent.getSerializableExtra("couponList") as ArrayList<CouponsData>
        binding.run {
            recyView.layoutManager = LinearLayoutManager(this@MyCouponChoiceActivity)
            adapter = object : BaseQuickAdapter<CouponsData, BaseViewHolder>(R.layout.adapter_my_coupons) {
                override fun convert(holder: BaseViewHolder, item: CouponsData) {
                    val tvCouponsNum = holder.getView<TextView>(R.id.tv_coupons_num)
                    val tvCouponsTxt = holder.getView<TextView>(R.id.tv_coupons_txt)
                    val tvCouponsCode = holder.getView<TextView>(R.id.tv_coupons_code)
                    val tvCouponsDate = holder.getView<TextView>(R.id.tv_coupons_date)
                    val ivChoice = holder.getView<ImageView>(R.id.iv_choice)
                    // Hiding tv_send and showing the choice icon makes each row in this screen a
                    // pick target.
                    holder.setGone(R.id.tv_send,true)
                    ivChoice.visibility = View.VISIBLE
                    //未选中的图标为 mipmap/pop_unlock_no_select，选中的图标为 mipmap/pop_unlock_select。
                    if (couponId == item.id){
                        holder.setImageResource(R.id.iv_choice,R.mipmap.pop_unlock_select)
                    }else {
                        holder.setImageResource(R.id.iv_choice,R.mipmap.pop_unlock_no_select)
                    }
                    ivChoice.setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("couponId",item.id)
                        // The returned "maxCouponNum" is the chosen item's coupons_value.
                        intent.putExtra("maxCouponNum",item.coupons_value)
                        setResult(RESULT_OK,intent)
                        finish()
                    }
                    tvCouponsNum.text = "￥" +item.coupons_value
                    tvCouponsCode.text = item.code
                    tvCouponsCode.paintFlags = tvCouponsCode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    try {
                        // Only the part before the first space of each time is kept, joined by a
                        // slash, so "A B" and "C D" give "A/C"; any exception leaves the date
                        // blank.
                        tvCouponsDate.text = item.start_time.split(" ")[0]+"/"+item.end_time.split(" ")[0]
                    }catch (e:Exception){
                        tvCouponsDate.text = ""
                    }
                    tvCouponsCode.setOnClickListener {
                        val code = item.code
                       val cm = getSystemService(CLIPBOARD_SERVICE)as ClipboardManager
                       cm.setPrimaryClip( ClipData.newPlainText("label",code) )
                       toast("内容已复制到剪贴板")
                    }
                }

            }
            recyView.adapter = adapter
            // The empty layout is shown while couponList has no items.
            adapter!!.setEmptyView(R.layout.empty_content_img)
            adapter?.setList(couponList)
        }

    }
    var couponList = arrayListOf<CouponsData>()
    var adapter: BaseQuickAdapter<CouponsData, BaseViewHolder>? = null
    /**
     * Holds the id of the marked coupon; -1 means none.
     */
    var couponId =-1

    override fun initRequestData() {

    }

    override fun initObseve() {
    }
}
