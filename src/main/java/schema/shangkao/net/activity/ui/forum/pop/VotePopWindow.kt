/*
 * A bottom popup for editing a vote title and a list of option texts, which hands the result back
 * as JSON through block. onCreate does all the wiring. A quick adapter holds the option strings,
 * and a footer view appends new options until there are ten. Existing voteOption JSON pre-fills
 * the form; otherwise the form starts with two empty options. A global-layout listener resizes a
 * spacer above the submit button as the soft keyboard opens or closes. Submitting checks the title
 * and each option, builds the JSON and calls block before dismissing.
 */
package schema.shangkao.net.activity.ui.forum.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

/**
 * block receives the trimmed title and the full JSON string; the clear button instead passes two
 * empty strings.
 */
class VotePopWindow(context: Context, var voteOption: String, var block: (votetitle: String, voteData: String) -> Unit) : BottomPopupView(context) {
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var oneclick: TextView? = null
    private var titleEdit: EditText? = null
    private var add: TextView? = null
    private var recyviewId: RecyclerView? = null
    private var clearOption: TextView? = null
    private var view: View? = null
    private var animaView: View? = null
    private var moreimg: ImageView? = null
    private var closeImg: ImageView? = null
    private var editTextUniqueIdCounter = 0


    override fun onCreate() {
        super.onCreate()
        clearOption = findViewById(R.id.clearOption)
        closeImg = findViewById(R.id.closeImg)
        titleEdit = findViewById(R.id.titleEdit)
        moreimg = findViewById(R.id.moreimg)
        oneclick = findViewById(R.id.oneclick)
        animaView = findViewById(R.id.animaView)
        recyviewId = findViewById(R.id.recyviewId)
        recyviewId?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // The footer is inflated without a parent and kept in view so it can be removed at ten
        // options and attached again later.
        view = LayoutInflater.from(context).inflate(R.layout.layout_vote_foot, null)
        add = view?.findViewById(R.id.add)
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vote_item) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(helper: BaseViewHolder, itemBean: String) {
                val optionTv = helper.getView<TextView>(R.id.optionTv)
                // The label comes from the bound position plus one, so row 0 shows option 1;
                // labels only change when rows rebind.
                optionTv.text = "选项${helper.bindingAdapterPosition + 1}"
                val vdeleteimg = helper.getView<ImageView>(R.id.vdeleteimg)
                // The delete icon is only shown while more than two options exist, which keeps at
                // least two rows.
                if (adapter!!.data.size > 2){
                    vdeleteimg.visibility = View.VISIBLE
                }else{
                    vdeleteimg.visibility = View.GONE
                }
                vdeleteimg.setOnClickListener {
                    val adapterPosition = helper.bindingAdapterPosition
                    if (adapterPosition != -1) {
                        adapter?.removeAt(adapterPosition)
                        // When a removal leaves two options, a full rebind hides the delete icons
                        // that the remaining rows still show.
                        if (this.data.size <= 2) {
                            notifyDataSetChanged()
                        }
                        // This adds the footer back if it was dropped at the limit. For example,
                        // deleting one of ten options leaves nine, restores the footer and shows
                        // one slot remaining.
                        if (this.data.size < 10) {
                            if (adapter?.footerLayoutCount == 0) {
                                adapter?.setFooterView(view!!, 0)
                            }
                        }
                        add?.text = "添加选项（剩余${10 - adapter!!.data.size}个）"
                    }
                }
                val editText = helper.getView<EditText>(R.id.editView)
                // Rows are recycled, so the watcher from the previous binding, kept in the tag, is
                // removed before setText. Otherwise setText would fire that watcher and write this
                // text into the old row's slot.
                editText.clearFocus()
                if (editText.tag is TextWatcher) {
                    editText.removeTextChangedListener(editText.tag as TextWatcher)
                }
                editText.setText(itemBean)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        // Each callback moves the caret to the end of the text.
                        editText.setSelection(s.length)
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        editText.setSelection(s.length)
                    }

