/*
 * Shows an invitation screen with a wallet balance, the user's invite code, an HTML rules text and
 * a paged list of invitation records. It also offers actions to bind an inviter, copy the code,
 * withdraw, and download a QR image. Request methods send parameter maps to the view model and get
 * back only a status code and message. The payloads arrive through the LiveData observers set up
 * in initObseve, which read the shared page field to decide whether a result replaces or extends
 * dataList. The QR download skips the view model: it calls Retrofit directly and streams the PNG
 * to a file before showing it.
 */
package schema.shangkao.net.activity.ui.invite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.AppClientUtil
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.copyTextToClipboard
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.invite.adapter.InviteRecordAdapter
import schema.shangkao.net.activity.ui.invite.data.InvitePresentData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityInvitePresentBinding
import schema.shangkao.net.utils.deleteDirContents
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class InvitePresentActivity : BaseFrameActivity<ActivityInvitePresentBinding, InviteViewModel>(),
    View.OnClickListener {

    override val mViewModel: InviteViewModel by viewModels()
    /**
     * Backed by dataList: the observer changes that list in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    val adapter = InviteRecordAdapter(R.layout.adapter_invite_present)
    var dataList = ArrayList<InvitePresentData>()
    /**
     * One-based page number. Load-more raises it before each request, a failed later page lowers
     * it again, and a successful return from withdrawal resets it to 1.
     */
    var page = 1
    /**
     * Sent as the size parameter. If page 1 returns fewer rows than this, the observer turns off
     * further loading.
     */
    val size = 50

    /**
     * The status bar is made translucent, so the root view is padded by its height to keep content
     * below it. The load-more listener advances page before requesting, so each scroll-triggered
     * call fetches the next page.
     */
    override fun ActivityInvitePresentBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@InvitePresentActivity)
        val height = StatusBarUtil.getStatusBarHeight(this@InvitePresentActivity)
        mViewBinding.rlInviteMain.setPadding(0, height, 0, 0)
        mViewBinding.rvInviteRecord.layoutManager = LinearLayoutManager(this@InvitePresentActivity)
        mViewBinding.rvInviteRecord.adapter = adapter
        adapter.setNewInstance(dataList)
        adapter.setEmptyView(R.layout.empty_content_top)
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            page += 1
            inviteOrderList()
        }
        mViewBinding.tvBind.setOnClickListener(this@InvitePresentActivity)
        mViewBinding.tvInviteWithdraw.setOnClickListener(this@InvitePresentActivity)
        mViewBinding.ivBack.setOnClickListener(this@InvitePresentActivity)
        mViewBinding.tvInviteCodeCopy.setOnClickListener(this@InvitePresentActivity)
        mViewBinding.tvMakeCode.setOnClickListener(this@InvitePresentActivity)

        getInviteInfo()
    }

    /**
     * Loads the first page, since page still holds 1 at this point.
     */
    override fun initRequestData() {
        //查询邀请订单列表
        inviteOrderList()
    }

    /**
     * Set by the datalist observer and empty until its first response arrives. The withdraw click
     * passes money, can_money and min_cashout on as extras, and the copy click uses invite_code.
     */
    var invite_code = ""
    var money = ""
    var can_money = ""
    var min_cashout = ""

    /**
     * Set by the inviteInfo observer. share_time comes from created_at; avatar, nickname and time
     * are shown in the inviter popup.
     */
    var share_time = ""
    var share_avatar = ""
    var share_nickname = ""
    var share_mobile = ""

    /**
     * Registered as a field initializer so it exists before the activity starts. When the
     * withdrawal screen returns RESULT_OK, the list and balance are reloaded from page 1; any
     * other result leaves the screen as it is.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                page = 1
                inviteOrderList()
            }

        }


    /**
     * Sends the entered code together with last_identity_id from preferences, which is an empty
     * string if it is absent. On 200 the label switches to bound and getInviteInfo refetches the
     * inviter details. On any other code the server message is toasted and the label stays
     * unchanged.
     */
    private fun addInviteCode(invite_code: String) {
        showLoading(this)
        var map = HashMap<String, String>()
        map["invite_code"] = invite_code
        map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        mViewModel.addInviteCode(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    mViewBinding.tvBind.text = "已绑定"
                    getInviteInfo()
                } else
                    toast(msg)

            }

        })

    }

    /**
     * Sends an empty map. A 204 marks the label unbound, and other codes leave it alone. Inviter
     * details come through the inviteInfo observer, which sets the bound label.
     */
    private fun getInviteInfo() {
        var map = HashMap<String, String>()
        mViewModel.muSuperior(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 204) {
                    mViewBinding.tvBind.text = "未绑定"
                }
            }

        })
    }

    /**
     * Rows arrive through the datalist observer, not this callback. On failure past page 1, page
     * is lowered so the next scroll retries the same page: if page 3 fails, page becomes 2 and the
     * next load-more asks for 3 again. A failure on page 1 only shows a toast.
     */
    private fun inviteOrderList() {
        showLoading(this)
        var map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        mViewModel.inviteOrderList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    toast(msg)
                    if (page != 1) {
                        page -= 1
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }

        })
    }

    override fun initObseve() {
        mViewModel.apply {
            datalist?.observe(this@InvitePresentActivity) {
                // Round-trips the value through Gson into a JSONObject so fields can be read by
                // name. optString returns an empty string for keys that are missing.
                val json = JSONObject(Gson().toJson(it))
                invite_code = json.optString("invite_code")
                val rule = json.optString("rebate")
                // The rules HTML gets a style block prepended that sets font size, line height and
                // paragraph colour. It is loaded with no base URL.
                mViewBinding.tvInviteDesc.loadDataWithBaseURL(
                    null,
                    "<style>* {font-size:16px;line-height:30px;}p {color:#616161;}</style>" + json.optString(
                        "text"
                    ), "text/html", "UTF-8", null
                )

                can_money = json.optString("can_money")
                money = json.optString("money")
                min_cashout = json.optString("min_cashout")
                // The wallet title combines the nickname stored in preferences with a fixed
                // suffix.
                mViewBinding.tvMoney.text = SpUtils.getString("nickname", "") + "的钱包"
                mViewBinding.tvMoneyNum.text = "¥ ${money}"
                mViewBinding.tvInviteCode.text = invite_code
                //列表 data
                var data = json.optString("data")
                // The data field holds the page's rows as a JSON string, which is parsed into a
                // list here.
                val qList = Gson().fromJson<Any>(
                    data,
                    object : TypeToken<ArrayList<InvitePresentData>>() {}.type
                ) as ArrayList<InvitePresentData>
                // Page 1 replaces the list and ends loading if it returned fewer than 50 rows.
                // Later pages append, and only an empty page ends loading. For example, page 1
                // with 50 rows keeps load-more on; page 2 with 12 rows is appended; page 3 with 0
                // rows ends it.
                if (page == 1) {
                    dataList.clear()
                    dataList.addAll(qList)
                    if (dataList.size < size)
                        adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    if (qList.size > 0)
                        dataList.addAll(qList)
                    else
                        adapter.loadMoreModule.loadMoreEnd(true)
                }
                adapter.notifyDataSetChanged()
            }
            // Inviter details sit in the nested shareInfo object, and the bind time is in
            // created_at. Any non-null value marks the label bound.
            inviteInfo?.observe(this@InvitePresentActivity) {
                if (it != null) {
                    val json = JSONObject(Gson().toJson(it))
                    var shareId = json.optString("shareId")
                    share_time = json.optString("created_at")
                    var shareInfo = json.optJSONObject("shareInfo")
                    share_avatar = shareInfo.optString("avatar")
                    share_nickname = shareInfo.optString("nickname")
                    share_mobile = shareInfo.optString("mobile")
                    mViewBinding.tvBind.text = "已绑定"
                }
            }
            makeQRCodeData?.observe(this@InvitePresentActivity) {
                Log.e("DFL", "initObseve: ${it}")
                if (it != null) {
                    val json = JSONObject(Gson().toJson(it))

                }
            }
        }
    }

    /**
     * On Android 11 and later, the result depends on all-files access; without it, the system
     * settings screen for that access opens and false is returned. On API 23–29, read and write
     * permission are requested with request code 1 when neither is granted, and false is returned.
     * Otherwise the result is true.
     */
    fun isGrantExternalRW(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                startActivity(intent)
                return false
            }
        }

        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).toTypedArray(),
                1
            )
            return false
        }
        return true
    }

     /**
      * Requests the QR image with type 4, building the Retrofit service on each call. Loading is
      * hidden on every outcome. An unsuccessful HTTP response shows a download-failure toast,
      * while a network failure only hides the loading.
      */
     fun makeQRCodeq() {
        showLoading(this@InvitePresentActivity)
        var map = HashMap<String, String>()
        map["type"] = "4"
        val retrofit = AppClientUtil.getRetrofit()
        val serverApi = retrofit.create(InviteServerApi::class.java)
        serverApi.makeQRCode(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoading()
                if (response.isSuccessful) { // 保存PNG文件到本地
                    var path = Environment.getExternalStorageDirectory().absolutePath + "/shangkao/qrcode/"
                    var pathFile = File(path)

                    // The directory is created if it is missing, or emptied if it exists, so only
                    // the newest image stays in it.
                    if (!pathFile.exists()) {
                        pathFile.mkdirs() // 创建目录及其父目录
                    }else{
                        deleteDirContents(path)
                    }
                    // The name is the MD5 of the current milliseconds plus the nickname, so each
                    // download gets a new file name.
                    var filePath = "$path${MD5.encrypt(System.currentTimeMillis().toString() + SpUtils.getString("nickname",""))}.png"
                    // With a null body, nothing is saved and no viewer appears.
                    response.body()?.let {
                        savePngToFile(it, filePath)
                    }
                } else {
                    toast("下载失败")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoading()
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_bind -> {
                // The branch depends on the label text exactly matching the bound string that
                // addInviteCode and the inviteInfo observer set.
                if (mViewBinding.tvBind.text == "已绑定") {
                    //显示popup 邀请人信息
                    XPopup.Builder(this@InvitePresentActivity).moveUpToKeyboard(false)
                        .enableDrag(false).asCustom(
                            InviteInfoPopWindow(
                                this, share_avatar, share_nickname, share_time
                            )
                        ).show()
                } else {
                    XPopup.Builder(this@InvitePresentActivity)
                        .autoDismiss(false)
                        .asCustom(PopCenterEdit(this@InvitePresentActivity,
                            "请输入邀请码",
                            "",
                            "输入邀请人的邀请码",
                            "取消",
                            "确定",
                            2,
                            object : PopCenterEdit.PopCenterEditListener {
                                override fun onClickCancel() {

                                }

                                // The entered text is passed on as is, even when empty, and the
                                // server decides whether it is valid.
                                override fun onClickConfirm(editContent: String) {
                                    addInviteCode(editContent)
                                }

                            })).show()
                }
            }

            R.id.tv_invite_withdraw -> {
                //提现
                var intent = Intent(this, InviteWithDrawActivity::class.java)
                intent.putExtra("money",money)
                intent.putExtra("can_money",can_money)
                intent.putExtra("min_cashout",min_cashout)

                launcher.launch(intent)
            }

            R.id.tv_invite_code_copy -> {
                //复制邀请码
                copyTextToClipboard(this@InvitePresentActivity, invite_code)
            }
            R.id.tv_make_code->{
                // If access is missing, a dialog offers to open this app's details page in system
                // settings. On Android 11 and later, this dialog appears together with the
                // all-files settings screen that isGrantExternalRW opened.
                if(isGrantExternalRW(this@InvitePresentActivity)){
                    makeQRCodeq()
                }else{
                    XPopup.Builder(this@InvitePresentActivity).autoDismiss(false).asCustom(
                        PopCommonCenter(this, "温馨提示", "", resources.getString(R.string.permission_read_write), "取消",
                            "前往设置", object : PopCommonCenter.PopCommonCenterListener {
                                override fun onClickConfirm() {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", getPackageName(), null)
                                    startActivity(intent)
                                }

                                override fun onClickCancel() {

                                }

                            })).show()
                    }
            }

            else -> {}
        }
    }

    /**
     * Copies the body in 4096-byte chunks until read returns -1. The use blocks close both streams
     * even if an exception is thrown. On an IOException the stack trace is printed and the viewer
     * is not shown.
     */
    fun savePngToFile(responseBody: ResponseBody, filePath: String) {
        val file = File(filePath)
        try {
            responseBody.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    outputStream.close()
                }
            }
            println("Png文件保存成功：" + file.absolutePath)
            // Reached only after the whole body has been written without an exception.
            showQRCode(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the XPopup image viewer on the saved local path, loading it through a Glide-based
     * loader.
     */
    private fun showQRCode(filePath:String){
        XPopup.Builder(this)
            .asImageViewer(null, filePath,
                SmartGlideImageLoader(false, 0)
                )
            .show()
    }


}
