/*
 * Shows a bottom popup for writing a comment with at most one image, and hands the typed text to a
 * caller-supplied callback when the user publishes. A draft is restored in onCreate from
 * constructor arguments or from the saved "commentContent" and "commentImg" entries, and the text
 * draft is saved again on each publish click. A picked image is previewed at once, uploaded
 * through the application's upload helper, and posted to the view model's headerUrl once the
 * upload reaches 100. A layout listener tracks keyboard open/close and resizes the panel when it
 * is in its expanded state, which a toggle button switches on and off.
 */
package schema.shangkao.net.activity.ui.comment.pop

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Non-empty contenStr and imageStr take priority over the saved drafts; black receives the text
 * and this popup, so the caller can dismiss it or call cleanContent.
 */
class PublishCommentPopWindow(context: Context, var hintStr:String, var contenStr:String , var imageStr:String, var mViewModel:CommentViewModel, var black:((content:String, popWindow: PublishCommentPopWindow)->Unit)) :BottomPopupView(context){
    var content:EditText?=null
    var uptips:TextView?=null
    var publish:TextView?=null
    var pubshimg:ImageView?=null
    var rootview:RelativeLayout?=null
    /**
     * Only tested for emptiness here, meaning an image is attached; it holds the draft's stored
     * image value or, after an upload, the local file path.
     */
    var pathlocal:String=""
    /**
     * Path of the upload in flight; cleared or replaced when the image is removed or another is
     * picked, so a late callback for an older upload is ignored.
     */
    private var upingPath:String=""
    var isKeyShow:Boolean=false
    /**
     * Keyboard height in pixels from the last open event, or 0 after close; the expand, collapse
     * and keyboard animations subtract it.
     */
    var keyHight=0
    /**
     * True while the panel is expanded by the toggle button; keyboard changes resize the panel
     * only in this state.
     */
    var animatorChange=false
     /**
      * Registered on bottomPopupContainer in onCreate and removed in dismiss, so both must use
      * this same instance.
      */
     var listener: ViewTreeObserver.OnGlobalLayoutListener =object : ViewTreeObserver.OnGlobalLayoutListener {
        private val rect = Rect()

        override fun onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            // Keyboard height is the part of the screen below the visible frame, e.g. height 2000
            // with frame bottom 1200 gives 800.
            val keypadHeight = screenHeight - rect.bottom

            // 键盘可见性变化的阈值，可以根据实际情况进行调整
            val keyboardVisible = keypadHeight > screenHeight * 0.15

            // Reacts only to transitions, so repeated layout passes with the keyboard still open
            // do not restart the animation.
            if (keyboardVisible && !isKeyboardVisible) {
                // 键盘打开
                onKeyboardVisibilityChanged(true,keypadHeight)
            } else if (!keyboardVisible && isKeyboardVisible) {
                // 键盘关闭
                onKeyboardVisibilityChanged(false,0)
            }

            isKeyboardVisible = keyboardVisible
        }

