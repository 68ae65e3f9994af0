/*
 * Dialog listener whose confirm opens the system app-details settings screen for this app, while
 * cancel does nothing.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import schema.shangkao.net.widget.PopCommonCenter

class OpenAppSettingsDialogListener(private val activity: AnswerPageWebSortActivity) :
    PopCommonCenter.PopCommonCenterListener {
    override fun onClickConfirm() {
         val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
             // A package URI naming this app makes the settings screen show its own details.
             setData(Uri.fromParts("package", activity.packageName, null))
         }
        activity.startActivity(intent)
     }

    override fun onClickCancel() {}
}
