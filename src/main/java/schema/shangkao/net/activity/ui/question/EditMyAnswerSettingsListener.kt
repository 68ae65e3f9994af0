/*
 * Popup listener: confirm opens this app's system details settings screen, and cancel does
 * nothing.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import schema.shangkao.net.widget.PopCommonCenter

class EditMyAnswerSettingsListener(val activity: AnswerPageWebActivity) : PopCommonCenter.PopCommonCenterListener {

    override fun onClickConfirm() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI selects which app's details page Settings shows.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun onClickCancel() {
    }
}