        // Starts false, so a keyboard already open at the first layout pass is reported as an
        // opening.
        private var isKeyboardVisible = false
    }
    private fun getPictrue(view: View){
        // Opens the gallery for a single image, GIFs allowed; the chosen file's path and pixel
        // size go to upImage.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureStyle(context))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isGif(true)
            .setMaxSelectNum(1)
            .setFilterMaxFileSize(1000*10)
            .setSelectMaxFileSize(1000 * 10)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Shows the passed view, which onCreate sets to the remove-image button.
                    view.visibility = View.VISIBLE
                    val path = result!![0].realPath
                    upImage(path,result[0].width,result[0].height)
                }
                override fun onCancel() {
                }
            })

    }
    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the popup container's window token, so the keyboard is closed for whichever field
        // in this window has it.
        inputMethodManager.hideSoftInputFromWindow(bottomPopupContainer.windowToken, 0)
    }
    override fun dismiss() {
        // Removes the keyboard listener before the popup is torn down, so a stale listener never
        // resizes views of a dismissed popup.
        bottomPopupContainer.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        super.dismiss()
    }
    /**
     * After a successful publish: clears the saved text and image drafts and the typed text, as
     * the publish callbacks do, so the next popup opens empty.
     */
    fun cleanContent() {
        SpUtils.putString("commentImg", "")
        SpUtils.putString("commentContent", "")
        content?.setText("")
    }
    fun onKeyboardVisibilityChanged(isKeyboardOpen: Boolean,hight:Int) {
        isKeyShow=isKeyboardOpen
        keyHight=hight
        // 在键盘可见性变化时执行相应的操作
        if(isKeyboardOpen){
            if(animatorChange){
                this.setBackgroundColor(Color.parseColor("#55000000"))
                // Expanded with keyboard open: the panel fills the popup minus status bar and
                // keyboard, e.g. 2000 - 80 - 800 = 1120.
                val anim=ValueAnimator.ofInt(rootview!!.height,this.height-StatusBarUtil.getStatusBarHeight(context)-keyHight);
                anim.addUpdateListener {valueAnimator:ValueAnimator->
                    val value=valueAnimator.animatedValue as Int;
                    val layoutParams=rootview!!.layoutParams;
                    layoutParams.height = value;
                    rootview!!.layoutParams=layoutParams;
                    // The dim background is cleared only on a frame that lands exactly on the
                    // target, which the final frame does.
                    if(value== this.height-StatusBarUtil.getStatusBarHeight(context)-keyHight){
                        this.setBackgroundColor(Color.parseColor("#00000000"))
                    }

                }
                // Overshoot lets the height pass the target briefly before settling.
                anim.interpolator= OvershootInterpolator()
                anim.duration=250;
                anim.start();
            }


        }else{
            //展开状态下键盘关闭时重新调整高度
            if (animatorChange){
                this.setBackgroundColor(Color.parseColor("#55000000"))
                // With the keyboard closed, the expanded panel grows back to the popup height
                // minus the status bar only, e.g. 1920.
                val anim=ValueAnimator.ofInt(rootview!!.height,this.height-StatusBarUtil.getStatusBarHeight(context));
                anim.addUpdateListener {valueAnimator:ValueAnimator->
                    val value=valueAnimator.animatedValue as Int;
                    val layoutParams=rootview!!.layoutParams;
                    layoutParams.height = value;
                    rootview!!.layoutParams=layoutParams;
                    if(value== this.height-StatusBarUtil.getStatusBarHeight(context)){
                        this.setBackgroundColor(Color.parseColor("#00000000"))
                    }

                }
                anim.interpolator= LinearInterpolator()
                anim.duration=250;
                anim.start();
            }



        }
    }
    override fun onCreate() {
        super.onCreate()
        // Dims behind the panel; expanded states switch it to transparent once their animation
        // ends.
        this.setBackgroundColor(Color.parseColor("#55000000"))
        val closeimg=findViewById<ImageView>(R.id.closeimg);
        uptips=findViewById(R.id.uptips)
        pubshimg=findViewById(R.id.pubshimg)
        rootview=findViewById(R.id.rootview)
        publish=findViewById(R.id.publish)
        content = findViewById(R.id.content)
        var contentStr =SpUtils.getString("commentContent", "").toString()
        var imageS=SpUtils.getString("commentImg", "").toString()
        // The hint is parsed as HTML, so callers may pass markup such as a styled reply target.
        if(hintStr.isNotEmpty()){
            content?.hint= Html.fromHtml(hintStr)
        }else{
            content?.hint= Html.fromHtml("发表评论")
        }
        // A non-empty draft passed in replaces the stored one.
        if(contenStr.isNotEmpty()){
            contentStr=contenStr
        }
        if (imageStr.isNotEmpty()){
            imageS=imageStr
        }
        if(contentStr.isNotEmpty()){
            content?.setText(contentStr)
            // Puts the cursor after the restored text.
            content?.setSelection(contentStr.length)
        }
        if(imageS.isNotEmpty()){
            // The stored image draft is a JSON HeaderBean; its img value is turned into a loadable
            // URL through getOssUrl.
            val img=Gson().fromJson<HeaderBean>(imageS,HeaderBean::class.java)
            pathlocal=img.img
            uptips?.text="上传成功"
            closeimg.visibility=View.VISIBLE
            pubshimg?.let {
                GlideEngine.createGlideEngine().loadImage(context, ShangKaoApplication().getOssUrl(img.img),it)
                publish?.background = resources.getDrawable(R.drawable.shape_one_click)
                publish?.isEnabled = true
            }
            // Reposts the restored image so the view model holds it without a new upload.
            mViewModel.headerUrl.postValue(img)
        }


        val screenimg=findViewById<ImageView>(R.id.screenimg);
        closeimg.setOnClickListener {
            closeimg.visibility=View.GONE
            pubshimg?.setImageResource(R.drawable.addimg)
            mViewModel.headerUrl.postValue(null)
            pathlocal=""
            upingPath=""
            uptips?.visibility=View.GONE
            // pathlocal was just cleared, so this only checks whether any text remains.
            if (content?.text.toString().isEmpty() && pathlocal.isEmpty()){
                publish?.background = resources.getDrawable(R.drawable.shape_round_login_default)
                publish?.isEnabled = false
            }else{
                publish?.background = resources.getDrawable(R.drawable.shape_one_click)
                publish?.isEnabled = true
            }
        }
        // 点击切换展开与收起
        screenimg.setOnClickListener {
            if(animatorChange){
                animatorChange=false
                // Collapse target: current height minus (current minus 180dp) offset by the
                // expanded target; from 1120 at density 3 that is 1120 - (1120 - 540) = 540, i.e.
                // 180dp.
                val anim=ValueAnimator.ofInt(rootview!!.height,this.height-StatusBarUtil.getStatusBarHeight(context)-keyHight-(rootview!!.height-ScreenUtils.dp2Pix(context,180f)));
                anim.addUpdateListener {valueAnimator:ValueAnimator->
                    val value=valueAnimator.animatedValue as Int;
                    val layoutParams=rootview!!.layoutParams;
                    layoutParams.height = value;
                    rootview!!.layoutParams=layoutParams;
                    this.setBackgroundColor(Color.parseColor("#55000000"))
                }
                anim.interpolator= AccelerateDecelerateInterpolator()
                anim.duration=500;
                anim.start();

            }else{
                animatorChange=true
                val startHeight=rootview!!.height
                // viewNewHeight is the growth needed, so the end value equals the popup height
                // minus status bar and keyboard.
                val viewNewHeight=this.height-StatusBarUtil.getStatusBarHeight(context)-keyHight-startHeight
                val anim=ValueAnimator.ofInt(startHeight,startHeight+viewNewHeight);
                anim.addUpdateListener {valueAnimator:ValueAnimator->
                    val value=valueAnimator.animatedValue as Int;
                    val layoutParams=rootview!!.layoutParams;
                    layoutParams.height = value;
                    rootview!!.layoutParams=layoutParams;
                    if(value==viewNewHeight+startHeight){
                        this.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
                anim.interpolator= AccelerateDecelerateInterpolator()
                anim.duration=500;
                anim.start();

            }
        }
        // The cast requires the popup to be created with an Activity context.
        setKeyboardVisibilityListener(context as Activity, bottomPopupContainer)
        content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Publish stays disabled only when there is neither text nor an attached image.
                if (s.toString().isEmpty() && pathlocal.isEmpty()){
                    publish?.background = resources.getDrawable(R.drawable.shape_round_login_default)
                    publish?.isEnabled = false
                }else{
                    publish?.background = resources.getDrawable(R.drawable.shape_one_click)
                    publish?.isEnabled = true

                }
            }

        })
        pubshimg?.setOnClickListener{
            // Opens the gallery only with read/write storage permission; otherwise a dialog offers
            // the app's system settings page.
            if (isGrantExternalRW(context as Activity)){
                getPictrue(closeimg)
            }else{
                PopCommonCenter(context, "温馨提示", "", resources.getString(R.string.permission_read_write), "取消", "前往设置", object :
                    PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {
                        val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null))
                        context.startActivity(localIntent)
                    }

                    override fun onClickCancel() {
                    }

                }).let {
                    // autoDismiss(false) keeps the dialog's buttons from closing it automatically.
                    XPopup.Builder(context)
                        .autoDismiss(false)
                        .asCustom(it)
                        .show()
                }
            }
        }
        publish?.setOnClickListener{
            // The 5-character minimum applies only when no image is attached; with an image, any
            // text, even empty, is accepted.
            if (pathlocal.isEmpty()){
                if(content?.text.toString().length<5){
                    toast("内容不能少于5个字符")
                    return@setOnClickListener
                }
            }
            hideKeyboard()
            // Saves the text before the callback, so a failed publish leaves it as a draft for the
            // next popup.
            SpUtils.putString("commentContent", content?.text.toString())
            black(content?.text.toString(),this)
        }


    }
    fun setKeyboardVisibilityListener(activity: Activity, rootView: View) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            listener
        )
    }
    @SuppressLint("SetTextI18n")
    fun upImage(path:String,ossW:Int,ossH:Int){
        // The local file is previewed right away, before the upload finishes.
        GlideEngine.createGlideEngine().loadImage(context,path, pubshimg!!)
        uptips?.visibility=View.VISIBLE
        uptips?.text="上传中..."
        // Marks this path as current; the completion check below compares against it.
        upingPath=path
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                // Intermediate progress values are ignored; only completion updates state.
                if(upProgress==100){
                    // The callback may arrive off the main thread, so view and state changes are
                    // posted to the UI thread.
                    PictureThreadUtils.runOnUiThread(Runnable {
                        // Drops the result if the image was removed or replaced while uploading.
                        if (upingPath != path) return@Runnable
                        // The uploaded path is stored together with the picture's height and width
                        // from the gallery.
                        val headerBean=HeaderBean(ossH,upPath,false,ossW)
                        mViewModel.headerUrl.postValue(headerBean)
                        // Stores the local path, not the uploaded one, since this field only marks
                        // an image as attached.
                        pathlocal=path
                        uptips?.text="上传成功"
                        pubshimg?.let {
                            GlideEngine.createGlideEngine().loadImage(context, path, it)
                            publish?.background = resources.getDrawable(R.drawable.shape_one_click)
                            publish?.isEnabled = true
                        }
                    })

                }
            }
        })
    }
    override fun getImplLayoutId(): Int {
        // Layout that supplies every view id looked up in onCreate.
        return R.layout.layout_publish_pop
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
