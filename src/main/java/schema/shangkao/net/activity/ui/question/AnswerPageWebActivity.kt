package schema.shangkao.net.activity.ui.question

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.exoplayer2.ExoPlayer
import java.util.ArrayList
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding

/**
 * Answer-sheet page activity. Holds the state for the player, full-screen mode,
 * dragging, text-to-speech, list data, note editing and handlers.
 */
@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * Obtained through viewModels(), so it is created lazily on first access and kept across
     * configuration changes for this activity.
     */
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Built with a plain constructor, so this instance belongs to this activity object only and is
     * not kept when the activity is recreated.
     */
    private val mCommentModel = CommentViewModel()
    private var positionMain = 0
    private var positionSon = 0
    private var positionChildren = 0
    private var type = ""
    private var voiceType = ""
    private var category = ""
    /**
     * Reading any lateinit field in this class before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mylist: List<AnswerSheetData>
    private var identity_id = ""
    private var answerMode = ""
    private var isMaterials = false
    private var goto_answer_q_id = -1
    private var totalSize = 0
    private var subTitle = ""
    private var questionData: AnswerSheetData? = null
    private var editAnswer = ""
    private var noteContent = ""
    private var editImg = ""
    private var noteImg = ""
    lateinit var putnote: PopNoteInput
    private var chapter_id = ""
    private var chapterTitle = ""
    /**
     * All three handlers post to the main looper, so their runnables may touch views. Keeping them
     * separate lets removeCallbacksAndMessages clear one without dropping the others' posts.
     */
    private val handlerplay = Handler(Looper.getMainLooper())
    private val handler = Handler(Looper.getMainLooper())
    private var chapterList = ArrayList<FristBean>()
    private var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    private lateinit var textToSpeech: TextToSpeech
    private lateinit var seekBar: SeekBar
    private lateinit var tvCurrent: TextView
    private lateinit var tvDuration: TextView
    private lateinit var btnFullscreen: ImageButton
    private val handlerSpeech = Handler(Looper.getMainLooper())
    private var isFullscreen = false
    private var offsetX = 0f
    private var offsetY = 0f
    private var isDragging = false
    private lateinit var btnPlayPause: ImageButton
    private var finalX = 0f
    private lateinit var player: ExoPlayer
    private var fullscreenDialog: Dialog? = null
    private var miniParent: ViewGroup? = null// 缓存原始父布局
    private var miniIndexInParent = 0
}
