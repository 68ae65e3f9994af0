/*
 * Captures the full List<HeaderBean> type through Guava TypeToken subclassing.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import com.google.common.reflect.TypeToken
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

class HeaderBeanListTypeToken : TypeToken<List<HeaderBean>>()
