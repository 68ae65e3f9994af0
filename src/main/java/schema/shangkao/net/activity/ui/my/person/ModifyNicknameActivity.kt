/*
 * Lets the user edit either a nickname or a remark, picking the mode by whether the incoming
 * "name" extra contains "desc@Info", ignoring case. initViews sets the title, label, length cap
 * and hint for that mode and prefills the field with the marker removed. A watcher keeps a live
 * character count. The action-bar "保存" button and the keyboard Done action both go to
 * finishAvtivity, which checks the text and returns it to the caller.
 */
package schema.shangkao.net.activity.ui.my.person

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.editInputClick
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.databinding.ActivityModifyNicknameBinding

class ModifyNicknameActivity: BaseFrameActivity<ActivityModifyNicknameBinding, MyViewModel>() {

    override val mViewModel by viewModels<MyViewModel>()
    /**
     * Raw "name" extra, marker included; finishAvtivity reads it again to apply the same mode's
     * rules.
     */
    var name = ""

    override fun ActivityModifyNicknameBinding.initViews() {
        mActionBar?.show()
        mTvActionbarRight?.text = "保存"
        mTvActionbarRight?.visibility = View.VISIBLE
        mTvActionbarRight?.setOnClickListener {
            finishAvtivity()
        }


        name = intent?.extras?.getString("name").toString()

        // Example: "desc@InfoHello" gives remark mode, and the field shows "Hello".
        if (name.contains("desc@Info", true)) {
            mTxtActionbarTitle?.text = "设置备注"
            mViewBinding.tipstv.text = "备注信息："
            if (name.isNotEmpty()) {
                mViewBinding.tvNick.setText(name.replace("desc@Info", ""))
            }
            // LengthFilter stops typed input past 30 characters; nickname mode uses 12 instead.
            mViewBinding.tvNick.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
            mViewBinding.hinttv.text = "最多可输入30个字符"
        } else {
            mViewBinding.tipstv.text = "昵称："
            mTxtActionbarTitle?.text = "修改名字"
            if (name.isNotEmpty()) {
                mViewBinding.tvNick.setText(name)
            }
            mViewBinding.tvNick.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
            mViewBinding.hinttv.text = "2到12个字符，支持中文、数字、字母"
        }
        mViewBinding.tvNick.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // The count uses String.length, so "你好" shows "已输入2个字符".
            override fun afterTextChanged(editable: Editable?) {
                val s: String = editable.toString()
                mViewBinding.tvNumber.text = "已输入" + s.length.toString() + "个字符"

            }
        })
        // Done on the keyboard saves the same way as the action-bar button.
        mViewBinding.tvNick.editInputClick(EditorInfo.IME_ACTION_DONE) {
            finishAvtivity()
        }

    }

    fun finishAvtivity() {
        // Empty input is rejected here; the maximum length is capped by the input filter, and
        // the 2-character minimum in the hint is checked for nicknames below.
        if (mViewBinding.tvNick.text.toString().isEmpty()) {
            if (name.contains("desc@Info", true)) {
                toast("请输入备注信息")
            } else {
                toast("请输入昵称")
            }

            return
        }
        // Only nicknames have a minimum: "A" shows the toast and the screen stays open, while "AB"
        // passes.
        if (!name.contains("desc@Info", true) && mViewBinding.tvNick.text.toString().length < 2) {
            toast("2到12个字符，支持中文、数字、字母")
            return
        }
        // The returned text never carries the marker, and the caller reads it from the "name"
        // extra when the result is RESULT_OK.
        val intent = Intent()
        intent.putExtra("name", mViewBinding.tvNick.text.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * No observers or data requests; the screen works only from its intent extra.
     */
    override fun initObseve() {

    }

    override fun initRequestData() {

    }

}
