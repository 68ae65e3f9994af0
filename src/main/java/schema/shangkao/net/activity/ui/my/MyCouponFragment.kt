/*
 * Shows the user's coupons for one status read from the fragment arguments, reloading them by
 * pull-to-refresh. initViews reads the status, sets the refresh listener, starts an automatic
 * refresh and builds the row adapter. getUserCoupons sends the request, and initObseve turns each
 * value the view model's jsondata emits into CouponsData rows. A non-200 reply only stops the
 * refresh indicator as failed; the observer ends it as successful. When status is 1, each row can
 * copy its code to the clipboard or gift the coupon to a phone number, after which the list is
 * requested again.
 */
package schema.shangkao.net.activity.ui.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import java.util.HashMap
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.data.CouponsData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.FragmentMyCouponBinding

class MyCouponFragment : LazyFragment<FragmentMyCouponBinding, MyViewModel>() {
    protected val myViewModel:MyViewModel by viewModels()
    /**
     * Set once from the arguments in initViews and shared by every row, so all rows in one list
     * take the same styling branch in convert.
     */
    var status = 0
    var adapter: BaseQuickAdapter<CouponsData, BaseViewHolder> ?=null

    /**
     * The status is the only request parameter. On a non-200 code the refresh ends as failed here;
     * on success the observer ends it.
     */
    fun getUserCoupons() {
        val map = HashMap<String, String>()
        map.put("status", status.toString())
        myViewModel.getUserCoupons(map, object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    mBinding.smartView.finishRefresh(false)
                }
            }
        })
    }

    override fun FragmentMyCouponBinding.initViews() {
        // getInt returns 0 when the key is absent, and 0 matches none of the styling branches
        // below.
        status = requireArguments().getInt("status")
        mBinding.smartView.setOnRefreshListener {
            getUserCoupons()
        }
        smartView.setEnableLoadMore(false)

        // The refresh listener is set first because the automatic refresh runs it to make the
        // first request.
        smartView.autoRefresh()
        recyView.layoutManager = LinearLayoutManager(activity)
        adapter = object : BaseQuickAdapter<CouponsData, BaseViewHolder>(R.layout.adapter_my_coupons) {
            override fun convert(holder: BaseViewHolder, item: CouponsData) {
                val tv_coupons_num = holder.getView<TextView>(R.id.tv_coupons_num)
                val tv_coupons_txt = holder.getView<TextView>(R.id.tv_coupons_txt)
                val tv_coupons_code = holder.getView<TextView>(R.id.tv_coupons_code)
                val tv_coupons_date = holder.getView<TextView>(R.id.tv_coupons_date)
                val tv_send = holder.getView<TextView>(R.id.tv_send)
                tv_coupons_num.text = "￥" + item.coupons_value
                tv_coupons_code.text = item.code
                // ORs in the underline so the flags the view already has are kept.
                tv_coupons_code.paintFlags = tv_coupons_code.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                try {
                    // Keeps only the text before the first space of each time, so "A 10" and "B
                    // 20" show as "A/B". On an exception the view is left empty.
                    tv_coupons_date.text = item.start_time.split(" ").get(0) + "/" + item.end_time.split(" ").get(0)
                } catch (e : Exception) {
                    tv_coupons_date.text = ""
                }
                // Only this branch sets click listeners and shows the send button; statuses 2 and
                // 3 hide the button and use the gray background.
                if (status == 1) {
                    tv_coupons_num.setBackgroundResource(R.drawable.sawtooth_vector)
                    tv_coupons_code.setTextColor(resources.getColor(R.color.ps_color_blue))
                    tv_send.visibility = View.VISIBLE
                    tv_coupons_code.setOnClickListener {
                        val code = item!!.code
                        // The copied text is the coupon code, put on the clipboard as plain text
                        // under the label "label".
                        val cmb = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText("label", code))
                        "内容已复制到剪贴板".toast()

                    }

                    tv_send.setOnClickListener {
                        // The phone input type shapes the keyboard only; whatever text is
                        // confirmed is sent unchecked as the recipient number together with this
                        // row's code.
                        val popCenterEdit = PopCenterEdit(this@MyCouponFragment.requireContext(), "请输入转赠人手机号", "", "请输入转赠人手机号", "取消", "确定", InputType.TYPE_CLASS_PHONE, object : PopCenterEdit.PopCenterEditListener {
                            override fun onClickConfirm(editContent: String) {
                                val map = HashMap<String, String>()
                                map["code"] = item.code
                                map["to_user_mobile"] = editContent
                                myViewModel.giftCoupons(map, object : CallBackIml {
                                    override fun callMessage(code: Int, msg: String) {
                                        // Only a 200 reply shows the toast and requests the list
                                        // again for the same status; any other code shows nothing
                                        // here.
                                        if (code == 200) {
                                            "转赠成功".toast()
                                            getUserCoupons()
                                        }
                                    }

                                })
                            }

                            override fun onClickCancel() {

                            }
                        })
                        // With autoDismiss(false), XPopup does not close the popup on its own
                        // after a click.
                        XPopup.Builder(this@MyCouponFragment.context).autoDismiss(false).asCustom(popCenterEdit).show()
                    }
                } else if (status == 2) {
                    tv_send.visibility = View.GONE
                    tv_coupons_code.setTextColor(resources.getColor(R.color.black))
                    tv_coupons_num.setBackgroundResource(R.drawable.sawtooth_vector_gray)
                }else if (status==3){
                    tv_send.visibility = View.GONE
                    tv_coupons_code.setTextColor(resources.getColor(R.color.black))
                    tv_coupons_num.setBackgroundResource(R.drawable.sawtooth_vector_gray)
                }
            }

        }

        recyView.adapter = adapter

        // This layout is shown whenever the adapter's list is empty, including after an empty
        // reply.
        adapter!!.setEmptyView(R.layout.empty_content_img)


    }

    /**
     * The base class reads mViewModel, so returning the viewModels() instance makes both names
     * refer to one object.
     */
    override val mViewModel: MyViewModel get() {
        return myViewModel;
    }

    override fun initRequestData() {
    }

    override fun onHide() {
    }

    override fun onVisible() {
    }

    override fun initWebData() {
    }

    override fun initObseve() {
        // Observed with the fragment as lifecycle owner. Each value is serialized to JSON and
        // parsed back as ArrayList<CouponsData>, which works whatever type jsondata holds as long
        // as its JSON is an array of coupon objects; setList then replaces every row.
        myViewModel!!.jsondata.observe(this) { data ->
            mBinding.smartView.finishRefresh(true)
            val gson = Gson()
            val ss = gson.toJson(data)
            val couponsList = gson.fromJson<ArrayList<CouponsData>>(ss, object : TypeToken<ArrayList<CouponsData>>() {}.type)
            adapter?.setList(couponsList)

        }
    }

}
