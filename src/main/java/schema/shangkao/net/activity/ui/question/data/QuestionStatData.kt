/*
 * Holds one question's counts and the current user's note, collect and praise flags, and lets the
 * object be passed between Android components as a Parcelable. writeToParcel writes the ten ints
 * in declaration order, and the Parcel constructor reads them back positionally in that same
 * order.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable

data class QuestionStatData(
    val collect_count: Int,
    val comment_count: Int,
    val question_id: Int,
    var right_count: Int,
    var error_count: Int,
    var is_note: Int = 0,
    var is_collect: Int = 0,
    var user_right_count: Int,
    var user_error_count: Int = 0, //题库错误次数
    var is_praise: Int = 0  //题库是否点赞
) : Parcelable {
    /**
     * Reads each field by position only, so a change to the field order here or in writeToParcel
     * without the other would silently swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(collect_count)
        parcel.writeInt(comment_count)
        parcel.writeInt(question_id)
        parcel.writeInt(right_count)
        parcel.writeInt(error_count)
        parcel.writeInt(is_note)
        parcel.writeInt(is_collect)
        parcel.writeInt(user_right_count)
        parcel.writeInt(user_error_count)
        parcel.writeInt(is_praise)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QuestionStatData> {
        override fun createFromParcel(parcel: Parcel): QuestionStatData {
            return QuestionStatData(parcel)
        }

        override fun newArray(size: Int): Array<QuestionStatData?> {
            return arrayOfNulls(size)
        }
    }
}
