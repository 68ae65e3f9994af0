/*
 * Holds one comment record, with its nested replies, as a value whose equality and hash cover all
 * 27 constructor properties. Comparisons walk into reply_list, so two comments match only if their
 * whole reply trees match element by element. The nested Builder starts every field at an empty,
 * zero or null default and lets a caller set a few text and id fields through chained calls.
 * build() then passes all values by position to the constructor.
 */
package schema.shangkao.net.activity.ui.comment.data

/**
 * Several properties are var, and equals and hashCode read them. Changing img, user_action, isShow
 * or another var field after an instance is stored in a hash-based set, or used as a map key,
 * changes its hash, and the entry can then no longer be found.
 */
data class CommentData (
    val comment_id: Int,
    val content: String? = "",
    val count: Count?,
    val other_param: Any?,
    val created_at: String,
    var img: String,
    val nickname: String,
    val obj_id: Int,
    val reply_id: Int,
    var reply_list: List<CommentData>,
    val reply_user_id: Int,
    val updated_at: String,
    val user_id: Int,
    var user_action: Int,
    val school: String,
    val reply_nickname: String,
    val reply_first_id: String,
    var backgroup: Int,
    var theme: String,
    var module_type: String,
    var reply_comment_id: String,
    var comment_content: String,
    var reply_comment_content: String,
    var obj_content: String,
    val avatar: String? = null,
    var grade: Int,
    var isShow: Boolean ,
) {

    /**
     * Compares the properties one by one in declaration order and returns false at the first
     * difference. reply_list uses List equality, which calls this method again on each pair of
     * nested replies at the same index.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentData) return false

        if (comment_id != other.comment_id) return false
        if (content != other.content) return false
        if (count != other.count) return false
        if (other_param != other.other_param) return false
        if (created_at != other.created_at) return false
        if (img != other.img) return false
        if (nickname != other.nickname) return false
        if (obj_id != other.obj_id) return false
        if (reply_id != other.reply_id) return false
        if (reply_list != other.reply_list) return false
        if (reply_user_id != other.reply_user_id) return false
        if (updated_at != other.updated_at) return false
        if (user_id != other.user_id) return false
        if (user_action != other.user_action) return false
        if (school != other.school) return false
        if (reply_nickname != other.reply_nickname) return false
        if (reply_first_id != other.reply_first_id) return false
        if (backgroup != other.backgroup) return false
        if (theme != other.theme) return false
        if (module_type != other.module_type) return false
        if (reply_comment_id != other.reply_comment_id) return false
        if (comment_content != other.comment_content) return false
        if (reply_comment_content != other.reply_comment_content) return false
        if (obj_content != other.obj_content) return false
        if (avatar != other.avatar) return false
        if (grade != other.grade) return false
        if (isShow != other.isShow) return false

        return true
    }

    /**
     * Folds each property into a running Int with the factor 31, starting from comment_id: for
     * comment_id 5 and a null content, the second step gives 31 * 5 + 0 = 155. Null values add 0,
     * Int fields are added directly, isShow adds 1 or 0, and overflow wraps as Int arithmetic
     * does. Objects that equals treats as equal get the same value, because both methods read the
     * same properties.
     */
    override fun hashCode(): Int {
        var result = comment_id
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (other_param?.hashCode() ?: 0)
        result = 31 * result + created_at.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + obj_id
        result = 31 * result + reply_id
        result = 31 * result + reply_list.hashCode()
        result = 31 * result + reply_user_id
        result = 31 * result + updated_at.hashCode()
        result = 31 * result + user_id
        result = 31 * result + user_action
        result = 31 * result + school.hashCode()
        result = 31 * result + reply_nickname.hashCode()
        result = 31 * result + reply_first_id.hashCode()
        result = 31 * result + backgroup
        result = 31 * result + theme.hashCode()
        result = 31 * result + module_type.hashCode()
        result = 31 * result + reply_comment_id.hashCode()
        result = 31 * result + comment_content.hashCode()
        result = 31 * result + reply_comment_content.hashCode()
        result = 31 * result + obj_content.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + grade
        result = 31 * result + (if (isShow) 1 else 0)
        return result
    }

    /**
     * Every field has a default, so build() works with nothing set. content defaults to an empty
     * string rather than null, and other_param is typed more narrowly than the Any? constructor
     * parameter it fills.
     */
    data class Builder(
        var comment_id: Int = 0,
        var content: String = "",
        var count: Count? = null,
        var other_param: OtherParam? = null,
        var created_at: String = "",
        var img: String = "",
        var nickname: String = "",
        var obj_id: Int =0,
        var reply_id: Int = 0,
        var reply_list: List<CommentData> = emptyList(),
        var reply_user_id: Int = 0,
        var updated_at: String = "",
        var user_id: Int = 0,
        var user_action: Int = 0,
        var school: String = "",
        var reply_nickname: String = "",
        var reply_first_id: String = "",
        var backgroup: Int = 0,
        var theme: String = "",
        var module_type: String = "",
        var reply_comment_id: String = "",
        var comment_content: String = "",
        var reply_comment_content: String = "",
        var obj_content: String = "",
        var avatar: String? = null,
        var grade: Int = 0,
        var isShow: Boolean = false,
    ) {

        /**
         * Each setter assigns one field and returns this builder through apply, so calls chain,
         * e.g. Builder().content(text).nickname(name).build(). Only six fields have setters; the
         * rest are set through the constructor or the public var properties.
         */
        fun content(content: String) = apply { this.content = content }

        fun img(img: String) = apply { this.img = img }

        fun nickname(nickname: String) = apply { this.nickname = nickname }

        fun reply_id(reply_id: Int) = apply { this.reply_id = reply_id }

        fun reply_first_id(replyFirstId: String) = apply { this.reply_first_id = replyFirstId }

        /**
         * Takes a non-null String, although avatar stays null in the built object if this is never
         * called.
         */
        fun avatar(avatar: String) = apply { this.avatar = avatar }

        /**
         * Arguments go by position, so their order must match the constructor's. Many neighbouring
         * parameters are Strings or Ints, so reordering either side would still compile while
         * putting values into the wrong properties.
         */
        fun build() = CommentData(
            comment_id, content, count, other_param, created_at, img, nickname, obj_id, reply_id, reply_list,
            reply_user_id, updated_at, user_id, user_action, school, reply_nickname, reply_first_id, backgroup, theme,
            module_type, reply_comment_id, comment_content, reply_comment_content, obj_content, avatar, grade, isShow
        )
    }
}
