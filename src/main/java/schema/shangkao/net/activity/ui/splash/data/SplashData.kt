/*
 * Pairs the splash image wrapper with one advertisement; SplashViewModel posts it.
 */
package schema.shangkao.net.activity.ui.splash.data

data class SplashData(
    val img_url: ImgUrl,
    val ads: AdsBean
)
