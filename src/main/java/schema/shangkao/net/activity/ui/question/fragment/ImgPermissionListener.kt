/*
 * Listens to a confirm/cancel popup. Confirm opens the system settings page for this app so the
 * user can grant permissions. Cancel does nothing.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import schema.shangkao.net.widget.PopCommonCenter

class ImgPermissionListener(private val fragment: QuestionSubjectiveFragment) : PopCommonCenter.PopCommonCenterListener {

    override fun onClickConfirm() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI selects this app's page; activity!! throws if the fragment is detached.
        intent.data = Uri.fromParts("package", fragment.activity!!.packageName, null)
        fragment.startActivity(intent)
    }

    override fun onClickCancel() {
    }

}
