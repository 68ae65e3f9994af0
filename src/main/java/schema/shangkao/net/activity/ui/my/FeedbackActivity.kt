/*
 * Collects a feedback text, optional attached images and an optional contact, then submits them
 * through the view model. A four-column grid adapter holds image paths as strings, with an empty
 * string marking the "add picture" slot. Tapping that slot opens the picture selector, whose
 * result arrives in onActivityResult and is uploaded through ossUpFile. Once the upload reports
 * 100, mRefreList rebuilds the grid on the UI thread. putFeedBack then strips the host prefix from
 * each path, serializes the paths to JSON and sends them with the text, and it closes the screen
 * on code 200.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.thread.PictureThreadUtils

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.GridSpaceItemDecoration
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.databinding.ActivityFeedbackBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

class FeedbackActivity :
    BaseFrameActivity<ActivityFeedbackBinding, MyViewModel>() {


    override val mViewModel: MyViewModel by viewModels()
    /**
     * Request code passed to forResult in getPictrue and matched in onActivityResult, so the two
     * must stay equal.
     */
    var pictureResult = 1
    /**
     * Non-empty items are uploaded image paths and an empty item is the add slot, which mRefreList
     * and the close handler keep at the end while fewer than four entries exist.
     */
    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    override fun initObseve() {
    }

    override fun initRequestData() {

    }

    override fun ActivityFeedbackBinding.initViews() {
        getMActionBar()?.show()
        // Uses the launching intent's extras with !!, so the caller must supply extras. A missing
        // "title" key gives an empty title.
        getMTxtActionbarTitle()?.setText(intent.extras!!.getString("title", ""))
        getMTvActionbarRight()?.setVisibility(View.GONE)
        mViewBinding.editview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


            override fun afterTextChanged(s: Editable?) {
                var mStr = s.toString()
                // Shows the current length, so typing "abc" displays "3个字符".
                mViewBinding.textnum.text = if (mStr.isEmpty()) "0个字符" else "${mStr.length}个字符"

            }
        })
        // Starts with a single empty item, so the grid first shows only the add slot.
        var list = arrayListOf("")
        mViewBinding.feedrecycle.layoutManager = GridLayoutManager(this@FeedbackActivity, 4)
        mViewBinding.feedrecycle.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                0f,
                ScreenUtils.dp2Pix(this@FeedbackActivity, 15f).toInt()
            )
        )
        adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_feed_img, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                var feedImg = holder.getView<RoundedImageView>(R.id.feedimg)
                var closeImg = holder.getView<ImageView>(R.id.closeimg)
                var mScreenW: Int = ScreenUtils.getScreenWidth(context)
                var param = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                param.addRule(RelativeLayout.CENTER_IN_PARENT)
                // Each cell is a quarter of the screen width minus 75dp. For example, with a
                // 1080px screen at density 3, (1080 - 225) / 4 = 213.75, truncated to 213px for
                // both width and height.
                param.width = ((mScreenW - ScreenUtils.dp2Pix(context, 75f)) / 4).toInt()
                param.height = ((mScreenW - ScreenUtils.dp2Pix(context, 75f)) / 4).toInt()
                feedImg.layoutParams = param

                if (item.isEmpty()) {
                    // Empty item is the "add picture" slot
                    feedImg.setImageResource(R.drawable.feedimg)
                    holder.itemView.setOnClickListener {
                        // The picker opens only with read/write permission. Otherwise a popup
                        // offers to open this app's system settings page.
                        if (isGrantExternalRW(this@FeedbackActivity)) {
                            getPictrue()
                        } else {
                            val msg = resources.getString(R.string.permission_read_write)
                            val permissionPop = PopCommonCenter(this@FeedbackActivity,
                                "温馨提示",
                                "",
                                msg,
                                "取消",
                                "前往设置",
                                object :
                                    PopCommonCenter.PopCommonCenterListener {
                                    override fun onClickConfirm() {
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data =
                                            Uri.fromParts("package", packageName, null)
                                        startActivity(intent)
                                    }

                                    override fun onClickCancel() {

                                    }
                                })
                            XPopup.Builder(this@FeedbackActivity).autoDismiss(false)
                                .asCustom(permissionPop).show()
                        }
                    }
                    closeImg.visibility = View.GONE
                } else {
                    closeImg.visibility = View.VISIBLE
                    GlideEngine.createGlideEngine()
                        .loadImage(this@FeedbackActivity, ShangKaoApplication().getOssUrl(item), feedImg)
                    closeImg.setOnClickListener {
                        // Removes by value, so with duplicate paths only the first match goes. The
                        // add slot is re-appended only when the list is non-empty, has fewer than
                        // four entries and ends in an image. For example, four images minus one
                        // becomes three images plus the slot, while [a, ""] minus a becomes [""]
                        // with nothing added.
                        this.data.remove(item)
                        if (this.data.size > 0) {
                            if (this.data.size < 4 && this.data.get(this.data.size - 1).isNotEmpty()) {
                                this.data.add("")
                            }
                        }
                        notifyDataSetChanged()

                    }
                    // Cells are recycled, so an image cell could otherwise keep the add-slot click
                    // handler it had in an earlier binding. The empty listener overrides it.
                    holder.itemView.setOnClickListener {

                    }
                }

            }

        }
        mViewBinding.feedrecycle.adapter = adapter
        mViewBinding.oneclick.setOnClickListener {
            putFeedBack()
        }
    }

    /**
     * Opens the gallery for one image, with GIFs allowed and the same size limit passed for
     * filtering and selection. The chosen item comes back through onActivityResult under
     * pictureResult.
     */
    fun getPictrue() {
        val picStyle = PictureStyle(this)
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(picStyle)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isGif(true)
            .setMaxSelectNum(1)
            .setFilterMaxFileSize(10000)
            .setSelectMaxFileSize(10000)
            .forResult(pictureResult)
    }

    /**
     * Rebuilds the list from the non-empty paths, appends the new path only while under four, then
     * adds the empty slot if still under four. For example, [a, ""] with b gives [a, b, ""], [a,
     * b, c, ""] with d gives [a, b, c, d], and with four images already present the new path is
     * dropped.
     */
    fun mRefreList(str: String) {
        var mList = arrayListOf<String>()
        for (i in adapter!!.data.indices) {
            if (adapter!!.data.get(i).isNotEmpty()) {
                mList.add(adapter!!.data.get(i))
            }
        }
        if (mList.size < 4) {
            mList.add(str)
        }
        if (mList.size < 4) {
            mList.add("")
        }
        adapter?.setList(mList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent carries no selection, so nothing is uploaded.
        if (data == null) {
            return
        }
        if (requestCode == pictureResult) {
            // Only the first selected item is read, which matches the single-image limit set in
            // getPictrue.
            var mResult1 = PictureSelector.obtainSelectorList(data)
            var mH = mResult1[0].height
            var mW = mResult1[0].width
            var path = mResult1[0].realPath
            upImage(mH, mW, path)
        }
    }

    fun upImage(imgH: Int, imgW: Int, path: String) {
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                // Only the callback with progress 100 adds the path. The update is posted to the
                // UI thread because mRefreList changes the adapter.
                if (upProgress == 100) {
                    PictureThreadUtils.runOnUiThread {
                        mRefreList(upPath)
                    }
                }
            }
        })
    }

    fun putFeedBack() {
        var count = mViewBinding.editview.text.toString().length
        // Empty feedback text stops the submission with a prompt, before any image paths are
        // gathered.
        if (count == 0) {
            toast("请简述下问题")
            return
        }
        var mList = arrayListOf<String>()
        for (i in adapter!!.data.indices) {
            if (adapter!!.data.get(i).isNotEmpty()) {
                // Send paths relative to the storage host
                mList.add(adapter!!.data.get(i).replace("https://storage.example", ""))
            }
        }
        // An empty string means no images, and in that case the "voucher" key is left out of the
        // request.
        var jsonArr = ""
        if (mList.size > 0) {
            jsonArr = Gson().toJson(mList)
        }
        var params = HashMap<String, String>()
        params.put("content", mViewBinding.editview.text.toString())
        if (jsonArr.isNotEmpty()) {
            params.put("voucher", jsonArr)
        }
        // The contact is sent only when the user filled it in.
        if (mViewBinding.contactedit.text.toString().isNotEmpty()) {
            params.put("contact", mViewBinding.contactedit.text.toString())
        }
        mViewModel.putFeedBack(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // The screen closes only on code 200, but the server message is shown as a toast
                // in every case.
                if (code == 200) {
                    finish()
                }
                toast(msg)
            }

        })
    }

}
