/*
 * Lets the user add a new payout method or edit an existing one (bank card, WeChat QR code or
 * Alipay QR code) and submits it through InviteViewModel.savePaymentWay. initViews reads the
 * intent extras and, in edit mode, fills the form from PaymentData and shows the stored QR image.
 * onClick handles three actions: picking the method type, choosing an image after a
 * storage-permission check, and saving. getPictrue and upImage upload the chosen image and store
 * the returned path in payment_code. Saving reads the shared fields type, payment_code,
 * is_modification and paymentData, checks them and closes the screen with RESULT_OK on code 200.
 */
package schema.shangkao.net.activity.ui.invite

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.activity.viewModels

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup

import java.util.ArrayList
import java.util.HashMap

import schema.shangkao.net.R
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.invite.data.PaymentData
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.databinding.ActivityAddPaymentBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

class PaymentAddActivity : BaseFrameActivity<ActivityAddPaymentBinding, InviteViewModel>(),
    View.OnClickListener {
    /**
     * Read from the "is_modification" extra. When true, paymentData must be present and save adds
     * its id to the request.
     */
    var is_modification = false//是否是编辑
    /**
     * The picker sets 1 for bank card, 2 for WeChat and 3 for Alipay (position + 1). 0 means
     * nothing has been chosen, and save rejects that. In edit mode, initViews treats any type
     * other than 1 or 2 as Alipay.
     */
    var type = 0//支付方式
    override val mViewModel: InviteViewModel by viewModels()
    /**
     * Only set in edit mode. initViews and save dereference it with !!, so edit mode without this
     * extra fails.
     */
    var paymentData: PaymentData? = null//编辑时的数据
    /**
     * Holds the storage path of the QR image, either loaded from paymentData or returned by
     * upImage. Empty means no image yet, which blocks saving for types 2 and 3. getOssUrl turns it
     * into the URL shown in ivPaymentCode.
     */
    var payment_code = ""

    override fun ActivityAddPaymentBinding.initViews() {
        mActionBar!!.show()
        is_modification = intent.getBooleanExtra("is_modification", false)
        if (is_modification) {
            // The cast throws if the extra is missing or is not a PaymentData.
            paymentData = intent.getSerializableExtra("paymentData") as PaymentData
            mTxtActionbarTitle!!.text = "编辑收款方式"
            type = paymentData!!.type
            if (type == 1) {//银行卡
                mViewBinding.llQRCode.visibility = View.GONE
                mViewBinding.llBankInfo.visibility = View.VISIBLE
                mViewBinding.tvPaymentWay.text = "银行卡"
                mViewBinding.etName.setText(paymentData!!.userName)
                mViewBinding.etBankName.setText(paymentData!!.bank)
                mViewBinding.etBankNum.setText(paymentData!!.card)
                mViewBinding.etPhone.setText(paymentData!!.mobile)
            } else if (type == 2) {//微信
                mViewBinding.llQRCode.visibility = View.VISIBLE
                mViewBinding.llBankInfo.visibility = View.GONE
                mViewBinding.ivPaymentCode.visibility = View.VISIBLE
                mViewBinding.tvPaymentWay.text = "微信收款码"
                // Keeping the stored path lets an edited QR method be saved again without
                // uploading a new image.
                payment_code = paymentData!!.payment_code
                mViewBinding.etPhone.setText(paymentData!!.mobile)
                //加载二维码
                GlideEngine.createGlideEngine().loadImage(
                    this@PaymentAddActivity,
                    ShangKaoApplication().getOssUrl(payment_code),
                    R.drawable.pdeimg,
                    mViewBinding.ivPaymentCode
                )
            } else {//支付宝
                mViewBinding.llQRCode.visibility = View.VISIBLE
                mViewBinding.llBankInfo.visibility = View.GONE
                mViewBinding.ivPaymentCode.visibility = View.VISIBLE
                mViewBinding.tvPaymentWay.text = "支付宝收款码"
                payment_code = paymentData!!.payment_code
                mViewBinding.etPhone.setText(paymentData!!.mobile)
                //加载二维码
                GlideEngine.createGlideEngine().loadImage(
                    this@PaymentAddActivity,
                    ShangKaoApplication().getOssUrl(payment_code),
                    R.drawable.pdeimg,
                    mViewBinding.ivPaymentCode
                )
            }
        } else {
            // In add mode type stays 0, so the user must pick a method before saving succeeds.
            mTxtActionbarTitle!!.text = "添加收款方式"
        }
        mViewBinding.tvPaymentWay.setOnClickListener(this@PaymentAddActivity)
        mViewBinding.tvSaveAddress.setOnClickListener(this@PaymentAddActivity)
        mViewBinding.tvSelectImg.setOnClickListener(this@PaymentAddActivity)

    }

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_payment_way -> {//选择支付方式
                // The order of this array decides the type values: index 0..2 becomes type 1..3.
                val items = arrayOf("银行卡", "微信", "支付宝")
                XPopup.Builder(this)
                    .asCenterList("选择支付方式", items
                    ) { position, text ->
                        mViewBinding.tvPaymentWay.text = text
                        // For example, tapping "支付宝" at position 2 gives type 3 and shows the QR
                        // section. Switching type does not clear payment_code or the bank fields,
                        // so values entered earlier stay in place.
                        type = position + 1
                        // WeChat and Alipay share the QR layout. Only the bank card uses the bank
                        // fields.
                        if (type > 1) {
                            mViewBinding.llQRCode.visibility = View.VISIBLE
                            mViewBinding.llBankInfo.visibility = View.GONE
                        } else {
                            mViewBinding.llQRCode.visibility = View.GONE
                            mViewBinding.llBankInfo.visibility = View.VISIBLE
                        }
                    }.show();
            }
            R.id.tv_select_img -> {//选择图片
                // When the permission is missing, the code does not request it. It shows a dialog
                // that leads to the app settings page.
                val isGrant: Boolean = isGrantExternalRW(this)
                if (!isGrant) {
                    val content_text: String =
                        resources.getString(R.string.permission_read_write)
                    val popCommonCenter = PopCommonCenter(
                        this,
                        "温馨提示",
                        "",
                        content_text,
                        "取消",
                        "前往设置",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                // Opens this app's own details page in system settings, identified
                                // by packageName.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                            }

                            override fun onClickCancel() {}
                        })
                    // autoDismiss(false) stops XPopup from closing the dialog by itself after a
                    // button tap.
                    XPopup.Builder(this)
                        .autoDismiss(false).asCustom(popCommonCenter).show()
                } else {
                    //读写权限满足,选择图片
                    getPictrue()
                }
            }
            R.id.tv_save_address -> {//保存

                // These are Editable objects read at tap time. isEmpty checks only the length, so
                // input made only of spaces passes.
                val paymentName = mViewBinding.etName.text
                val number = mViewBinding.etPhone.text
                val bank_num = mViewBinding.etBankNum.text
                val paymentWay = mViewBinding.etBankName.text

                val params = HashMap<String, String>()
                if (is_modification) {
                    // Only edit requests carry the id of the existing record.
                    params["id"] = paymentData!!.id.toString()
                }
                params["type"] = type.toString()
                // A type of 0 means no method was picked. The map built so far is discarded on
                // return.
                if (type <= 0) {
                    "请选择支付方式".toast()
                    return
                }
                // A bank card needs the holder name, card number and bank name. The phone number
                // is checked afterwards for every type.
                if (type == 1) {//银行卡
                    if (paymentName.isEmpty()) {
                        "请输入持卡人姓名".toast()
                        return
                    }
                    if (bank_num.isEmpty()) {
                        "请输入银行卡号".toast()
                        return
                    }
                    if (paymentWay.isEmpty()) {
                        "请输入银行名字".toast()
                        return
                    }

                    params["userName"] = paymentName.toString()
                    params["bank"] = paymentWay.toString()
                    params["card"] = bank_num.toString()
                } else {//微信支付宝
                    // Both QR types need an uploaded or stored image path. The bank fields are not
                    // sent for them.
                    if (payment_code.isEmpty()) {
                        "请上传收款二维码".toast()
                        return
                    }
                    params["payment_code"] = payment_code
                }
                if (number.isEmpty()) {
                    "请输入手机号".toast()
                    return
                }
                // The phone number is sent for every type. It is the last field added before the
                // request.
                params["mobile"] = number.toString()

                // On code 200 the screen sets RESULT_OK with an empty intent and closes, so the
                // caller can refresh. Any other code shows the message returned by the server and
                // keeps the form open.
                mViewModel.savePaymentWay(params, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            val intent = Intent()
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            msg.toast()
                        }
                    }
                })
            }
        }
    }

    /**
     * Opens the gallery for one image (GIFs allowed) and uploads every item returned. With the
     * limit of one, that is a single upload.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage()) // 图片
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // 结果回调
                    for (media in result!!) {
                        HeaderBean(
                            media!!.height,
                            media.realPath,
                            true,
                            media.width
                        )
                        // The image is uploaded from its realPath.
                        upImage(media.height, media.width, media.realPath)
                    }
                }

                override fun onCancel() {
                    // 取消
                }
            })

    }

    /**
     * 上传图片
     */
    fun upImage(imgH: Int, imgW: Int, path: String) {
        // The upload reports progress. Only a report of 100 uses upPath. Earlier reports are
        // ignored.
        ShangKaoApplication().ossUpFile(
            path,
            object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {
                    if (upProgress == 100) {
                        // 刷新UI
                        PictureThreadUtils.runOnUiThread {
                            // The latest upload replaces any earlier path, and save sends this
                            // value. The preview uses app_icon as its placeholder, while initViews
                            // uses pdeimg.
                            payment_code = upPath
                            mViewBinding.ivPaymentCode.visibility = View.VISIBLE
                            //加载二维码
                            GlideEngine.createGlideEngine().loadImage(
                                this@PaymentAddActivity,
                                ShangKaoApplication().getOssUrl(payment_code),
                                R.mipmap.app_icon,
                                mViewBinding.ivPaymentCode
                            )
                        }
                    }
                }
            })
    }
}
