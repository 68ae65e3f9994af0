package schema.shangkao.net.activity.ui.home

import schema.shangkao.net.activity.ui.setting.SettingRepository

/**
 * Function-typed singleton; each invoke() returns a new SettingRepository.
 */
internal object SettingRepositoryFactory: (() -> SettingRepository) {
    override fun invoke() = SettingRepository()
}
