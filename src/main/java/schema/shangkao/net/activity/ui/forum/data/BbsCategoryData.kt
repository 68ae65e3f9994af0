/*
 * Category type and name; dataType defaults to 0 when not given.
 */
package schema.shangkao.net.activity.ui.forum.data

data class BbsCategoryData(
    var type : Int,
    var name : String,
    var dataType : Int = 0 ,
)
