/*
 * Lets the user pick an identity from a two-column grid filled by the view model's list data, then
 * hands the pick to the question screen. Tapping a cell saves its identity_id under key "0" of the
 * identity map, and each cell highlights itself when its id equals the value stored for that key.
 * The commit button finds that item and starts ChooseIdentityQuestionActivity with it. Both back
 * paths only close the screen once SpUtils holds a non-empty "last_identity_id".
 */
package schema.shangkao.net.activity.ui.identity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.IdentityUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.ActivityChooseIdentityBinding

class ChooseIdentityActivity :
    BaseFrameActivity<ActivityChooseIdentityBinding, ChooseIdentityViewModel>() {


    override val mViewModel: ChooseIdentityViewModel by viewModels()
    /**
     * Loaded on first access and then reused; item clicks change this same map before saving it,
     * so any other keys it already holds are kept.
     */
    val identityMap: HashMap<String, Int> by lazy(LazyThreadSafetyMode.NONE) {
        IdentityUtils.getIdentityData()
    }
    var adapter: BaseQuickAdapter<IdentityValue, BaseViewHolder>? = null

    override fun initRequestData() {
        // If listData is null, no observer is registered; if the adapter has not been created yet,
        // the safe call drops the delivered list.
        mViewModel.listData?.observe(this) {
            adapter?.setList(it)
        }
        // Only a non-200 code is reported, as a short toast with the server message.
        mViewModel.getIdentity(object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun initObseve() {


    }

    override fun onBackPressed() {
        val last_identity_id = SpUtils.getString("last_identity_id", "")
        // Shows a toast and stays open until a last identity id has been stored; the action bar
        // back button repeats this check.
        if (last_identity_id.isNullOrEmpty()) {
            toast("请选择身份")
        } else {
            finish()
        }
    }

    override fun ActivityChooseIdentityBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.visibility = View.GONE
        mTvActionbarRight?.visibility = View.GONE
        ivActionbarRight?.visibility = View.GONE
        viewBinding.recyclerViewid.layoutManager = GridLayoutManager(this@ChooseIdentityActivity, 2)
        val list = ArrayList<IdentityValue>()
        adapter = object :
            BaseQuickAdapter<IdentityValue, BaseViewHolder>(R.layout.layout_choose_identity_item, list) {
            override fun convert(holder: BaseViewHolder, item: IdentityValue) {
                val itemtv = holder.getView<TextView>(R.id.itemtv)
                itemtv.text = item.title
                // This is read for each bound cell, so rebinding after a click picks up the newly
                // saved choice.
                val default_user_id = IdentityUtils.getIdentityValuebyKey("0")
                itemtv.isSelected = default_user_id != null && default_user_id == item.identity_id
            }
        }
        viewBinding.recyclerViewid.adapter = adapter
        val default_user_id = IdentityUtils.getIdentityValuebyKey("0")
        // The commit button starts enabled unless the stored key "0" value is exactly -1; a null
        // value still enables it.
        if (default_user_id == null || default_user_id != -1) {
            viewBinding.commmitBtn.setSelected(true)
            viewBinding.commmitBtn.setEnabled(true)
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (adapter.data[position] is IdentityValue) {
                (adapter.data[position] as IdentityValue).let {
                    //修改身份
                    identityMap["0"] = it.identity_id
                    IdentityUtils.saveIdentityData(identityMap)
                }
            }
            // Rebinds every cell so both the previously highlighted cell and the tapped one
            // recompute their selected state.
            adapter.notifyDataSetChanged()
            viewBinding.commmitBtn.isSelected = true
            viewBinding.commmitBtn.isEnabled = true
        }
        viewBinding.commmitBtn.setOnClickListener {
            // Only the first item whose identity_id matches the stored key "0" value is sent; if
            // none matches, the tap does nothing.
            for (data in adapter!!.data) {
                if (data is IdentityValue) {
                    val identityItem: IdentityValue = data
                    val itemid: Int = identityItem.identity_id
                    val default_user_id = IdentityUtils.getIdentityValuebyKey("0")
                    if (default_user_id != null && itemid == default_user_id) {
                        val intent = Intent(this@ChooseIdentityActivity, ChooseIdentityQuestionActivity::class.java)
                        val bundle = Bundle()
                        // The item is passed as a BigDataBinder under "bigData", inside a bundle
                        // stored as the "bundle" extra.
                        bundle.putBinder("bigData", BigDataBinder(data))
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                        break
                    }
                }
            }
        }
        mBtnActionbarBack!!.setOnClickListener {
            val last_identity_id = SpUtils.getString("last_identity_id", "")
            if (last_identity_id.isNullOrEmpty()) {
                toast("请选择身份")
            } else {
                finish()
            }
        }
    }


}
