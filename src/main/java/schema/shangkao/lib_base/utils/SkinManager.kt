package schema.shangkao.lib_base.utils

import android.app.Activity

/**
 * 换肤: called by BaseFrameActivity before super.onCreate, the one point where a theme can still
 * be set. The app ships a single skin, so every screen keeps the theme its manifest gives it.
 */
object SkinManager {

    fun onActivityCreateSetSkin(activity: Activity) {
    }
}
