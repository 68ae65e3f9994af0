/*
 * Extension that builds a new BaseUpFetchModule bound to the given adapter each time it is called.
 */
package adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

fun UpFetchModule.createUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
    return BaseUpFetchModule(baseQuickAdapter)
}
