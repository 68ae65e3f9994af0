/*
 * A bottom sheet offers share targets for either a link or an image, with the choice made by
 * share_push_type. The share fields are filled through the secondary constructors or by assigning
 * them before a click. onCreate only wires the buttons. onClick reads the fields at click time,
 * calls the matching ShareUtil method on a new ShareUtil instance, and then closes the sheet.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import schema.shangkao.net.R
import schema.shangkao.net.utils.ShareUtil

/**
 * With only this constructor, imagePath, title, desc and shareUrl stay empty strings, so a type
 * "1" share passes empty values unless the caller assigns them first.
 */
class PopBottomShare(context: Context,var share_push_type:String): BottomPopupView(context),
    View.OnClickListener {

    var imagePath:String = ""
    var title = ""
    var desc = ""
    var shareUrl = ""

    /**
     * Sets only imagePath, which is the one field the type "3" image branches read.
     */
    constructor(context: Context,share_push_type:String,imagePath:String):this(context,share_push_type){
        this.imagePath = imagePath
    }

    /**
     * The share_url argument is stored in shareUrl. All four fields feed the type "1" link
     * branches.
     */
    constructor(context: Context,share_push_type:String,title:String,desc:String,share_url:String,imagePath:String):this(context,share_push_type){
        this.imagePath = imagePath
        this.title = title
        this.desc = desc
        this.shareUrl = share_url
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_bottom_share
    }

    override fun onCreate() {
        super.onCreate()

        val tv_share_img = findViewById<TextView>(R.id.tv_share_img)
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)

        // The image button is hidden and gets no click listener, so the four share buttons and
        // cancel are the only active controls.
        tv_share_img.visibility = View.GONE

        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_wx_circle).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_qq).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_wb).setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    // share_push_type: "1" shares a link, "2" does nothing, "3" shares an image
    override fun onClick(v: View) {
        // Every share branch calls dismiss() whatever the type. A value matching no branch, such
        // as "4", shares nothing and just closes the sheet.
        when(v.id){
                R.id.tv_share_wx -> {
                    // equals is an exact, case-sensitive match, so " 1" or "01" would fall through
                    // to dismiss() without sharing.
                    if (share_push_type.equals("1")) {
                        ShareUtil().shareUrlWx(activity,shareUrl, imagePath, title, desc)
                    }else if (share_push_type.equals("2")){

                    }else if (share_push_type.equals("3")){
                        ShareUtil().shareImgWx(activity,imagePath)
                    }
                    dismiss()
                }
                R.id.tv_share_wx_circle -> {
                    if (share_push_type.equals("1")) {
                        ShareUtil().shareUrlWxCircle(activity,shareUrl, imagePath, title, desc)
                    }else if (share_push_type.equals("2")){

                    }else if (share_push_type.equals("3")){
                        ShareUtil().shareImgWxCircle(activity,imagePath)
                    }
                    dismiss()
                }
                R.id.tv_share_qq -> {
                    if (share_push_type.equals("1")) {
                        ShareUtil().shareUrlQQ(activity,shareUrl, imagePath, title, desc)
                    }else if (share_push_type.equals("2")){

                    }else if (share_push_type.equals("3")){
                        ShareUtil().shareImgQQ(activity,imagePath)
                    }
                    dismiss()
                }
                R.id.tv_share_wb -> {
                    if (share_push_type.equals("1")) {
                        ShareUtil().shareUrlWb(activity,shareUrl, imagePath, title, desc)
                    }else if (share_push_type.equals("2")){

                    }else if (share_push_type.equals("3")){
                        ShareUtil().shareImgWb(activity,imagePath)
                    }
                    dismiss()
                }
                R.id.tv_cancel -> {
                    dismiss()
                }
        }
    }

}
