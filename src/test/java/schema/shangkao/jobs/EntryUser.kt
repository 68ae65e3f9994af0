package schema.shangkao.jobs

import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

/** Shared steps of the entry job tests: a returning user who has agreed, and picking an identity. */
internal object EntryUser {

    /** Consent already given and the home hint already seen, as the app stores them. */
    fun returning() {
        SpUtils.putBoolean("isagree1", true)
        SpUtils.putBoolean("is_first_switch", false)
    }

    /** Starts the app and waits out the splash; on a first run home sends the user to choose. */
    fun launch(): AppDriver = AppDriver.start().apply { tap("jumpText"); closeHomePopups() }

    /** Picks 医师资格 → 临床执业医师 → 临床执业医师·综合笔试 (identity 111) on IdentitySelectionActivity. */
    fun chooseClinical(app: AppDriver) {
        app.tapText("医师资格")
        app.tapText("临床执业医师")
        app.tapText("临床执业医师·综合笔试")
        app.closeHomePopups()
    }

    /** Logs in by password through LoginActivity, reached from home's search as an unlogged user. */
    fun logIn(app: AppDriver, mobile: String, password: String) {
        app.tap("iv_sousuo")
        app.tap("codeTv")
        app.type("phoneNum", mobile)
        app.type("passwordNum", password)
        app.tap("checked")
        app.tap("oneclick")
        app.closeHomePopups()
    }
}
