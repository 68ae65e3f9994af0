/*
 * Drives a points and check-in screen made of a daily sign-in grid, a list of point-earning tasks,
 * and a share-for-points popup. initRequestData asks the view model for the sign-in log and the
 * task list, and the LiveData observers in initObseve rebuild the grid through initDay and the
 * list through initTask. The fields signDayData, signDayTaskData, is_sign and points are shared by
 * these paths, and points is also cached in SpUtils under "points". Task clicks branch on
 * points_type: some open screens, some post EventBus events and finish, type 10 signs in, and
 * types 2, 7 and 8 fetch share data. That share data opens SignTaskSharePopWindow, whose callbacks
 * lead into clickImg, doPointsAsk and doSignShare.
 */
package schema.shangkao.net.activity.ui.sign

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import java.io.ByteArrayOutputStream
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import org.greenrobot.eventbus.EventBus
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.forum.ForumPushActivity
import schema.shangkao.net.activity.ui.invite.InvitePresentActivity
import schema.shangkao.net.activity.ui.my.person.PersonInfoActivity
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.sign.adapter.SignDayAdapter
import schema.shangkao.net.activity.ui.sign.adapter.SignTaskHomeAdapter
import schema.shangkao.net.activity.ui.sign.data.Point
import schema.shangkao.net.activity.ui.sign.data.SignDayData
import schema.shangkao.net.activity.ui.sign.data.SignDayTaskData
import schema.shangkao.net.activity.ui.sign.data.SignShareBean
import schema.shangkao.net.activity.ui.sign.pop.SignTaskSharePopWindow
import schema.shangkao.net.databinding.ActivitySignHomeBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * 签到
 */
class SignHomeActivity : BaseFrameActivity<ActivitySignHomeBinding, SignViewModel>() {
    override val mViewModel: SignViewModel by viewModels()
    /**
     * Day entries for the grid. The dataBean observer replaces this list with a new one each time
     * it fires.
     */
    var signDayData = ArrayList<SignDayData>()
    /**
     * Task groups shown in rvTask. It holds only the groups whose points list is non-empty.
     */
    var signDayTaskData = ArrayList<SignDayTaskData>()
    /**
     * Stays null until the first task-list emission reaches initTask.
     */
    var signTaskAdapter: SignTaskHomeAdapter? = null
    /**
     * Set to 1 when today's day entry has status 1, which switches the sign-in button to its
     * disabled "明日再来" state.
     */
    var is_sign = 0
    /**
     * Running total shown in tvIntegral. onResume reloads it from SpUtils, and a successful
     * sign-in adds to it.
     */
    var points = 0

