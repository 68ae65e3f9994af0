/*
 * Groups nullable Student lists by category, such as edu, major and hospital; only province holds
 * the generic type T.
 */
package schema.shangkao.net.activity.ui.my.person.data

import java.util.ArrayList

data class UserInfoBean<T>(
    val edu: ArrayList<Student>?,
    val intake: ArrayList<Student>?,
    val major: ArrayList<Student>?,
    val province: ArrayList<T>?,
    val school: ArrayList<Student>?,
    val work_time: ArrayList<Student>?,
    val hospital: ArrayList<Student>?,
    val department:ArrayList<Student>?
)
