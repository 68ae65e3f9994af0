/*
 * Collects a delivery address (recipient name, phone, a three-level region and a street detail)
 * and submits it through MyViewModel.saveAddress, either as a new entry or as an edit of an entry
 * passed in the intent. initViews reads the edit flag and, when set, pre-fills the inputs and the
 * area ids and names. The first tap on the region field requests the region tree, and the observer
 * caches it and opens the picker, while later taps reuse the cached list. Confirming the picker
 * writes the area fields that the save step sends, and a save reporting code 200 returns RESULT_OK
 * and closes the screen.
 */
package schema.shangkao.net.activity.ui.setting

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import java.util.HashMap
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.activity.ui.setting.bean.ProvinceCityData
import schema.shangkao.net.activity.ui.setting.pop.ProviceCityPickerPopup
import schema.shangkao.net.activity.ui.setting.pop.ProvinceCityPickerListener
import schema.shangkao.net.databinding.ActivityAddAddressBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class AddAddressActivity : BaseFrameActivity<ActivityAddAddressBinding, MyViewModel>(),
    View.OnClickListener {

    /**
     * Set from the "is_modification" extra, this decides whether addressData is read and whether
     * address_id goes into the save request.
     */
    var is_modification = false

    var addressData: AddressListData? = null

    override val mViewModel: MyViewModel by viewModels()

    /**
     * The -1 ids and empty names stand for "no region chosen yet". Save checks only area_name_1,
     * which the picker and edit pre-fill set together with the ids.
     */
    var area_1 = -1
    var area_2 = -1
    var area_3 = -1
    var area_name_1 = ""
    var area_name_2 = ""
    var area_name_3 = ""
    /**
     * Stays empty until the view model publishes the region tree, and onClick uses its size to
     * choose between opening the picker and requesting the tree.
     */
    var provinceCityList: ArrayList<ProvinceCityData> = ArrayList()

    override fun initObseve() {
        // Every emission replaces the cached tree and opens the picker, so the getArea request in
        // onClick leads straight to the picker.
        mViewModel.provinceCityList.observe(this, Observer {
            provinceCityList = it
            showPopAddress()
        })
    }
    override fun initRequestData() {

    }
    override fun ActivityAddAddressBinding.initViews() {
        getMActionBar()!!.show()
        is_modification = intent.getBooleanExtra("is_modification", false)
        if (is_modification) {
            // In edit mode the "addressData" extra is cast without a null check, so it must be a
            // serializable AddressListData.
            addressData = intent.getSerializableExtra("addressData") as AddressListData
            getMTxtActionbarTitle()!!.text = "修改地址"
            mViewBinding.etName.setText(addressData!!.name)
            mViewBinding.etPhone.setText(addressData!!.mobile)
            mViewBinding.etAddressInfo.setText(addressData!!.address)
            mViewBinding.tvAddAddress.text =
                addressData!!.area_name_1 + " " + addressData!!.area_name_2 + " " + addressData!!.area_name_3

            // Copying the stored ids and names lets an unchanged edit be saved without reopening
            // the picker.
            area_1 = addressData!!.area_1
            area_2 = addressData!!.area_2
            area_3 = addressData!!.area_3
            area_name_1 = addressData!!.area_name_1
            area_name_2 = addressData!!.area_name_2
            area_name_3 = addressData!!.area_name_3
        } else {
            getMTxtActionbarTitle()!!.text = "添加地址"
        }

        mViewBinding.tvAddAddress.setOnClickListener(this@AddAddressActivity)
        mViewBinding.tvSaveAddress.setOnClickListener(this@AddAddressActivity)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_add_address -> {
                if (provinceCityList.size > 0) {
                    showPopAddress()
                } else {
                    showLoading(this)
                    val map = HashMap<String, String>()
                    // This callback only hides the loading indicator, and the picker opens from
                    // the provinceCityList observer instead.
                    mViewModel.getArea(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            hideLoading()
                        }
                    })
                }
            }
            R.id.tv_save_address -> {
                val name = mViewBinding.etName.text
                val phone = mViewBinding.etPhone.text
                val address = mViewBinding.etAddressInfo.text
                // Checks run in order (name, phone, region, detail), and only the first missing
                // field is reported before returning.
                if (name.isEmpty()) {
                    toast("请输入收货人姓名")
                    return
                } else if (phone.isEmpty()) {
                    toast("请输入手机号")
                    return
                } else if (area_name_1.isEmpty()) {
                    toast("请选择省市区")
                    return
                } else if (address.isEmpty()) {
                    toast("请输入详细地址")
                    return
                }

                val map = HashMap<String, String>()
                if (is_modification) {
                    // Only edits send address_id, and the save request is otherwise the same for
                    // adding and editing.
                    map.put("address_id", addressData!!.address_id.toString())
                }
                map.put("name", name.toString())
                map.put("mobile", phone.toString())
                map.put("area_1", area_1.toString())
                map.put("area_name_1", area_name_1)
                map.put("area_2", area_2.toString())
                map.put("area_name_2", area_name_2)
                map.put("area_3", area_3.toString())
                map.put("area_name_3", area_name_3)
                map.put("address", address.toString())

                // Once the save succeeds, the caller gets RESULT_OK with an empty intent and this
                // screen closes.
                mViewModel.saveAddress(map, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        // Any code other than 200 shows the server message and keeps the screen
                        // open so the user can retry.
                        if (code != 200) {
                            toast(msg)
                            return
                        }
                        val intent = Intent()
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                })
            }
        }
    }

    private fun showPopAddress() {
        val popup = ProviceCityPickerPopup(this, provinceCityList);
        popup.setCityPickerListener(object : ProvinceCityPickerListener {
            // The three indices walk the nested lists. For example, province 0, city 1, area 2
            // gives area_3 = provinceCityList[0].children[1].children[2].area_id, and the names
            // come from the same nodes.
            override fun onCityConfirm(province: Int, city: Int, area: Int, v: View) {
                Log.e("tag", "$province - $city - $area")
                area_1 = provinceCityList[province].area_id
                area_2 = provinceCityList[province].children[city].area_id
                area_3 = provinceCityList[province].children[city].children[area].area_id
                area_name_1 = provinceCityList[province].area_name
                area_name_2 = provinceCityList[province].children[city].area_name
                area_name_3 = provinceCityList[province].children[city].children[area].area_name
                // The three names are shown joined by single spaces, the same format initViews
                // uses for a pre-filled address.
                mViewBinding.tvAddAddress.setText(area_name_1 + " " + area_name_2 + " " + area_name_3)
            }

            override fun onCancel() {

            }

            override fun onCityChange(province: String, city: String, area: String) {
                Log.e("tag", "$province - $city - $area")
            }
        })
        // A new popup is built on each call, so it always reflects the current provinceCityList.
        XPopup.Builder(this).asCustom(popup).show()
    }
}
