/*
 * Lets a user rate an order's shop with stars, write review text and attach at most one uploaded
 * image, then submits it through MyViewModel. initViews reads the shop and order values from
 * intent extras and wires the buttons. The add-image button checks storage permission and then
 * opens the picker; its result comes back through onActivityResult under request code 273 and goes
 * to upImage. upImage uploads the file, stores a HeaderBean in pathUrl and shows a preview, and
 * the delete button clears it again. publishComment builds a form map from the text, star grade
 * and pathUrl, and on a 200 reply opens ThankCustomerActivity and finishes.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels

import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.shop.ThankCustomerActivity
import schema.shangkao.net.databinding.ActivityShopPushCommentBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

class ShopPushCommentActivity : BaseFrameActivity<ActivityShopPushCommentBinding, MyViewModel>() {


    /**
     * Holds the uploaded image, or null when there is none; publishComment sends an img field only
     * while this is set.
     */
    private var pathUrl: HeaderBean? = null
    override val mViewModel: MyViewModel by viewModels()
    var shopId = ""
    var shopName = ""
    var shopImage = ""
    /**
     * Filled in initViews by prefixing "" to a nullable extra, so a missing extra becomes the text
     * "null", not an empty string.
     */
    var order_id = ""

    fun getPictrue() {
        // Opens the image-only gallery with one selection allowed; request code 273 must match the
        // check in onActivityResult.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureStyle(this))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isGif(true)
            .setMaxSelectNum(1)
            .setFilterMaxFileSize(10000)
            .setSelectMaxFileSize(10000)
            .forResult(273)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick can deliver a null Intent, and nothing can be read from it then.
        if (data == null) {
            return
        }
        if (requestCode == 273) {
            val onResult = PictureSelector.obtainSelectorList(data);
            // Only the first entry is read, matching the one-image limit set in getPictrue.
            val path = onResult.get(0).realPath
            upImage(
                path,
                onResult.get(0).width,
                onResult.get(0).height,
            )

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.sk_base_f2f2f2))
        StatusBarUtil.setStatusBarDarkTheme(this, true)

    }


    fun publishComment(
        replyFirst: String, hintStr: String, contentStr: String,
        imageStr: String, reply_id: String, reply_user_id: String, comment_id: String
    ) {


        // Blank text stops the submit before any other check or network call, whatever star grade
        // is set.
        if (TextUtils.isEmpty(mViewBinding.editText.text.toString())) {
            toast("请填写评价内容")
            return
        }

        if (isCompleteData(this)) {

            val publishPostMap = HashMap<String, String>()
            publishPostMap["obj_id"] = "" + shopId
            publishPostMap["content"] = "" + mViewBinding.editText.text.toString()
            // The grade is sent as the string form of the star widget's value, so a value of 4.0
            // is sent as "4.0".
            publishPostMap["grade"] = "" + mViewBinding.startId.getStarMark()

            publishPostMap["reply_first_id"] = replyFirst
            publishPostMap["reply_id"] = "" + reply_id
            publishPostMap["order_id"] = "" + order_id

            publishPostMap["reply_user_id"] = "" + reply_user_id
            // The single image is wrapped in a one-item list, so the img field holds a JSON array
            // and not a bare object.
            pathUrl?.let {
                var pathList = java.util.ArrayList<HeaderBean>()
                pathList.add(it)
                publishPostMap["img"] = "" + Gson().toJson(pathList)
            }


            publishPostMap["module_type"] = "4"
            mViewModel.publishContent(publishPostMap, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // Only code 200 leaves the screen; any other code keeps the form filled in and
                    // shows the returned message.
                    if (code == 200) {
                        var intent = Intent(
                            this@ShopPushCommentActivity,
                            ThankCustomerActivity::class.java
                        )
                        startActivity(intent)
                        finish()
                    } else {
                        toast(msg)
                    }
                }
            })


        }


    }


    /**
     * Because this is an extension on the binding, bare names such as name and editText refer to
     * binding views.
     */
    override fun ActivityShopPushCommentBinding.initViews() {
        shopId = "" + getIntent()?.extras?.getString("shopId")
        shopName = "" + getIntent()?.extras?.getString("shopName")
        shopImage = "" + getIntent()?.extras?.getString("shopImage")

        order_id = "" + getIntent()?.extras?.getString("order_id")



        name.setText(shopName)


        // The hint is built as rich text in which the "&" placeholder is given the wcimg drawable,
        // ahead of the prompt text.
        editText.setHint(
            SpannableStringUtils.getBuilder("&")
                .setResourceId(R.drawable.wcimg)
                .append(" 对评价进行补充，更客观，更全面~").create()
        )


        addimg.setOnClickListener {

            // With permission the picker opens at once; without it a dialog offers a path to the
            // system settings page for this app.
            if (isGrantExternalRW(this@ShopPushCommentActivity)) {
                //获取到了内存卡的权限，再操作其他的
                getPictrue()
            } else {
                val desc = getString(R.string.permission_read_write)
                val popCommonCenter =
                    PopCommonCenter(this@ShopPushCommentActivity, "温馨提示",
                        "",
                        desc,
                        "取消", "前往设置",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.fromParts("package", this@ShopPushCommentActivity.packageName, null)
                                intent.data = uri
                                startActivity(intent)

                            }

                            override fun onClickCancel() {}
                        })

                // autoDismiss(false) keeps the popup from closing itself when a button is tapped.
                XPopup.Builder(this@ShopPushCommentActivity).autoDismiss(false)
                    .asCustom(popCommonCenter).show()
            }


        }

        // Brings back the add button, hides the preview and clears pathUrl, so a later submit
        // leaves out the img field.
        mViewBinding.deleteiv.setOnClickListener {
            mViewBinding.addimg.setVisibility(View.VISIBLE)
            mViewBinding.relimg.setVisibility(View.GONE)
            pathUrl = null

        }

        // Each check is an exact float match, so only whole ratings from 1 to 5 change the label;
        // a rating of 3.5 matches none and leaves the old text.
        startId.setOnStarChangeListener({ rating: Float ->
            if (rating == 1.0f) {
                mViewBinding.desctv.setText("非常差")
            } else if (rating == 2.0f) {
                mViewBinding.desctv.setText("差")
            } else if (rating == 3.0f) {
                mViewBinding.desctv.setText("一般")
            } else if (rating == 4.0f) {
                mViewBinding.desctv.setText("好")
            } else if (rating == 5.0f) {
                mViewBinding.desctv.setText("非常好")
            }
        })


        conmitTv.setOnClickListener {
            // A review from this screen sends "0" as replyFirst, reply_id and reply_user_id;
            // publishComment does not read the empty arguments.
            publishComment(
                "0",
                "",
                "", "",
                "0", "0", ""
            )
        }

        leftTv.setOnClickListener {
            finish()

        }


    }

    override fun initObseve() {
    }

    override fun initRequestData() {

    }


    fun setPathUrl(pathUrl: HeaderBean?) {
        this.pathUrl = pathUrl
    }

    fun getPathUrl(): HeaderBean? {
        return pathUrl
    }

    fun upImage(
        path: String,
        width: Int,
        height: Int,
    ) {

        // The callback may report progress many times, but only a value of exactly 100 updates the
        // screen.
        ShangKaoApplication().ossUpFile(
            "" + path,
            object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {
                    if (upProgress == 100) {

                        // View changes are sent to the UI thread because Android views may only be
                        // touched on the main thread.
                        PictureThreadUtils.runOnUiThread {
                            mViewBinding.addimg.setVisibility(View.GONE)
                            mViewBinding.relimg.visibility = View.VISIBLE
                            // Stores height, the uploaded path, false and width in that order, so
                            // publishComment can attach them later.
                            setPathUrl(
                                HeaderBean(
                                    height,
                                    upPath,
                                    false,
                                    width,
                                )
                            )
                            // The preview loads from the URL that getOssUrl builds from the
                            // uploaded path, not from the local file.
                            GlideEngine.createGlideEngine()
                                .loadImage(
                                    this@ShopPushCommentActivity,
                                    ShangKaoApplication().getOssUrl(upPath),
                                    mViewBinding.img
                                )
                        }
                    }
                }


            })


    }


}
