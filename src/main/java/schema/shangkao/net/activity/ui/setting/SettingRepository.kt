/*
 * Fetches version-check data through the base request helper, turning the BaseData<Data> from
 * SettingServerApi into Data.
 */
package schema.shangkao.net.activity.ui.setting

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.setting.bean.Data

class SettingRepository : BaseRepository() {
    suspend fun checkVersion(params: HashMap<String, String?>) : Data {
        return request({ createService(SettingServerApi::class.java).checkVersion(params) })
    }
}
