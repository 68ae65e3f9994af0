package schema.shangkao.net.activity.ui.question

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.R
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    TextToSpeech.OnInitListener, View.OnClickListener {

    private val handlerplay = Handler(Looper.getMainLooper())
    private var isFullscreen = false

    private var answerMode: String = ""
    private lateinit var player: ExoPlayer
    private lateinit var btnPlayPause: ImageButton
    private lateinit var btnFullscreen: ImageButton
    private lateinit var seekBar: SeekBar
    private lateinit var tvCurrent: TextView
    private lateinit var tvDuration: TextView

    /**
     * 初始化视频播放和UI元素
     */
    private fun initVideoPlayer(videoUrl: String) {

        mViewBinding.miniContainer.setVisibility(View.VISIBLE)
        mViewBinding.playerView.setUseController(true)


// 初始化播放器
        player = ExoPlayer.Builder(this).build().apply {
            mViewBinding.playerView.player = this
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }

        // 初始化UI元素
        btnPlayPause = mViewBinding.playerView.findViewById(R.id.btn_play_pause)
        btnFullscreen = mViewBinding.playerView.findViewById(R.id.btn_fullscreen)
        seekBar = mViewBinding.playerView.findViewById(R.id.seekbar)
        tvCurrent = mViewBinding.playerView.findViewById(R.id.tv_current)
        tvDuration = mViewBinding.playerView.findViewById(R.id.tv_duration)

        // 播放/暂停按钮
        btnPlayPause.setOnClickListener {
            if (player.isPlaying) {
                player.pause()
            } else {
                player.play()
            }
            // Refreshes the icon at once instead of waiting for the next timer tick.
            updatePlayPauseIcon()
        }

        // 全屏按钮
        btnFullscreen.setOnClickListener {
            updateFullscreenIcon()
            if (isFullscreen) {
                exitFullscreen()
            } else {
                enterFullscreen()
            }
        }

        // 进度条拖动
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var userTouch = false

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. The timer's own progress updates come in with
                // fromUser false, so they cannot loop back into seekTo.
                if (fromUser) {
                    // The seek bar runs 0–100 as a percentage of the duration. Multiplying before
                    // dividing keeps precision: progress 25 of a 200000 ms video seeks to 50000
                    // ms.
                    val newPosition = (progress.toLong() * player.duration) / 100
                    player.seekTo(newPosition)
                    tvCurrent.text = formatTime(newPosition)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                userTouch = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                userTouch = false
            }
        })

        // 定时更新进度条
        handlerplay.post(object : Runnable {
            override fun run() {
                val duration = player.duration
                // The duration is not a positive length until the media is loaded. This guard also
                // keeps the division below from dividing by zero.
                if (duration > 0) {
                    val currentPosition = player.currentPosition
                    // For example, 30000 ms played of 120000 ms gives progress 25.
                    val progress = (currentPosition * 100) / duration
                    seekBar.progress = progress.toInt()
                    tvCurrent.text = formatTime(currentPosition)
                    tvDuration.text = formatTime(duration)
                }
                updatePlayPauseIcon()
                // Re-posts itself every 500 ms, so the bar, times and icon refresh about twice a
                // second.
                handler.postDelayed(this, 500)
            }
        })

        // 监听播放完成事件
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    // At the end, rewinds and pauses so the next play starts from the beginning.
                    player.seekTo(0)   // 回到起点
                    player.pause()     // 播放完后暂停
                }
            }
        })
    }


    private fun onSubmitClick(v: View) {
        // Only "test" mode checks for unanswered questions before submitting. Every other mode
        // goes straight to staticDataGo.
        if (answerMode.equals("test")) {
            //算一下判断没有
            var unUserAnswerCount = 0  //已作答或含非0类型选项的题目数量
            var countQuestion = 0 //总题量
            for (index in mylist.indices) {
                // 如果有子题
                if (mylist[index]!!.sonQuestion != null && mylist[index]!!.sonQuestion?.isEmpty() == false && mylist[index]!!.sonQuestion!!.size > 0) {
                    for (index1 in 0 until mylist[index]!!.sonQuestion!!.size) {
                        countQuestion++

                        // 未作答且选项类型全为0的子题不计入
                        if (mylist[index]!!.sonQuestion!![index1]!!.userAnswerData == null
                            && mylist[index]!!.sonQuestion!![index1]!!.option.none { it!!.type != 0 }) {
                            continue
                        }
                        unUserAnswerCount++
                    }
                } else {
                    countQuestion++
                    // question
                    if (mylist[index]!!.userAnswerData == null || mylist[index]!!.userAnswerData!!.answer!!.isEmpty()) {
                        // 未作答且选项类型全为0的题不计入
                        if (mylist[index].option.none { it!!.type != 0 }) {
                            continue
                        }
                    }
                    unUserAnswerCount++
                }
            }

            // The difference is the number skipped above. For example, 10 questions with 7 counted
            // shows "3题未做".
            if (countQuestion - unUserAnswerCount > 0) {

                var questionNeverAnswer = countQuestion - unUserAnswerCount
                val em = PopCommonCenter(
                    this,
                    "温馨提示",
                    "您还有<big>" + questionNeverAnswer + "</big>题未做",
                    "是否确定交卷",
                    "继续答题",
                    "交卷",
                    SubmitPopListener(this)
                )
                XPopup.Builder(this).autoDismiss(false).asCustom(em).show()
            } else {
                // Nothing is left unanswered, so it submits without asking.
                pushAnswer(false)
            }
        } else {
            staticDataGo()
        }
    }
}