                    override fun afterTextChanged(s: Editable) {
                        editText.setSelection(s.length)
                        // The position is read when the edit happens rather than at bind time, so
                        // text lands in the right slot after deletions shift the rows.
                        val adapterPosition = helper.bindingAdapterPosition
                        if (adapterPosition != -1) {
                            if (adapterPosition < adapter?.data!!.size) {
                                // The text is written straight into the data list without a
                                // notify, so the row is not rebound while the user types.
                                adapter?.data!![adapterPosition] = s.toString()
                            }
                        }
                    }
                }
                editText.addTextChangedListener(watcher)
                editText.tag = watcher
            }
        }
        recyviewId?.adapter = adapter
        adapter?.setFooterView(view!!)
        // Tapping the footer appends an empty option. Going from 9 to 10 options removes the
        // footer and shows zero remaining.
        view?.setOnClickListener {
            adapter?.addData("")
            if (adapter!!.data.size >= 10) {
                adapter?.removeFooterView(view!!)
            }
            add?.text = "添加选项（剩余${10 - adapter!!.data.size}个）"
            adapter?.notifyDataSetChanged()
        }
        // Pre-fill path: a parse failure is printed and any options added before it stay. A
        // missing option array makes length() throw, and the catch takes it.
        if (voteOption.isNotEmpty()) {
            clearOption?.visibility = View.VISIBLE
            try {
                val jsonObject = JSONObject(voteOption)
                titleEdit?.setText(jsonObject.optString("title").toString())
                val length = jsonObject.optJSONArray("option").length()
                for (i in 0 until length) {
                    val toString = jsonObject.optJSONArray("option").optJSONObject(i).optString("name")
                    adapter?.addData(toString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Clearing empties voteOption and reports an empty title and empty data to block.
            clearOption?.setOnClickListener {
                voteOption = ""
                block("", "")
                dismiss()
            }

        } else {
            clearOption?.visibility = View.GONE
            adapter?.addData("")
            adapter?.addData("")
        }
        // The context must be an Activity here, or the cast throws.
        setKeyboardVisibilityListener(context as Activity, bottomPopupContainer,) { isKeyboardVisible, keyboardHeight ->
            if (isKeyboardVisible) {
                var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The spacer height is the keyboard height minus 68dp, and the spacer sits above
                // the submit button so content moves up over the keyboard.
                layoutParams.height = keyboardHeight - ScreenUtils.dp2Pix(context, 68f)
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.oneclick)
                animaView?.layoutParams = layoutParams
            } else {
                var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.height = 0
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.oneclick)
                animaView?.layoutParams = layoutParams
            }
        }
        oneclick?.setOnClickListener {
            // A blank title stops submission. Otherwise the first option equal to the empty string
            // shows a toast with its 1-based number and stops submission.
            if (titleEdit?.text.toString().trim().length == 0) {
                "请填写投票标题".toast()
                return@setOnClickListener
            } else {
                val data = adapter?.data
                if (!data.isNullOrEmpty()) {
                    adapter?.data?.forEachIndexed { index, s ->
                        if (s == "") {
                            "请填写第${index + 1}个选项的内容".toast()
                            return@setOnClickListener
                        }
                    }
                }
            }
            val jsonObject = JSONObject()
            jsonObject.put("title", titleEdit?.text.toString().trim())
            val jsonarray = JSONArray()
            // Each option's id is its 1-based index as a string. For example, options A and B
            // become [{"id":"1","name":"A"},{"id":"2","name":"B"}].
            adapter?.data?.forEachIndexed { index, s ->
                val jsonobject = JSONObject()
                jsonobject.put("id", (index + 1).toString())
                jsonobject.put("name", adapter?.data?.get(index))
                jsonarray.put(jsonobject)
            }
            jsonObject.put("option", jsonarray)
            // The title passed to block is read back from the JSON, so it is the trimmed text.
            block(jsonObject.optString("title"), jsonObject.toString())
            dismiss()
        }
        closeImg?.setOnClickListener {
            dismiss()
        }

        // After the first layout the title is made non-focusable, so it does not take focus on its
        // own.
        titleEdit?.post {
            titleEdit?.isFocusable = false
            titleEdit?.isFocusableInTouchMode = false
        }

        // A tap makes the title focusable again, focuses it and asks the input method to show the
        // keyboard.
        titleEdit?.setOnClickListener {
            titleEdit?.isFocusable = true
            titleEdit?.isFocusableInTouchMode = true
            titleEdit?.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(titleEdit, 0)
        }

        moreimg?.setOnClickListener {
        }

    }
    /**
     * Keyboard state is inferred from how far the visible frame's bottom sits above the root
     * view's height; more than 15% counts as open. For example, a height of 2000 and a bottom of
     * 1200 give 800, which is above 300, so the keyboard is reported open with 800.
     * wasKeyboardOpen limits the callback to real transitions, not every layout pass.
     */
    fun setKeyboardVisibilityListener(
        activity: Activity,
        rootView: View,
        onKeyboardVisibilityChanged: (Boolean, Int) -> Unit,
    ) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            private var wasKeyboardOpen = false
            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.rootView.height
                val keypadHeight = screenHeight - rect.bottom
                val isKeyboardOpen = keypadHeight > screenHeight * 0.15 // 判断键盘是否可见的阈值
                if (isKeyboardOpen && !wasKeyboardOpen) {
                    // 键盘打开
                    onKeyboardVisibilityChanged(true, keypadHeight)
                } else if (!isKeyboardOpen && wasKeyboardOpen) {
                    // 键盘关闭
                    onKeyboardVisibilityChanged(false, 0)
                }
                wasKeyboardOpen = isKeyboardOpen
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_vote_pop
    }

    override fun getPopupHeight(): Int {
        // Integer division runs first, so a screen height of 2340 gives 468 × 4 = 1872 pixels.
        return ScreenUtils.getScreenHeight(context) / 5  * 4
    }

}
