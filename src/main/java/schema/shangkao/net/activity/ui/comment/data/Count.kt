/*
 * Holds a comment's four counters. Builder starts each counter at zero, its chainable setters
 * return the same builder, and build() copies the builder's current values into a new Count.
 */
package schema.shangkao.net.activity.ui.comment.data

data class Count (


  var anti_count: Int,
  val comment_id: Int,
  var praise_count: Int,
  val reply_count: Int
){
    data class Builder (
    var anti_count: Int = 0,
    var comment_id: Int = 0,
    var praise_count: Int = 0,
    var reply_count: Int = 0
    ) {
    fun build(): Count {
    return Count(
    anti_count,
    comment_id,
    praise_count,
    reply_count
    )
    }
    /**
     * Changes this builder in place rather than making a copy, so calls can be chained before
     * build().
     */
    fun praiseCount(count: Int): Builder {
    praise_count = count
    return this
    }

      fun replyCount(count: Int): Builder {
      reply_count = count
      return this
    }
    }
    }
