/*
 * Nullable tree node: children nests further Student records, while school, province, type and
 * site stay mutable.
 */
package schema.shangkao.net.activity.ui.my.person.data

import java.util.ArrayList

data class Student(
    val id: String?,
    val name: String?,
    val time: String?,
    var school: String?,
    var province: String?,
    var type: String?,
    var site: String?,
    val children: ArrayList<Student>?
)
