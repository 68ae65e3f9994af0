/*
 * Logs text-to-speech utterance progress at error level under tag dfl; only onDone includes the
 * utterance id, and nothing else happens.
 */
package schema.shangkao.net.activity.ui.comment

import android.speech.tts.UtteranceProgressListener
import android.util.Log

class PlayStartListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        Log.e("dfl", "onStart: ")
    }

    override fun onDone(utteranceId: String?) {
        Log.e("dfl", "onDone: $utteranceId")
    }

    override fun onError(utteranceId: String?) {
        Log.e("dfl", "onError: ")
    }
}
