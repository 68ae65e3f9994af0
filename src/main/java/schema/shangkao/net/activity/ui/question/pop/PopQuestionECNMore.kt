/*
 * Bottom sheet with an export action, a cancel action and an on/off switch that mirrors a stored
 * "clear_question" flag. onCreate reads the flag to set the switch, then wires the switch and both
 * text buttons. Each user choice goes to the caller's PopECNMoreListener, which decides what
 * export or removal actually does. Only cancel and export close the sheet; flipping the switch
 * leaves it open.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R

class PopQuestionECNMore(
    context: Context,
    var popECNMoreListener: PopECNMoreListener
) :
    BottomPopupView(context),
    View.OnClickListener {

                interface PopECNMoreListener {
                    fun onclickExport()
                    /**
                     * Gets "1" when the switch is turned on and "2" when it is turned off; this
                     * popup does not store the value itself.
                     */
                    fun onclickRemove(clear_question:String)
                }

                override fun onClick(v: View) {
                    when (v.id) {
                        R.id.tv_pop_ecn_cancel -> {
                            dismiss()
                        }
                        R.id.tv_pop_ecn_export -> {
                            // The listener runs before dismiss, while the popup is still showing.
                            popECNMoreListener.onclickExport()
                            dismiss()
                        }
                    }
                }

                override fun onCreate() {
                    super.onCreate()
                    // Any stored value other than "1" shows the switch off, including the "2"
                    // default used when nothing is stored.
                    val clear_question = SpUtils.getString("clear_question","2")
                    val switch: Switch = findViewById(R.id.switch_remove)
                    switch.isChecked = clear_question == "1"
                    // Attached after isChecked is set, so the initial state loaded from storage is
                    // not reported back to the listener.
                    switch.setOnCheckedChangeListener { buttonView, isChecked ->
                        if(isChecked){
                            popECNMoreListener.onclickRemove("1")
                        }else{
                            popECNMoreListener.onclickRemove("2")
                        }
                    }

                    val tv_pop_ecn_export = findViewById<TextView>(R.id.tv_pop_ecn_export)
                    findViewById<TextView>(R.id.tv_pop_ecn_cancel).setOnClickListener(this)
                    tv_pop_ecn_export.setOnClickListener(this)
                }

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_q_ecn_more
                }

                override fun getMaxHeight(): Int {
                    // Caps the sheet 10 pixels short of the app height reported by XPopupUtils.
                    return XPopupUtils.getAppHeight(context) - 10
                }

                override fun onConfigurationChanged(newConfig: Configuration?) {
                    super.onConfigurationChanged(newConfig)
                }

            }
