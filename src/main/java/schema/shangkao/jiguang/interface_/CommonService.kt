package schema.shangkao.jiguang.interface_

import cn.jpush.android.service.JCommonService

/**
 * 由极光服务在内部调用，如果需要可以在这里扩展业务功能
 *
 */
class CommonService : JCommonService()
