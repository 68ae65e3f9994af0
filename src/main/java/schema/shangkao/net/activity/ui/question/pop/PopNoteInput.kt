/*
 * Shows a bottom-anchored dialog for writing a note (or, when isSubQuestion is set, an answer)
 * with optional images and a visibility choice of 0, 1 or 2. The constructors only store inputs;
 * onCreate later binds the views, fills them from an existing note (id above 0) or from the draft
 * strings, and raises the keyboard. Saving sends text, visibility and the images as JSON to the
 * listener's onclickgBack, then dismisses, and every dismissal also reports text and image JSON
 * through onDismiss. Images come back in through putImg, and the full-screen icon flips
 * FullSCREEN_Y_N, which setScreen turns into a window size.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionNoteAddImgAdapter
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData

class PopNoteInput : AlertDialog, View.OnClickListener {
    lateinit var et_q_note: EditText
    lateinit var tv_save_all: TextView
    lateinit var tv_save_small: TextView
    lateinit var tv_title: TextView
    lateinit var iv_all_screen: ImageView
    lateinit var iv_back: ImageView //返回
    lateinit var tv_publish_type: TextView //发布类型
    lateinit var rv_add_img: RecyclerView
    lateinit var iv_add_img: ImageView //添加图片
    var themeResId = 0
    /**
     * 0 means the compact 250dp layout and 1 means full screen; setScreen reads it, and the
     * full-screen icon flips it.
     */
    var FullSCREEN_Y_N = 0
    var hintTxt: String = ""
    var edit_content: String = ""
    var edit_img: String = ""
    /**
     * Default used when no note is passed; onCreate fills the fields from this object only when
     * its id is above 0.
     */
    var questionNoteListData = QuestionNoteListData(0, 0, "", "", 0, "", 0, 0, "", "", "", 0, 0, 0)

    lateinit var popNotePushListener: PopNotePushListener
    /**
     * Handed to the image adapter in initRvImg; later code changes this list and then refreshes
     * the adapter.
     */
    var dataimgList = arrayListOf<HeaderBean>()
    var selectType = 2//0 私有  1 关注  2公开
    lateinit var questionNoteAddImgAdapter: QuestionNoteAddImgAdapter

    val mViewModel = QuestionAnswerPageViewModel()

    var isSubQuestion = false //是否是作答时候写笔记

    constructor(
        context: Context,
        mydata: QuestionNoteListData,
        themeResId: Int,
        popNotePushListener: PopNotePushListener

    ) : this(context, themeResId, popNotePushListener) {
        // Set after delegation but before onCreate, which Dialog runs on the first show, so the
        // prefill in onCreate sees this note.
        questionNoteListData = mydata

    }

    constructor(
        context: Context,
        isSubQuestion: Boolean,
        hintTxt: String,
        edit_content: String,
        edit_img: String,
        themeResId: Int,
        popNotePushListener: PopNotePushListener
    ) : this(context, themeResId, popNotePushListener) {
        this.hintTxt = hintTxt
        this.edit_content = edit_content
        this.edit_img = edit_img
        this.isSubQuestion = isSubQuestion
    }

    /**
     * Both other constructors delegate here; the theme id is also applied as the window animation
     * in onCreate.
     */
    constructor(
        context: Context, themeResId: Int,
        popNotePushListener: PopNotePushListener
    ) : super(context, themeResId) {
        this.themeResId = themeResId
        this.popNotePushListener = popNotePushListener
    }


    /**
     * Must run after rv_add_img is bound. The grid starts hidden, and the delete handler hides it
     * again once the list is empty, e.g. one image, delete tapped, size 0, grid GONE.
     */
    private fun initRvImg() {
        rv_add_img.visibility = View.GONE
        rv_add_img.layoutManager = GridLayoutManager(context, 3) //图片列表

        questionNoteAddImgAdapter =
            QuestionNoteAddImgAdapter(R.layout.adapter_note_edit_img) //图片adapter
        rv_add_img.adapter = questionNoteAddImgAdapter
        questionNoteAddImgAdapter.setNewInstance(dataimgList)
        questionNoteAddImgAdapter.addChildClickViewIds(R.id.iv_note_delete)
        questionNoteAddImgAdapter.setOnItemChildClickListener { adapter, view, position ->
            dataimgList.removeAt(position)
            if (dataimgList.size <= 0) {
                rv_add_img.visibility = View.GONE
            }
            questionNoteAddImgAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Every close path in this class ends here, so the keyboard is hidden before the window goes.
     */
    override fun dismiss() {
        //Hide the soft keyboard when the pop-up window is closed
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et_q_note.getWindowToken(), 0)
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                dismiss()
            }

            R.id.tv_save_all, R.id.tv_save_small -> {

                //Hide the soft keyboard when the pop-up window is closed
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et_q_note.getWindowToken(), 0)
                // Only exactly empty text counts as empty, so whitespace-only text still saves. In
                // answer mode an empty result is still reported as "", selectType and "[]" and the
                // dialog closes; in note mode the hint is shown as a toast and the dialog stays
                // open.
                if (et_q_note.getText()
                        .toString() == "" && dataimgList.size <= 0
                ) {
                    if (isSubQuestion) {
                        popNotePushListener.onclickgBack("", selectType, "[]")
                        dismiss()
                    } else {
                        android.widget.Toast.makeText(
                            context,
                            et_q_note.getHint()
                                .toString(),
                            android.widget.Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    return
                }

                // The images are serialized from the adapter's current data as a JSON array.
                var json = Gson().toJson(questionNoteAddImgAdapter.data)

                var content = et_q_note.text.toString()
                var type = selectType

                // The dismiss that follows also fires onDismiss, so a save reaches the listener
                // through both callbacks.
                popNotePushListener.onclickgBack(content, type, json)
                dismiss()

            }

            R.id.iv_add_img -> {
                //Hide the soft keyboard
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et_q_note.getWindowToken(), 0)
                // putImg is the way a chosen image is handed back into this dialog.
                popNotePushListener.onclickImg()
            }

            R.id.tv_publish_type -> {

                //发布动态列表
                XPopup.Builder(context)
                    .autoDismiss(false)
                    .asCustom(
                        PopNotePublishList(context, selectType,
                            object : PopNotePublishList.PopNotePushTypeListener {
                                override fun onclickgBack(type: Int?) {
                                    // Any value other than 0 or 1 gets the label for public, which
                                    // matches the default of 2.
                                    selectType = type!!
                                    if (selectType == 0) {
                                        tv_publish_type.text = "私密"
                                    } else if (selectType == 1) {
                                        tv_publish_type.text = "关注"
                                    } else {
                                        tv_publish_type.text = "公开"
                                    }

                                }
                            })
                    )
                    .show()


            }
        }
    }

    @SuppressLint("MissingInflatedId")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_question_note_edit)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // show() replaces this animation with R.style.popupAnimation after the dialog appears.
        window!!.setWindowAnimations(themeResId)
        window!!.setGravity(Gravity.BOTTOM)
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from the
        // EditText; clearing it lets the input method attach.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setCancelable(true)
        et_q_note = findViewById<EditText>(R.id.et_q_note)!!
        tv_save_all = findViewById<TextView>(R.id.tv_save_all)!!
        tv_title = findViewById<TextView>(R.id.tv_title)!!
        tv_save_small = findViewById<TextView>(R.id.tv_save_small)!!
        iv_all_screen = findViewById<ImageView>(R.id.iv_all_screen)!!
        iv_back = findViewById<ImageView>(R.id.iv_back)!!
        tv_publish_type = findViewById<TextView>(R.id.tv_publish_type)!!
        rv_add_img = findViewById<RecyclerView>(R.id.rv_add_img)!!
        iv_add_img = findViewById<ImageView>(R.id.iv_add_img)!!

        //添加图片的列表
        initRvImg()
        if (isSubQuestion) {
            tv_title.setText("我的答案")
        } else {
            tv_title.setText("笔记")
        }
        if (hintTxt.length > 0) et_q_note.setHint(hintTxt)
        iv_all_screen.setOnClickListener(View.OnClickListener { v: View? ->
            if (FullSCREEN_Y_N == 1) {
                FullSCREEN_Y_N = 0
            } else {
                FullSCREEN_Y_N = 1
            }
            setScreen()
        })
        iv_back.setOnClickListener(this)
        tv_publish_type.setOnClickListener(this)
        tv_save_small.setOnClickListener(this)
        tv_save_all.setOnClickListener(this)
        iv_add_img.setOnClickListener(this)
        // Applied once at start, so the dialog opens in the compact 250dp layout unless
        // FullSCREEN_Y_N was already 1.
        setScreen()
        //如果传过来的是已有笔记
        if (questionNoteListData.id > 0) {
            if (questionNoteListData.content != null && questionNoteListData.content.isNotEmpty()) {
                et_q_note.setText(questionNoteListData.content)
                //修改内容 光标定位到末尾！
                et_q_note.setSelection(questionNoteListData.content.length)
            }
            // The visibility saved on the note replaces the default, and its label uses the same
            // 0/1/other mapping as the picker.
            selectType = questionNoteListData.show_status
            tv_publish_type.text = if (selectType == 0) "私密" else if (selectType == 1) "关注" else "公开"
            if (questionNoteListData.img != null && questionNoteListData.img.isNotEmpty()) {
                rv_add_img.visibility = View.VISIBLE
                dataimgList.clear()
                dataimgList.addAll(
                    Gson().fromJson<Any>(questionNoteListData.img, ImgListType().getType()) as ArrayList<HeaderBean>)
                questionNoteAddImgAdapter!!.setList(dataimgList)
            }
        } else {
            // Draft path used when no saved note was passed; the single edit_img string is wrapped
            // into one HeaderBean.
            if (edit_content.length > 0 || edit_img.length > 0) {
                if (edit_content.length > 0) {
                    et_q_note.setText(edit_content)
                    et_q_note.setSelection(edit_content.length)
                }
                if (edit_img.length > 0) {
                    rv_add_img.visibility = View.VISIBLE
                    var imgdata = HeaderBean(0, edit_img, false, 0)
                    dataimgList.add(imgdata)
                    questionNoteAddImgAdapter.setList(dataimgList)
                }
            }

        }
        //Pop-up keyboard
        et_q_note.postDelayed({
            et_q_note.requestFocus()
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et_q_note, 1)
        }, 100)
        //dismiss 监听
        setOnDismissListener { dialog ->
            var json = Gson().toJson(dataimgList)
            popNotePushListener.onDismiss(et_q_note.text.toString(), json)
        }
    }

    /**
     * Replaces the list instead of appending, so only one image is kept: two calls leave just the
     * second image.
     */
    fun putImg(headerBean: HeaderBean) {
        rv_add_img.visibility = View.VISIBLE
        dataimgList.clear()
        dataimgList.add(headerBean)
        questionNoteAddImgAdapter!!.notifyDataSetChanged()
    }

    /**
     * Compact mode is 250dp high with a transparent container, the top bar hidden and the small
     * save button. Full mode is white with the top bar and large save button, sized to the screen,
     * then switched to MATCH_PARENT after 500 ms on the calling thread's looper.
     */
    fun setScreen() {
        if (FullSCREEN_Y_N == 0) {
            tv_save_all.visibility = View.GONE
            tv_save_small.visibility = View.VISIBLE
            iv_all_screen.visibility = View.VISIBLE
            iv_all_screen.setImageResource(R.mipmap.pop_note_screen_all)
            val llContainer =
                findViewById<LinearLayout>(R.id.ll_note_edit)
            llContainer?.setBackgroundColor(
                context.resources
                    .getColor(R.color.transparency)
            )
            val bottom_line =
                findViewById<View>(R.id.rl_note_edit_top)!!
            bottom_line.visibility = View.GONE
            val screenWidth = ScreenUtils.getScreenWidth(context)

            window!!.setLayout(
                screenWidth,
                ScreenUtils.dp2Pix(context, 250f)
            )
        } else {
            tv_save_all.visibility = View.VISIBLE
            tv_save_small.visibility = View.GONE
            val llContainer =
                findViewById<LinearLayout>(R.id.ll_note_edit)
            llContainer?.setBackgroundColor(
                context.resources
                    .getColor(R.color.white)
            )
            iv_all_screen.visibility = View.VISIBLE
            iv_all_screen.setImageResource(R.mipmap.pop_note_screen_exit)
            val bottom_line =
                findViewById<View>(R.id.rl_note_edit_top)!!
            bottom_line.visibility = View.VISIBLE
            window!!.setLayout(
                ScreenUtils.getScreenWidth(context),
                XPopupUtils.getScreenHeight(context)
            )

            Handler()
                .postDelayed({ window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) }, 500)
        }
    }

    override fun show() {
        // The first show runs onCreate inside super.show(), so the animation set after it
        // overrides the theme animation set there.
        super.show()
        window?.setWindowAnimations(R.style.popupAnimation)
    }

    /**
     * Subclassing the token keeps the generic element type available at runtime for Gson.
     */
    private class ImgListType : TypeToken<List<HeaderBean>>()

    /**
     * The host implements this to pick images, receive saved content and learn the state left on
     * close.
     */
    interface PopNotePushListener {
        fun onclickImg() //点击添加图片

        fun onclickgBack(
            content: String,
            selectType: Int,
            imgJson: String
        ) //返回提交
        fun onDismiss(
            content: String,
            imgJson: String
        ) //关闭回调
    }
}
