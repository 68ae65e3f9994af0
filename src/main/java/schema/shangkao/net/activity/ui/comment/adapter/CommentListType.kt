/*
 * Guava TypeToken capturing List<HeaderBean>, keeping the generic element type at runtime.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import com.google.common.reflect.TypeToken

import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

class CommentListType : TypeToken<List<HeaderBean>>()
