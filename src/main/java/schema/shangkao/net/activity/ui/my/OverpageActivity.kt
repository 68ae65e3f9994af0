/*
 * Handles an incoming link intent. It reads the URI's query as JSON and takes its "type" and
 * "message_info" values. When no other activity is open it starts the splash screen, then hands
 * both values to adsGotoActivity and finishes. The intent is read in onResume, and onNewIntent
 * stores each new one first, so a reused instance acts on the latest link.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.splash.SplashActivity
import schema.shangkao.net.utils.adsGotoActivity

class OverpageActivity : AppCompatActivity() {
    private fun getIntentData(intent1: Intent?) {
        if (intent1 == null) return
        try {

            val data = intent1!!.data ?: return

            val message = data.toString()
            Log.e(
                    "这是回调收到的消息",
                    message
            )
            // Every "$" is removed, and the rest must parse as a JSON object; otherwise the catch
            // only finishes.
            val query = data.encodedQuery.toString().replace("\$", "")
            val jsonObject = JSONObject(query)
            val and_type = jsonObject.optString("type")
            val message_info=jsonObject.optString("message_info")
            // Launch the app first when this is the only activity on the stack
            if (ActivityStackManage.backToActivityNum() > 1) {

            } else {
                startActivity(Intent(this,SplashActivity::class.java))

            }
            adsGotoActivity(this,and_type,message_info)
            finish()
        }catch (e:Exception){
            e.printStackTrace()
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overpage)
    }
    override fun onNewIntent(intent1: Intent?) {
        super.onNewIntent(intent1)
        setIntent(intent1)

    }

    override fun onResume() {
        super.onResume()
        getIntentData(intent)
    }
}
