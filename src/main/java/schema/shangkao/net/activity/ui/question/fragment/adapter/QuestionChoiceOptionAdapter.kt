/*
 * Adapter that binds each answer option of a question: it shows an optional picture that opens a
 * full-screen viewer on tap, the option key with its text, and a key icon picked from the option's
 * type and the adapter's answer settings. The three settings are plain public vars read on every
 * bind, so a caller can change them and rebind. An empty answerMode turns off all icon choosing.
 */
package schema.shangkao.net.activity.ui.question.fragment.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.OptionData

/**
 * answer is a string of option keys matched by substring, so answer "AC" marks options A and C;
 * is_right equal to 2 switches type-0 options into the graded icons.
 */
class QuestionChoiceOptionAdapter(private val layoutRes: Int, var answerMode: String,var answer: String,var is_right: Int) :
    BaseQuickAdapter<OptionData, BaseViewHolder>(layoutRes) {

    /**
     * An empty answerMode means convert never sets the key icon, so the layout's own icon is used.
     */
    constructor(layoutRes: Int) : this(layoutRes, "", "")

    /**
     * is_right of -1 never equals 2, so type-0 options use the memory or blank icons.
     */
    constructor(layoutRes: Int, answerMode: String, answer: String) : this(layoutRes, answerMode, answer, -1)

    override fun convert(holder: BaseViewHolder, item: OptionData) {
        val imageView: ImageView = holder.getView(R.id.iv_option_img)
        // The image is hidden as well as shown, because a recycled holder may still be visible
        // from an earlier option that had a picture.
        if (item.image.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            // The full URL is the stored image base (or the built-in default when none is stored),
            // a slash, then the option's image path.
            GlideEngine.createGlideEngine().loadImage(context, SpUtils.getString("ImageurlDefault","http://images.example")+"/"+item.image!!,imageView)
            imageView.setOnClickListener {
                val list: MutableList<Any> = ArrayList()
                list.add(SpUtils.getString("ImageurlDefault","http://images.example")+"/"+item.image!!)
                // The viewer gets a one-item list at index 0 and this ImageView as its source
                // view; the update listener is empty, so the source view is not updated when the
                // viewer changes.
                XPopup.Builder(context)
                    .asImageViewer(imageView, 0, list, OnSrcViewUpdateListener { popupView, position -> }, SmartGlideImageLoader(false, 0))
                    .show()
            }
        }
        // A key of A and a title of X show as "A.X".
        holder.setText(R.id.tv_option_content, item.key.toString() + "." + item.title)
        if(answerMode.isNotEmpty()){
            // Types 1 to 4 each have a fixed icon whatever the answer is, type 0 depends on answer
            // and is_right, and any other value leaves the icon as it was.
            when(item.type){
                0->{
                    if(is_right==2) { //已对错
                      if(answer.contains(item.key.toString())){
                          holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_right)
                      }else{
                          holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_no_choice)
                      }
                    }else{
                        if( answerMode == "memory" && answer.contains(item.key.toString())){
                            holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_recite) //背答案
                        }else{
                            holder.setImageResource(R.id.iv_option_key,R.mipmap.question_option_no_choice)//无底色
                        }
                    }
                }
                1->{
                    holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_no_commit) //不提交
                }
                2->{
                    holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_right)//对
                }
                3->{
                    holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_error)//错
                }
                4->{
                    holder.setImageResource(R.id.iv_option_key, R.mipmap.question_option_forget)//忘记
                }
            }
        }

    }
}
