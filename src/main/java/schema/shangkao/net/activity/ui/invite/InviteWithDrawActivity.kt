/*
 * Lets the user withdraw wallet money. It reads the balance, withdrawable amount and minimum from
 * the launching intent, shows them, and checks the typed amount before asking the view model to
 * create a cash-out order. A payment method must first be picked in PaymentListActivity, whose
 * result sets id and paytye. On a 200 reply the screen returns RESULT_OK to its caller and closes;
 * on any other code it shows the server message.
 */
package schema.shangkao.net.activity.ui.invite

import android.content.Intent
import android.text.Html
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import java.util.HashMap

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.databinding.ActivityInviteWithdrawBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/**
 * 提现
 */
class InviteWithDrawActivity :
    BaseFrameActivity<ActivityInviteWithdrawBinding, InviteViewModel>() {
    override val mViewModel: InviteViewModel by viewModels()

    /**
     * Id of the chosen payment way, sent as payment_way; it stays -1 until a method is picked,
     * which blocks submitting.
     */
    var id  = -1
    /**
     * 1 shows bank card, 2 WeChat code and 3 Alipay code; any other value leaves the account label
     * unchanged.
     */
    var paytye = -1
    var money = ""
    var can_money = ""
    var min_cashout = ""
    val string = ""
    /**
     * Registered as a field so it exists before the activity starts; the returned data is only
     * read when the result is RESULT_OK.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            id = result.data!!.getIntExtra("id",-1)
            paytye = result.data!!.getIntExtra("payType",-1)
            if (paytye == 1){
                viewBinding.tvWithdrawAccount.setText("银行卡")
            }else if (paytye == 2){
                viewBinding.tvWithdrawAccount.setText("微信收款码")
            }else if (paytye == 3){
                viewBinding.tvWithdrawAccount.setText("支付宝收款码")
            }

        }
    }

    override fun ActivityInviteWithdrawBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "提现"
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTvActionbarRight!!.text = "提现记录"
        mTvActionbarRight!!.setOnClickListener {
            startActivity(Intent(this@InviteWithDrawActivity,InviteWithdrawRecordActivity::class.java))
        }

        
        money = intent.getStringExtra("money")!!
        can_money = intent.getStringExtra("can_money")!!
        min_cashout = intent.getStringExtra("min_cashout")!!
        viewBinding.tvAllMoney.text = 
            Html.fromHtml("当前钱包余额<font color='#F76240'>¥${RegularUtils.getNumber(money.toDouble())}</font>可提现金额<font color='#F76240'>¥${RegularUtils.getNumber(can_money.toDouble())}</font>,")
        viewBinding.tvWithdrawInfo.text = 
                "1.单笔提现金额需大于${RegularUtils.getNumber(min_cashout.toDouble())}元；\n" +
                "2.提现申请后预计将在三个工作日内将款项发放至您提供的银行账号中；\n" +
                "3.您理解并同意，当提现申请审核通过后，提现金额将由本平台委托的第三方公司(即“北京 XX银行”)代为转账，每笔1元手续费；\n" +
                "4.在法律法规允许的范围内对本次规则进行解释并作出适当修改，如有疑问，请与商家联系。"
        
        
        //提现
        viewBinding.tvGoWithdraw.setOnClickListener {
            if (id<0){
                toast("请选择提现方式")
                return@setOnClickListener
            }
            val hashMap = HashMap<String,String>()
            hashMap["payment_way"] = id.toString()
            val toString = viewBinding.etMoneyInput.text.toString()
            val amount = toString.toDoubleOrNull()
            // Example: with min_cashout "10", the input "10" passes, while "9.5", "0", "" and
            // "abc" all fail and show the toast below.
            if (toString.isNotEmpty() && amount != null && amount > 0 && amount >= min_cashout.toDouble()){
                // The raw typed text is sent rather than the parsed number.
                hashMap["money"] = toString
                showLoading(this@InviteWithDrawActivity)
                mViewModel.createCashout(hashMap,object :CallBackIml{
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200){
                            val intent = Intent()
                            // The result intent carries no extras; RESULT_OK alone signals
                            // success.
                            setResult(RESULT_OK, intent)
                            finish()
                        }else{
                            toast(msg)
                        }
                    }
                })
            }else{
                toast("提现金额不能为空并且不小于$min_cashout")
            }
        }

        viewBinding.tvAllWithdraw.setOnClickListener {
            // Fills in the full withdrawable amount, which still goes through the same check on
            // submit.
            viewBinding.etMoneyInput.setText(can_money)
        }

        viewBinding.tvWithdrawAccount.setOnClickListener {
            val intent = Intent(this@InviteWithDrawActivity,PaymentListActivity::class.java)
            // Going through the launcher routes the picked method back to the callback above.
            launcher.launch(intent)
        }
    }

    override fun initObseve() {
        
    }

    override fun initRequestData() {
    }
}