    /**
     * java.time (LocalDate) requires API 26, and the observers call isDateStringSameAsToday.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initObseve() {
        // Drops groups whose points list is null or empty. For example, three groups where one has
        // no points leaves two rows.
        mViewModel.signDayTaskData.observe(this) {
            signDayTaskData.clear()
            for (i in it.indices) {
                if (it[i].points != null && !it[i].points.isEmpty()) {
                    signDayTaskData.add(it[i])
                }
            }
            initTask()
        }
        // Handles a successful sign-in: it marks today's entry, adds that day's points to the
        // total and caches it, then redraws the grid. For example, a total of 120 plus today's 5
        // shows "125积分" and stores 125.
        mViewModel.signIn.observe(this) {
            toast("签到成功")
            mViewBinding.tvIntegralGo.text = "明日再来"
            is_sign = 1
            // Only the first entry dated today is updated.
            for (i in signDayData.indices) {
                if (isDateStringSameAsToday(signDayData[i].date)) {
                    signDayData[i].status = 1
                    points+=signDayData[i].points
                    mViewBinding.tvIntegral.text = "$points" + "积分"
                    SpUtils.putInt("points", points)!!
                    break
                }
            }
            initDay()
            // If the task list has not arrived yet, signTaskAdapter is null and the !! throws; the
            // catch keeps the grid update that was already made.
            try {
                for (i in signDayTaskData.indices) {
                    // Only the first type-10 point in each group is marked finished. The outer
                    // loop still visits every group.
                    var isSetBreak = false
                    for (j in signDayTaskData[i].points.indices) {
                        if (signDayTaskData[i].points[j].points_type == 10) {
                            signDayTaskData[i].points[j].is_finish = 1
                            signTaskAdapter!!.notifyDataSetChanged()
                            isSetBreak = true
                        }
                        if (isSetBreak) break
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Round-trips the emitted value through Gson to get a fresh ArrayList<SignDayData>, which
        // replaces the field's reference.
        mViewModel.dataBean.observe(this) {
            signDayData = Gson().fromJson<ArrayList<SignDayData>>(
                Gson().toJson(it),
                object : TypeToken<ArrayList<SignDayData>>() {}.type
            )
            // If no entry is dated today, is_sign keeps its previous value.
            for (i in signDayData.indices) {
                if (isDateStringSameAsToday(signDayData[i].date)) {
                    is_sign = signDayData[i].status
                    break
                }
            }
            initDay()

        }
        // Each emission builds a new popup and assigns it to the lateinit field that clickImg,
        // getPictrue and upImage rely on.
        mViewModel.shareBean.observe(this) {
            signTaskSharePopWindow = SignTaskSharePopWindow(
                this, it,
                object : SignTaskSharePopWindow.SignTaskShareListener {
                    override fun onclickImg() {
                        clickImg()
                    }

                    override fun onclickOk(signShareBean: SignShareBean, imgurl: String) {
                        doPointsAsk(signShareBean, imgurl)

                    }

                    override fun onclickShare(signShareBean: SignShareBean) {
                        doSignShare(signShareBean)
                    }
                }
            )
            // autoDismiss(false) keeps the popup open after taps inside it. Only an outside touch
            // or the back key closes it.
            XPopup.Builder(this)
                .autoDismiss(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(signTaskSharePopWindow)
                .show()
        }
    }

    /**
     * Creates a new five-column grid and a new adapter on every call. Both the dataBean and signIn
     * observers call it.
     */
    private fun initDay() {
        mViewBinding.rvDay.layoutManager = GridLayoutManager(this, 5)
        val signDayAdapter: BaseQuickAdapter<SignDayData, BaseViewHolder> =
            SignDayAdapter(R.layout.adapter_sign_day)
        mViewBinding.rvDay.adapter = signDayAdapter
        signDayAdapter.setList(signDayData)

        if (is_sign == 1) {
            mViewBinding.tvIntegralGo.text = "明日再来"
            mViewBinding.tvIntegralGo.setOnClickListener(null)
        } else {
            mViewBinding.tvIntegralGo.text = "立即签到"
            // Sends an empty parameter map. The callback ignores the result, and success is
            // handled by the signIn observer instead.
            mViewBinding.tvIntegralGo.setOnClickListener {
                val m = HashMap<String, String>()
                mViewModel.signIn(m, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {

                    }
                })
            }
        }
    }

    /**
     * Rebuilds the task adapter and its click listener each time the task list emits.
     */
    private fun initTask() {
        mViewBinding.rvTask.layoutManager = LinearLayoutManager(this)
        signTaskAdapter =
            SignTaskHomeAdapter(R.layout.adapter_sign_task_home, object : SignTaskListener {
                override fun onClickConfirm(point: Point) {
                    // Types not listed here do nothing when clicked.
                    when (point.points_type) {
                        1 -> {
                            val it = Intent(this@SignHomeActivity, InvitePresentActivity::class.java)
                            startActivity(it)
                        }

                        // Posts the forum event and finishes, then still starts ForumPushActivity
                        // with an empty tree_id. finish only schedules closing, so the start still
                        // happens.
                        3 -> {
                            EventBus.getDefault().post("EVENT_HOME_FORUM")
                            finish()
                            val it = Intent(this@SignHomeActivity, ForumPushActivity::class.java)
                            it.putExtra("tree_id", "")
                            startActivity(it)
                        }

                        4 -> {
                            EventBus.getDefault().post("EVENT_HOME_FORUM")
                            finish()
                        }

                        5 -> {
                            EventBus.getDefault().post("EVENT_HOME_QUESTION")
                            finish()
                        }

                        6 -> {
                            EventBus.getDefault().post("EVENT_HOME_QUESTION")
                            finish()
                        }

                        // Requests share data for this point type. hideLoading runs on any reply
                        // code, and the popup itself opens from the shareBean observer.
                        2, 7, 8 -> {
                            showLoading(this@SignHomeActivity)
                            val m = HashMap<String, String>()
                            m["points_type"] = point.points_type.toString()
                            // Falls back to "" when no identity has been stored.
                            m["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
                            mViewModel.getShare(m, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    hideLoading()
                                }
                            })
                        }

                        9 -> {
                            val it = Intent(this@SignHomeActivity, PersonInfoActivity::class.java)
                            startActivity(it)
                        }

                        10 -> {
                            signTask(point)
                        }
                    }
                }
            })
        mViewBinding.rvTask.adapter = signTaskAdapter
        signTaskAdapter!!.setList(signDayTaskData)
    }


    /**
     * Uses the same signIn request, so on success the signIn observer also runs. This callback
     * additionally marks the point whose group id equals label_id and whose points_type matches.
     */
    private fun signTask(b: Point) {
        val m = HashMap<String, String>()
        mViewModel.signIn(m, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    for (i in signDayTaskData.indices) {
                        // Groups are matched by id against the point's label_id. Every matching
                        // group is visited.
                        if (signDayTaskData[i].id == b.label_id) {
                            var isSetBreak = false
                            for (j in signDayTaskData[i].points.indices) {
                                if (signDayTaskData[i].points[j].points_type == b.points_type) {
                                    signDayTaskData[i].points[j].is_finish = 1
                                    signTaskAdapter!!.notifyDataSetChanged()
                                    isSetBreak = true
                                }
                                if (isSetBreak) break
                            }
                        }
                    }
                } else {
                    // On any code other than 200, the server message is shown as-is.
                    toast(msg)
                }
            }
        })

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun isDateStringSameAsToday(dateString: String): Boolean {
        return try {
            val date = LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE)
            date.isEqual(LocalDate.now())
        } catch (e: DateTimeParseException) {
            false
        }
    }

    interface SignTaskListener {
        fun onClickConfirm(point: Point)
    }

    /**
     * Reloads the cached total on every return to this screen, defaulting to 0.
     */
    override fun onResume() {
        super.onResume()
        points = SpUtils.getInt("points", 0)!!
        mViewBinding.tvIntegral.text = "$points" + "积分"
    }

    /**
     * Sets the action bar title and a right-hand "规则" entry that opens SignGoodsInfoActivity with
     * the points-rule web URL and an empty shop_id. Two views open SignGoodsActivity and two open
     * SignInOutActivity.
     */
    override fun ActivitySignHomeBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "积分福利"
        mTvActionbarRight!!.text = "规则"
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTvActionbarRight!!.setOnClickListener {
            val it = Intent(this@SignHomeActivity, SignGoodsInfoActivity::class.java)
            it.putExtra("shop_id", "")
            it.putExtra("web_url", NetworkUrl.pointsRuleWebUrl)
            startActivity(it)
        }
        mViewBinding.tvIntegralBuy.setOnClickListener {
            startActivity(Intent(this@SignHomeActivity, SignGoodsActivity::class.java))
        }
        mViewBinding.ivSignImg.setOnClickListener {
            startActivity(Intent(this@SignHomeActivity, SignGoodsActivity::class.java))
        }
        mViewBinding.tvIntegral.setOnClickListener {
            startActivity(Intent(this@SignHomeActivity, SignInOutActivity::class.java))
        }
        mViewBinding.tvIntegralDetail.setOnClickListener {
            startActivity(Intent(this@SignHomeActivity, SignInOutActivity::class.java))
        }
        // Pull-to-refresh re-issues both list requests.
        mViewBinding.smart.setOnRefreshListener {
           initRequestData()
        }
    }

    /**
     * Fires both requests without waiting on each other. Each callback ends the refresh, whatever
     * its reply code, so the spinner stops at the first reply.
     */
    override fun initRequestData() {
        val m = HashMap<String, String>()
        mViewModel.signInLog(m, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                mViewBinding.smart.finishRefresh()
            }
        })
        val m1 = HashMap<String, String>()
        mViewModel.task(m1, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                mViewBinding.smart.finishRefresh()
            }
        })

    }

    /**
     * b is the height and c the width, matching the order getPictrue passes. On content 100 the
     * uploaded path is pushed into the popup on the UI thread with the flag false.
     */
    fun upImage(b: Int, c: Int, path: String) {
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(content: Int, path: String) {
                if (content == 100) {
                    PictureThreadUtils.runOnUiThread {
                        if (signTaskSharePopWindow != null) {
                            val bb = HeaderBean(b, path, false, c)
                            signTaskSharePopWindow.putImg(bb)
                        }
                    }
                }
            }

        })
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality of 100 has no effect on the
     * output.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    lateinit var signTaskSharePopWindow: SignTaskSharePopWindow
    /**
     * Opens the gallery only if read/write permission is granted. Otherwise a dialog offers to
     * open this app's details page in system settings.
     */
    fun clickImg() {
        if (isGrantExternalRW(this)) {
            getPictrue()
        } else {
            val string = this@SignHomeActivity.resources.getString(R.string.permission_read_write)
            val center = PopCommonCenter(
                this, "温馨提示", "", string, "取消", "前往设置",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {
                        val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        localIntent.data = Uri.fromParts("package", getPackageName(), null)
                        startActivity(localIntent)
                    }

                    override fun onClickCancel() {}
                }
            )
            XPopup.Builder(this)
                .autoDismiss(false)
                .asCustom(center)
                .show()
        }
    }

    /**
     * Allows one image, with GIFs permitted.
     */
    fun getPictrue() {
        PictureSelector.create(this@SignHomeActivity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Each picked image is first shown in the popup from its local path with the
                    // flag true, then uploaded. The uploaded path arrives later through upImage.
                    for (localMedia in result!!) {
                        val b =
                            HeaderBean(localMedia.height, localMedia.realPath, true, localMedia.width)
                        if (signTaskSharePopWindow != null) {
                            signTaskSharePopWindow.putImg(b)
                        }
                        upImage(
                            localMedia.height,
                            localMedia.width,
                            localMedia.realPath
                        )
                    }
                }

                override fun onCancel() {}
            })
    }


    /**
     * Rejects a null or empty screenshot URL. Otherwise it sends points_type and img as a
     * one-element JSON-style array, so "a.png" becomes ["a.png"].
     */
    fun doPointsAsk(signShareBean: SignShareBean, imgurl: String?) {
        if (imgurl == null || imgurl.isEmpty()) {
            toast("分享截图不能为空")
            return
        } else {
            val m = HashMap<String, String>()
            m["points_type"] = signShareBean.points_type.toString()
            m["img"] = "[\"" + imgurl + "\"]"
            mViewModel.ask(m, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // Reloads both lists after any reply. The toast appears only on code 200.
                    initRequestData()
                    if (code == 200) {
                        toast("请求成功")
                    }
                }
            })
        }
    }

    /**
     * Type 2 shares a thumbnail image through ShareUtil, type 7 opens this app's store page, and
     * type 8 shares a note through the Xhs SDK. Other types do nothing.
     */
    fun doSignShare(signShareBean: SignShareBean) {
        when (signShareBean.points_type) {
            2 -> {
                // Runs on a background thread because it may download the image over the network.
                Thread {
                    try {
                        var bmp = BitmapFactory.decodeResource(
                            this@SignHomeActivity.resources,
                            R.mipmap.app_icon
                        )
                        // Falls back to the bundled app icon when the OSS URL for img is empty.
                        if (ShangKaoApplication().getOssUrl(signShareBean.img).isNotEmpty()) {
                            bmp = URL(ShangKaoApplication().getOssUrl(signShareBean.img)).openStream().use {
                                BitmapFactory.decodeStream(it)
                            }
                        }
                        // Scales the image to 150×150 for the share thumbnail. The source bitmap
                        // is recycled afterward and is not used again.
                        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                        bmp.recycle()
                        ShareUtil().shareImgWxCircle(
                            this@SignHomeActivity,
                            thumbBmp
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }

            7 -> {
                val uri = Uri.parse("market://details?id=" + packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            8 -> {
                // Stops with a toast if the target app is not installed.
                if (!XhsShareSdkTools.isXhsInstalled(this)) {
                    toast("小红书未安装，请先安装后分享")
                    return
                }
                // The note carries a single image, referenced by its OSS URL.
                val xhsNote = XhsNote()
                xhsNote.setImageInfo(
                    XhsImageInfo(
                        listOf(
                            XhsImageResourceBean.fromUrl(
                                ShangKaoApplication().getOssUrl(signShareBean.img)
                            )
                        )
                    )
                )
                XhsShareSdk.shareNote(this, xhsNote)
            }
        }
    }

}
