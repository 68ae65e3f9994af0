/*
 * Handles the buttons of the common center popup: confirm opens the system app-details settings
 * page for this app's package, and cancel does nothing. The fragment must be attached when confirm
 * is clicked, because its activity is dereferenced with !!.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import schema.shangkao.net.widget.PopCommonCenter.PopCommonCenterListener

class PopCommonCenterImgListener(private val fragment: QuestionChoiceFragment) : PopCommonCenterListener {
    override fun onClickConfirm() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        val uri = Uri.fromParts("package", fragment.activity!!.packageName, null);
        intent.setData(uri);
        fragment.startActivity(intent);
    }

    override fun onClickCancel() {

    }
}
