/*
 * Shows a bottom dialog where the user writes a note or an answer to a question, attaches images
 * and picks who can see it (0 private, 1 follow, 2 public), then passes the text, the visibility
 * and an image JSON array to a PopNotePushListener. A newInstance factory stores the theme, the
 * listener and any existing note, hint or draft in plain fields before the fragment is shown.
 * onCreate applies the theme, and onViewCreated binds the views, builds the image grid, fills in
 * the starting content and raises the keyboard. The image list is one mutable field shared by the
 * grid adapter, the delete handler, putImg and save. A corner icon switches between a 250dp panel
 * and a full-screen window through setScreen.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionNoteAddImgAdapter
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData

class PopBottomInput : DialogFragment(), View.OnClickListener {

    private lateinit var et_q_note: EditText
    private lateinit var tv_save_all: TextView
    private lateinit var tv_save_small: TextView
    private lateinit var iv_all_screen: ImageView
    private lateinit var iv_back: ImageView
    lateinit var tv_title: TextView
    private lateinit var tv_publish_type: TextView
    private lateinit var rv_add_img: RecyclerView
    private lateinit var iv_add_img: ImageView
    private lateinit var questionNoteAddImgAdapter: QuestionNoteAddImgAdapter

    private lateinit var popNotePushListener: PopNotePushListener
    private var themeResId = 0
    /**
     * The default has id 0, so onViewCreated treats the dialog as a new entry unless the factory
     * taking a QuestionNoteListData supplied a note with a positive id.
     */
    private var questionNoteListData = QuestionNoteListData(0, 0, "", "", 0, "", 0, 0, "", "", "", 0, 0, 0)
    /**
     * When true, the title shows the answer label, and an empty save is sent as a cleared answer
     * instead of showing a toast.
     */
    private var isSubQuestion = false//是否是我的答案
    private var hintTxt: String = ""
    private var edit_content: String = ""
    private var edit_img: String = ""
    /**
     * Starts at 0, so the first setScreen call in onViewCreated opens the compact panel.
     */
    private var FullSCREEN_Y_N = 0 //0 非全屏 1全屏
    /**
     * The delete handler and putImg change this list in place and then only notify the adapter, so
     * they rely on it being the same instance given to the adapter through setNewInstance. Any
     * reassignment, as in the existing-note branch, has to be handed to the adapter again.
     */
    private var dataimgList = ArrayList<HeaderBean>()
    private var selectType = 2//0私密 1关注 2 public

    private val mViewModel = QuestionAnswerPageViewModel()

    //-----------------------------------------显示图片---------------------------------------------------
    private fun initRvImg() {
        rv_add_img.visibility = View.GONE
        rv_add_img.layoutManager = GridLayoutManager(context, 3)
        questionNoteAddImgAdapter = QuestionNoteAddImgAdapter(R.layout.adapter_note_edit_img)
        rv_add_img.adapter = questionNoteAddImgAdapter
        questionNoteAddImgAdapter.setNewInstance(dataimgList)
        questionNoteAddImgAdapter.addChildClickViewIds(
            R.id.iv_note_delete
        )
        // Deleting the last remaining image hides the grid again: with one image listed, a delete
        // leaves size 0 and the grid goes GONE.
        questionNoteAddImgAdapter.setOnItemChildClickListener { adapter, view, position ->
            dataimgList.removeAt(position)
            val size = dataimgList.size
            if (size <= 0) rv_add_img.visibility = View.GONE
            questionNoteAddImgAdapter.notifyDataSetChanged()
        }
    }



    private fun showDismissToast(di: DialogInterface) {
        toast("消失监听")
    }

    /**
     * Compact mode (0) shows only the small save button, a transparent body and no top bar, and
     * sizes the window to screen width by 250dp, which the bottom gravity set in onStart pins to
     * the lower edge. Full mode (1) shows a white body and the top bar with the large save button,
     * and switches the icon to the exit image.
     */
    private fun setScreen() {
        if (FullSCREEN_Y_N == 0) {
            tv_save_all.visibility = View.GONE
            tv_save_small.visibility = View.VISIBLE
            iv_all_screen.visibility = View.VISIBLE
            iv_all_screen.setImageResource(R.mipmap.pop_note_screen_all)
            view?.findViewById<LinearLayout>(R.id.ll_note_edit)?.setBackgroundColor(requireContext().resources.getColor(R.color.transparency))
            view?.findViewById<View>(R.id.rl_note_edit_top)?.visibility = View.GONE
            dialog?.window?.setLayout(
                ScreenUtils.getScreenWidth(requireContext()),
                ScreenUtils.dp2Pix(requireContext(), 250f)
            )
        } else {
            tv_save_all.visibility = View.VISIBLE
            tv_save_small.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_note_edit)?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
            iv_all_screen.visibility = View.VISIBLE
            iv_all_screen.setImageResource(R.mipmap.pop_note_screen_exit)
            view?.findViewById<View>(R.id.rl_note_edit_top)?.visibility = View.VISIBLE
            // The window first takes the measured screen height, then half a second later switches
            // to -1 by -1, which is MATCH_PARENT in both directions.
            dialog?.window?.setLayout(ScreenUtils.getScreenWidth(requireContext()), XPopupUtils.getScreenHeight(requireContext()))
            Handler().postDelayed({ dialog?.window?.setLayout(-1, -1) }, 500)
        }
    }

    /**
     * Hides the keyboard before every explicit close, whether from the back icon or from either
     * save button. et_q_note is lateinit, so this may only run after onViewCreated.
     */
    override fun dismiss() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(
            et_q_note.windowToken, 0
        )
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> dismiss()
            R.id.iv_add_img -> {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    et_q_note.windowToken, 0
                )
                // Only the host reacts to this request; images come back into the dialog through
                // putImg.
                popNotePushListener.onclickImg()
            }
            R.id.tv_publish_type -> {
                // Opens the visibility list with the current selectType preselected. The callback
                // maps the returned value back to a label, and any value other than 0 or 1 is
                // shown as public. select!! throws if the list returns null.
                XPopup.Builder(requireContext()).autoDismiss(false).asCustom(PopNotePublishList(requireContext(), selectType,
                    object : PopNotePublishList.PopNotePushTypeListener {
                        override fun onclickgBack(select: Int?) {
                            selectType = select!!
                            if (selectType == 0) tv_publish_type.text = "私密"
                            else if (selectType == 1) tv_publish_type.text = "关注"
                            else tv_publish_type.text = "公开"
                        }
                    })
                ).show()
            }
            R.id.tv_save_all, R.id.tv_save_small -> {
                //保存数据，判断是否是我的答案
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    et_q_note.windowToken, 0
                )
                // With empty text and no images, answer mode sends an empty answer with "[]" for
                // images and closes the dialog. Note mode instead shows the hint text as a toast
                // and keeps the dialog open.
                if (et_q_note.text.toString() == "" && dataimgList.size <= 0) {
                    if (isSubQuestion) {
                        popNotePushListener.onclickgBack("", selectType, "[]")
                        dismiss()
                    } else Toast.makeText(context, et_q_note.hint.toString(), Toast.LENGTH_SHORT).show()
                    return
                }
                // The adapter's items are written as a JSON array of HeaderBean, the same shape
                // that onViewCreated parses back from an existing note's img field. A note with
                // text only yields "[]".
                val img_json = Gson().toJson(questionNoteAddImgAdapter.data)
                popNotePushListener.onclickgBack(et_q_note.text.toString(), selectType, img_json)
                dismiss()

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate;
        // themeResId is the value the factory stored.
        setStyle(STYLE_NORMAL, themeResId)
        // Rebuilt by the system (a rotation, say), it has lost its listener and note, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val width = ScreenUtils.getScreenWidth(requireContext())
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method, so the
        // keyboard can open for et_q_note.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog?.setCancelable(true)
        // Touching outside the dialog or pressing back cancels it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et_q_note = view.findViewById(R.id.et_q_note)
        tv_save_all = view.findViewById(R.id.tv_save_all)
        tv_save_small = view.findViewById(R.id.tv_save_small)
        iv_all_screen = view.findViewById(R.id.iv_all_screen)
        iv_back = view.findViewById(R.id.iv_back)
        tv_title = view.findViewById(R.id.tv_title)
        tv_publish_type = view.findViewById(R.id.tv_publish_type)
        rv_add_img = view.findViewById(R.id.rv_add_img)
        iv_add_img = view.findViewById(R.id.iv_add_img)
        // The adapter must exist before the content branches below use it.
        initRvImg()
        if (isSubQuestion) tv_title.text = "我的答案"
        else tv_title.text = "笔记"
        if (hintTxt.length > 0) et_q_note.hint = hintTxt

        iv_all_screen.setOnClickListener {
            FullSCREEN_Y_N = if (FullSCREEN_Y_N == 1) 0 else 1
            setScreen()
        }
        iv_back.setOnClickListener(this)
        tv_publish_type.setOnClickListener(this)
        tv_save_small.setOnClickListener(this)
        tv_save_all.setOnClickListener(this)
        iv_add_img.setOnClickListener(this)
        // Applies the starting mode held in FullSCREEN_Y_N.
        setScreen()


        // An existing note with a positive id takes priority over any draft: its content,
        // show_status and image JSON fill the form. Otherwise the draft text and a single draft
        // image path are used, if either was given.
        if (questionNoteListData != null && questionNoteListData.id > 0) {
            if (!questionNoteListData.content.isNullOrEmpty()) et_q_note.setText(questionNoteListData.content)
            selectType = questionNoteListData.show_status
            tv_publish_type.text = if (selectType == 0) "私密" else if (selectType == 1) "关注" else "公开"
            val imgs = questionNoteListData.img//json 数据
            if (!imgs.isNullOrEmpty()) {
                rv_add_img.visibility = View.VISIBLE
                val gson = Gson()
                val t = object : TypeToken<List<HeaderBean>>() {}.type
                // The type token makes Gson build HeaderBean elements. Gson backs a List type with
                // an ArrayList, which the declared ArrayList type relies on. The parsed list
                // replaces the field and is handed to the adapter, so later deletes and putImg act
                // on it.
                val obj: ArrayList<HeaderBean> = gson.fromJson<ArrayList<HeaderBean>>(imgs, t)
                dataimgList = obj
                questionNoteAddImgAdapter.setNewInstance(dataimgList)
            }
        } else {//存在笔记编辑内容就显示编辑内容
            if( edit_content.isNotEmpty()|| edit_img.isNotEmpty()){
                if(edit_content.isNotEmpty())et_q_note.setText(edit_content)
                if(edit_img.isNotEmpty()){
                    rv_add_img.visibility = View.VISIBLE
                    // A draft carries one image path, which is wrapped with zeroed numbers and a
                    // false flag.
                    val header = HeaderBean(0, edit_img, false, 0)
                    dataimgList.add(header)
                    questionNoteAddImgAdapter.setList(dataimgList)
                }
            }
        }
        //open keyboard
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open, then focuses the text field so that typing goes there.
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
        )
        et_q_note.requestFocus()
    }

    //--------------------------------------显示图片-----------------------------
    fun putImg(headerBean: HeaderBean){
        rv_add_img.visibility = View.VISIBLE
        dataimgList.clear()
        dataimgList.add(headerBean)
        questionNoteAddImgAdapter.notifyDataSetChanged()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pop_question_note_edit, container, false)
    }

    /**
     * Each factory sets fields directly on a new instance rather than through an arguments Bundle.
     * For this reason onCreate closes a copy that the system has recreated.
     */
    companion object {
        fun newInstance(
            context: Context,
            themeResId: Int,
            popNotePushListener: PopNotePushListener
        ): PopBottomInput {
            val bottomInput = PopBottomInput()
            bottomInput.themeResId = themeResId
            bottomInput.popNotePushListener = popNotePushListener
            return bottomInput
        }

        fun newInstance(
            context: Context,
            mydata: QuestionNoteListData,
            themeResId: Int,
            popNotePushListener: PopNotePushListener
        ): PopBottomInput {
            val bottomInput = PopBottomInput()
            bottomInput.themeResId = themeResId
            bottomInput.popNotePushListener = popNotePushListener
            bottomInput.questionNoteListData = mydata
            return bottomInput
        }

        fun newInstance(
            context: Context,
            hintTxt: String,
            themeResId: Int,
            popNotePushListener: PopNotePushListener
        ): PopBottomInput {
            val bottomInput = PopBottomInput()
            bottomInput.themeResId = themeResId
            bottomInput.popNotePushListener = popNotePushListener
            bottomInput.hintTxt = hintTxt
            return bottomInput
        }

        fun newInstance(
            context: Context,
            isSubQuestion: Boolean,
            hintTxt: String,
            edit_content: String,
            edit_img: String,
            themeResId: Int,
            popNotePushListener: PopNotePushListener
        ): PopBottomInput {
            val bottomInput = PopBottomInput()
            bottomInput.themeResId = themeResId
            bottomInput.popNotePushListener = popNotePushListener
            bottomInput.hintTxt = hintTxt
            bottomInput.edit_content = edit_content
            bottomInput.edit_img = edit_img
            bottomInput.isSubQuestion = isSubQuestion

            return bottomInput
        }
    }

    /**
     * onclickgBack receives the text, the visibility code 0, 1 or 2, and the image JSON array.
     * onclickImg asks the host to pick an image.
     */
    interface PopNotePushListener {
        fun onclickgBack(content: String, selectType: Int, imgJson: String)
        fun onclickImg()
    }
}
