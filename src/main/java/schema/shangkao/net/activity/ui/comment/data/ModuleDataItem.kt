/*
 * One label paired with an integer value; equality compares both.
 */
package schema.shangkao.net.activity.ui.comment.data

data class ModuleDataItem (


  val label: String,
  val value: Int
)
