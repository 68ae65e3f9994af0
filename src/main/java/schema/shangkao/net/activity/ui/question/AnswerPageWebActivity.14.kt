package schema.shangkao.net.activity.ui.question

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import com.luck.picture.lib.thread.PictureThreadUtils
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.OptionData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.OssUpFileCallBack

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
   View.OnClickListener, TextToSpeech.OnInitListener {

    var identity_id:String = ""
    var type:String = ""
    var voiceType:String = ""
    var category:String = ""
    var chapter_id:String = ""
    var answerMode:String = ""
    var subTitle:String = ""
    var editAnswer:String = ""
    var editImg:String = ""

    var chapterList: ArrayList<FristBean> = ArrayList()
    var aigcRecordList: ArrayList<AigcQuestionRecordData> = ArrayList()

    var questionData : AnswerSheetData?=null
    var isMaterials = false

    override val mViewModel: QuestionSheetViewModel by viewModels<QuestionSheetViewModel>()
    protected open fun getQuestionViewModel(): QuestionSheetViewModel {
        return mViewModel
    }

    //    上一题  下一题 题目序号
    var positionMain = 0
    var positionSon = 0
    var positionChildren = 0
    var totalSize = 0

    var noteImg:String=""
    var noteContent:String=""

    lateinit var mylist: MutableList<AnswerSheetData>

    lateinit var putnote: PopNoteInput
    var goto_answer_q_id = 0;


    /**
     * Back is routed to gotoAnswer; super.onBackPressed is not called here.
     */
    override fun onBackPressed() {
        gotoAnswer()
    }


    fun upImage(b:Int,c:Int,path:String){
        ShangKaoApplication().ossUpFile(
            path,
            object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {
                    // Only a finished upload (progress 100) adds the image, and putImg is posted
                    // to the UI thread whichever thread reports progress.
                    if (upProgress == 100) {
                        PictureThreadUtils.runOnUiThread {
                            if(putnote!=null){
                                // 创建新的 HeaderBean
                                val bean = HeaderBean(b, upPath, false, c)
                                putnote?.putImg(bean)
                            }
                        }

                    }
                }
            })
    }

    override fun initRequestData() {

    }

    class WebAppInterface(val handlerweb: Handler) {

        @JavascriptInterface
        fun callBackValue(value:String) {
            Log.e("DFL", "Value from callBackValue: $value")

            // JavascriptInterface methods run on a WebView background thread; sending the value as
            // a Message hands it to the handler's own looper. what is left at 0.
            val msg = Message()
            msg.obj = value
            handlerweb.sendMessage(msg)
        }
    }


    private inner class TouchListener : View.OnTouchListener {
        private val screenWidth = resources.displayMetrics.widthPixels

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    offsetX = event.rawX - view.x
                    offsetY = event.rawY - view.y
                    // 初始化拖动状态
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 计算新位置（相对坐标）
                    val newX = event.rawX - offsetX
                    val newY = event.rawY - offsetY

                    // 判断是否移动足够距离，才算拖动
                    if (Math.abs(event.rawX - view.x - offsetX) > 5 ||
                        Math.abs(event.rawY - view.y - offsetY) > 5
                    ) {
                        isDragging = true
                    }

                    // 确保视图不会移出父布局范围
                    val maxX = mViewBinding.rlMainAnswer.width - view.width.toFloat()
                    val maxY = mViewBinding.rlMainAnswer.height - view.height.toFloat()

                    // 应用边界限制
                    val clampedX = newX.coerceIn(0f, maxX)
                    val clampedY = newY.coerceIn(0f, maxY)

                    // 更新视图位置
                    view.x=clampedX
                    view.y=clampedY
                }

                MotionEvent.ACTION_UP -> {
                    finalX = view.x
                    // 松手后吸附到较近的左右边缘
                    val targetX: Float
                    // Snap side is chosen from the view's center against the screen's center, with
                    // integer halves; e.g. screenWidth 1080, width 120, finalX 500: 500 + 60 = 560
                    // > 540, so it slides to 960, otherwise to 0. Snapping uses the screen width,
                    // not the width of rlMainAnswer.
                    if (finalX + view.width / 2 > screenWidth / 2) {
                        targetX = (screenWidth - view.width).toFloat()
                    } else {
                        targetX = 0f
                    }
                    view.animate().x(targetX).setDuration(200).start()

                    // 判断是否应该触发子点击事件
                    if (!isDragging) {
                        // 不是拖动操作，执行点击逻辑
                        handleChildClick(event)
                    }
                }
            }
            // Every event is consumed, so taps reach AigcInfoActivity only through
            // handleChildClick on ACTION_UP. ACTION_CANCEL is not handled, so no snap happens
            // then.
            return true
        }

        private fun handleChildClick(event: MotionEvent) {
            stopSpeech()
            val intent = Intent(
                this@AnswerPageWebActivity,
                AigcInfoActivity::class.java
            )

            // questionData must be set and positionMain a valid index into mylist before a tap, or
            // these calls throw.
            intent.putExtra("question_id", questionData!!.question_id.toString())
            intent.putExtra("parent_id", questionData!!.parent_id)
            intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
            intent.putExtra("identity_id", questionData!!.identity_id.toString())

            val questionInfo = StringBuilder()
            questionInfo.append("这是一个" + mylist[positionMain].type_str + "。")
            // parent_id 大于 0 时附上材料内容
            if (!questionData!!.parent_id.isNullOrEmpty() && questionData!!.parent_id!!.toInt() > 0) {
                questionInfo.append("请根据以下材料提供详细的解答：\n")
                questionInfo.append("\n")
                questionInfo.append("材料：" + mylist[positionMain].material)
                questionInfo.append("\n")

                // With material, only types 27 and 29 add the question title; any other type sends
                // the material alone.
                if (mylist[positionMain].type == 27) {
                    questionInfo.append("请选出合适" + questionData!!.title + "空处的选项")
                } else if (mylist[positionMain].type == 29) {
                    questionInfo.append("问题：")
                    questionInfo.append("\n")
                    questionInfo.append(questionData!!.title)
                }
            } else {
                if (mylist[positionMain].type == 27) {
                    questionInfo.append("请选出合适" + questionData!!.title + "空处的选项")
                } else if (mylist[positionMain].type == 29) {
                    questionInfo.append("问题：")
                    questionInfo.append("\n")
                    questionInfo.append(questionData!!.title)
                } else if (mylist[positionMain].type == 34) {
                    questionInfo.append("请翻译以下内容：")
                    questionInfo.append("\n")
                    questionInfo.append("原文：" + questionData!!.title)
                } else if (mylist[positionMain].type == 28) {
                    questionInfo.append("请根据以下提示撰写一篇短文，")
                    questionInfo.append("\n")
                    questionInfo.append("具体要求：" + questionData!!.title)
                } else {
                    questionInfo.append("这道题的正确答案是什么，并给出详细解析。")
                    questionInfo.append("\n")
                    questionInfo.append("题目：" + questionData!!.title)
                }
            }

            questionInfo.append("\n")
            // Each option becomes a "key.title" line; trim below drops the final newline.
            for (i in 0..<questionData!!.option.size) {
                questionInfo.append(questionData!!.option.get(i).key+ "." +questionData!!.option.get(i).title)
                questionInfo.append("\n")
            }


            intent.putExtra("questionInfo", questionInfo.trim().toString())

            startActivity(intent)
        }
    }

    private var offsetX = 0f
    private var offsetY = 0f
    private var isDragging = false
    private var finalX = 0f
}
