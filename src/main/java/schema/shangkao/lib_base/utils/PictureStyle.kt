package schema.shangkao.lib_base.utils

import android.content.Context
import com.luck.picture.lib.style.PictureSelectorStyle

/**
 * The look of the app's image pickers (PictureSelector.setSelectorUIStyle). The app gives them no
 * colours or art of their own, so this is PictureSelector's stock style, one place to change them.
 */
class PictureStyle(context: Context) : PictureSelectorStyle()
