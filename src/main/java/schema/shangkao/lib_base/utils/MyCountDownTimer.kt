package schema.shangkao.lib_base.utils

import android.os.CountDownTimer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Counts down once a second to [endTime] ("yyyy-MM-dd HH:mm:ss", device time zone), giving the time
 * left as days, hours, minutes and seconds; a time already past finishes at once.
 */
class MyCountDownTimer(
    private val endTime: String,
    private val onTick: (days: Long, hours: Long, minutes: Long, seconds: Long) -> Unit,
    private val onFinish: () -> Unit
) {

    /** The time left as one "HH:mm:ss" text, the hours counting whole days too. */
    constructor(endTime: String, onTick: (String) -> Unit, onFinish: () -> Unit) : this(
        endTime,
        { days, hours, minutes, seconds ->
            onTick(String.format(Locale.US, "%02d:%02d:%02d", days * 24 + hours, minutes, seconds))
        },
        onFinish
    )

    private var timer: CountDownTimer? = null

    fun start() {
        timer?.cancel()
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(endTime)!!.time
        timer = object : CountDownTimer(end - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                this@MyCountDownTimer.onTick(seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
            }

            override fun onFinish() {
                this@MyCountDownTimer.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
