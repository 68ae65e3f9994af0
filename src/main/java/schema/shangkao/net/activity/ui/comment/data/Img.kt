/*
 * Image string with width, height and a still-uploading flag.
 */
package schema.shangkao.net.activity.ui.comment.data

data class Img (


  val height: Int,
  val img: String,
  val is_uploading: Boolean,
  val width: Int
)
