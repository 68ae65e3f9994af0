/*
 * Dialog listener that sends the user to this app's system details settings screen on confirm and
 * ignores cancel.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import schema.shangkao.net.widget.PopCommonCenter

class OpenAppSettingsListener(private val activity: AnswerPageWebSortActivity) :
    PopCommonCenter.PopCommonCenterListener {
    override fun onClickConfirm() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package scheme with the app's own name selects which app's details appear.
            setData(Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
    override fun onClickCancel() {}

}
