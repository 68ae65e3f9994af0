/*
 * Shows the user's payment methods in a list, lets them add, edit or delete one, and returns the
 * tapped one to the caller. initRequestData asks the view model for the list, and the observer in
 * initObseve stores it in paymentList and hands it to the adapter. After the add or edit screen
 * finishes with RESULT_OK, the launcher requests the list again. Deleting goes through a confirm
 * popup, then delPaymentWay, then removes the row locally. Click handlers use adapter positions as
 * indexes into paymentList, so that field must match what the adapter shows.
 */
package schema.shangkao.net.activity.ui.invite

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.invite.adapter.PaymentListAdapter
import schema.shangkao.net.activity.ui.invite.data.PaymentData
import schema.shangkao.net.databinding.ActivityAddressListBinding
import schema.shangkao.net.widget.PopCommonCenter

class PaymentListActivity : BaseFrameActivity<ActivityAddressListBinding, InviteViewModel>() {

    val adapter = PaymentListAdapter(R.layout.adapter_address_list)
    /**
     * Starts empty, so the adapter shows its empty view until the first list arrives from the
     * observer.
     */
    var paymentList = arrayListOf<PaymentData>()
    /**
     * The empty parameter map asks for the full list. The callback ignores its result because the
     * list arrives through the paymentList LiveData instead.
     */
    override fun initRequestData() {
        val aData = java.util.HashMap<String, String>()
        getInviteViewModel().paymentWayList(aData, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    override fun initObseve() {
        getInviteViewModel().paymentList.observe(this) {
            // Keeps the delivered list object itself, so later removals in deletePayment change
            // that same list.
            this.paymentList = it
            adapter.setList(it)
        }
    }

    override fun ActivityAddressListBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "收款方式"
        initPayment()
        // The layout is the address list one, so its add button is relabelled for payment methods.
        viewBinding.tvAddAddress.text = "+ 添加收款方式"
        viewBinding.tvAddAddress.setOnClickListener {
            val intent = Intent(this@PaymentListActivity, PaymentAddActivity::class.java)
            launcher.launch(intent)
        }
    }

    private fun initPayment() {
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvAddress.setLayoutManager(layoutManager)
        viewBinding.rvAddress.setAdapter(adapter)
        adapter.setList(paymentList)
        adapter.setEmptyView(R.layout.empty_content_img)

        // The child click listener below only fires for views whose ids are registered here.
        adapter.addChildClickViewIds(R.id.tv_address_delete, R.id.tv_address_modification)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                R.id.tv_address_delete -> deletePayment(position)
                R.id.tv_address_modification -> {
                    val intent = Intent(this, PaymentAddActivity::class.java)
                    intent.putExtra("paymentData", paymentList.get(position))
                    // Marks this launch as an edit. The add button launches the same screen with
                    // no extras.
                    intent.putExtra("is_modification", true)
                    launcher.launch(intent)
                }
            }
        }

        // Tapping a row picks it: its id and type go back to the caller as the result, and the
        // screen closes.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("id", paymentList[position].id)
            intent.putExtra("payType", paymentList[position].type)
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    //删除收款方式
    private fun deletePayment(position: Int) {
        val mCommonCustomPop = PopCommonCenter(
            this,
            "温馨提示", "", "确定要删除该收款方式吗？", "取消", "确定",
            object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val aData = java.util.HashMap<String, String>()
                    // The id is turned into a string because the request map holds only strings.
                    aData.put("id", paymentList.get(position).id.toString())
                    getInviteViewModel().delPaymentWay(aData, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            // Removes the row at the position captured when the dialog opened, so
                            // it assumes the list has not changed since. The adapter holds its own
                            // copy of the list, so it is given the list again.
                            if (code == 200) {
                                paymentList.removeAt(position)
                                adapter.setList(paymentList)
                            }
                        }
                    })
                }

                override fun onClickCancel() {
                }
            })

        // autoDismiss(false) means XPopup does not close the popup on its own when a button is
        // clicked.
        XPopup.Builder(this).autoDismiss(false).asCustom(mCommonCustomPop).show()
    }


    /**
     * The viewModels delegate creates the view model lazily. getInviteViewModel always returns
     * this same instance.
     */
    override val mViewModel: InviteViewModel by viewModels<InviteViewModel>()
    protected fun getInviteViewModel(): InviteViewModel {
        return mViewModel
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val launcher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val aData = java.util.HashMap<String, String>()
                getInviteViewModel().paymentWayList(aData, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                    }
                })
            }
        }


}
