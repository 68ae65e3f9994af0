/*
 * Shows a description screen with highlighted text and a sample video played through the Jzvd
 * player. Back presses go to the player before the activity, and pausing releases every player.
 * The view model is created lazily by the viewModels() delegate and handed to the base class
 * through mViewModel.
 */
package schema.shangkao.net.activity.ui.question

import android.text.Html
import androidx.activity.viewModels
import cn.jzvd.Jzvd
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.R
import schema.shangkao.net.databinding.ActivityManMachinePcBinding

class ManMachinePCActivity : BaseFrameActivity<ActivityManMachinePcBinding, QuestionSheetViewModel>() {

      private val sheetViewModel: QuestionSheetViewModel by viewModels()

      override fun onBackPressed() {
            // When Jzvd consumes the back press, for example to leave full screen, the activity
            // stays open.
            if (Jzvd.backPress()) {
                  return
            }
            super.onBackPressed()
      }
      override fun onPause() {
            super.onPause()
            // Releasing all players here stops playback once the screen leaves the foreground.
            Jzvd.releaseAllVideos()
      }
      override fun ActivityManMachinePcBinding.initViews() {

            mActionBar!!.show()
            mTxtActionbarTitle!!.text="电脑端人机对话说明"
            // Html.fromHtml turns the font tag into colored spans, so only the middle sentence
            // shows in the highlight color.
            viewBinding.tvPcDesc.text= Html.fromHtml("手机端无法完全还原人机对话考场环境，。"+"<font color='#FFD361'>"+"您可以在电脑端登录微信，从电脑微信小程序里边打开学海题库"+"</font>"+"，体验最真实的考试环境")
            viewBinding.jzVideo.setUp("http://media.example/wechat/humansamplevideo.mp4", "")
            viewBinding.jzVideo.posterImageView.setImageResource(R.mipmap.man_pc_play_bg)

      }


      override fun initObseve() {

      }

      override fun initRequestData() {


      }


      /**
       * Each read returns the same delegate-held instance, not a new view model.
       */
      override val mViewModel: QuestionSheetViewModel get() = questionViewModel()

      protected fun questionViewModel(): QuestionSheetViewModel{
            return sheetViewModel
      }
}
