/*
 * Wraps the VipServerApi endpoints as suspend calls. Each call builds the service with
 * createService, and request turns the BaseData-wrapped reply into the bare MemBerData or
 * WxPayData.
 */
package schema.shangkao.net.activity.ui.vip

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.vip.data.MemBerData
import schema.shangkao.net.activity.ui.vip.data.WxPayData

class VipRepository : BaseRepository(){
    suspend fun getVipData(params: HashMap<String, String>): MemBerData{
        return request {
            createService(VipServerApi::class.java).getVipData(params)
        }
    }
    suspend fun putAppPay(params: HashMap<String, String>): WxPayData{
        return request {
            createService(VipServerApi::class.java).putAppPay(params)
        }
    }
}
