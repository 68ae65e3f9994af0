/*
 * Groups three mutable strings, title, dot and content, that can be reassigned in place.
 */
package schema.shangkao.net.activity.ui.my.data

data class MyInfoData(
    var title: String,
    var dot: String,
    var content: String
)
