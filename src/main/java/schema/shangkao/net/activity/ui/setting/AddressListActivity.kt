/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete, mark one as default,
 * or pick one to return to the calling screen. The data comes from MyViewModel. initRequestData
 * asks for the list, and the observer in initObseve copies each emitted list into addressList and
 * the adapter, so the request callbacks here leave the list alone. Add and edit go through
 * launcher, whose callback requests the list again. Set-default and delete change the local
 * addressList in place after a 200 response. Row positions from click events index straight into
 * addressList, so it must stay in step with the adapter's data.
 */
package schema.shangkao.net.activity.ui.setting

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.databinding.ActivityAddressListBinding
import schema.shangkao.net.widget.PopCommonCenter

class AddressListActivity :
    BaseFrameActivity<ActivityAddressListBinding, MyViewModel>() {
    //使用 Activity-ktx 的代理，一个懒加载的 ViewModel
    private val addressViewModel by viewModels<MyViewModel>()

    //adapter
    val adapter = AddressListAdapter(R.layout.adapter_address_list)

    //列表数据
    var addressList: ArrayList<AddressListData> = arrayListOf()

    /**
     * Runs when AddAddressActivity returns, whatever result code it sets, and requests the list
     * again with empty params. New data arrives through the observer, so this callback does
     * nothing itself.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        var params = HashMap<String, String>()
        getMyViewModel().addressList(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }

        })
    }

    override fun ActivityAddressListBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "地址管理"
        //地址列表
        initAdress()
        //追加新地址
        getViewBinding().tvAddAddress.setOnClickListener {
            val intent = Intent(this@AddressListActivity, AddAddressActivity::class.java)
            launcher.launch(intent)
        }
    }

    private fun initAdress() {
        val manager = LinearLayoutManager(this)
        getViewBinding().rvAddress.layoutManager = manager
        getViewBinding().rvAddress.adapter = adapter
        // Binds the current list; until the observer delivers data it is empty and the empty view
        // set below is shown.
        adapter.setList(addressList)
        adapter.setEmptyView(R.layout.empty_content_img)
        // Only clicks on these child ids reach the listener below; other taps on a row are
        // ignored.
        adapter.addChildClickViewIds(
            R.id.iv_default,
            R.id.tv_default,
            R.id.tv_use,
            R.id.tv_address_modification,
            R.id.tv_address_delete
        )
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                //设为默认
                R.id.iv_default, R.id.tv_default -> setDefaultAddress(position)
                //删除地址
                R.id.tv_address_delete -> {
                    deleteAddress(position)
                }
                //修改地址
                R.id.tv_address_modification -> {
                    var intent = Intent(this, AddAddressActivity::class.java)
                    // The whole row object goes as the addressData extra, with is_modification set
                    // to true, so the same screen used for adding receives an existing address.
                    intent.putExtra("addressData", addressList.get(position))
                    intent.putExtra("is_modification", true)
                    launcher.launch(intent)
                }
                //选用该地址并返回
                R.id.tv_use -> {
                    // Hands the chosen address back to the caller as separate extras with
                    // RESULT_OK and closes this screen.
                    var intent = Intent()
                    intent.putExtra("address_id", addressList.get(position).address_id)
                    intent.putExtra("name", addressList.get(position).name)
                    intent.putExtra("mobile", addressList.get(position).mobile)
                    intent.putExtra("area_name_1", addressList.get(position).area_name_1)
                    intent.putExtra("area_name_2", addressList.get(position).area_name_2)
                    intent.putExtra("area_name_3", addressList.get(position).area_name_3)
                    intent.putExtra("address", addressList.get(position).address)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    //设为默认地址
    private fun setDefaultAddress(pos: Int) {
        // Acts only when the tapped row's flag is "0"; tapping the row that is already default
        // sends no request.
        if (addressList.get(pos).default.equals("0")) {
            var params = HashMap<String, String>()
            params.put("address_id", addressList.get(pos).address_id.toString())
            getMyViewModel().setDefaultAddress(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code != 200) return
                    // Clears every row's flag before setting the tapped one, so exactly one row
                    // shows as default. For example, with the default at row 2 and a tap on row 0,
                    // all rows become "0", then row 0 becomes "1".
                    for (index in addressList.indices) {
                        addressList.get(index).default = "0"
                    }
                    addressList.get(pos).default = "1"
                    adapter.notifyDataSetChanged()
                }
            })
        }

    }

    //删除地址
    private fun deleteAddress(pos: Int) {
        var popDeleteAddress = PopCommonCenter(
            this,
            "温馨提示",
            "",
            "确定要删除该地址吗？",
            "取消",
            "确定",
            object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    var params = HashMap<String, String>()
                    // pos was fixed when the row was clicked, and the id is read only once confirm
                    // is tapped.
                    params.put("address_id", addressList.get(pos).address_id.toString())
                    getMyViewModel().delAddress(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code != 200) return
                            // On success, removes the row locally instead of fetching again, then
                            // rebinds the adapter to the same list.
                            addressList.removeAt(pos)
                            adapter.setList(addressList)
                        }

                    })
                }

                override fun onClickCancel() {
                }

            })
        // autoDismiss(false) stops XPopup from closing the dialog by itself after a click.
        var builder = XPopup.Builder(this)
            .autoDismiss(false)
            .asCustom(popDeleteAddress)
        builder.show()
    }

    /**
     * First load of the list; the result arrives through the observer in initObseve.
     */
    override fun initRequestData() {
        var params = HashMap<String, String>()
        getMyViewModel().addressList(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }

        })
    }

    /**
     * Gives the base class the same instance as addressViewModel.
     */
    override val mViewModel: MyViewModel
        get() = getMyViewModel()

    override fun initObseve() {
        getMyViewModel().apply {
            // Inside apply, addressList resolves to the view model's observable property first,
            // which is why the activity's own list needs this@AddressListActivity. Each emission
            // replaces the local list reference and the adapter's data.
            addressList.observe(this@AddressListActivity) {
                this@AddressListActivity.addressList = it
                adapter.setList(it)
            }
        }
    }

    fun getMyViewModel(): MyViewModel {
        return addressViewModel
    }

}
