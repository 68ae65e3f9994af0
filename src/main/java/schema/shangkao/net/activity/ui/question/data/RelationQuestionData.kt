/*
 * Holds one question's answers and chapter placement so it can be passed between Android
 * components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them back in that same order.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable

data class RelationQuestionData(
    var user_answer: String?,
    val answer: String?,
    val chapter_id: Int,
    val chapter_parent_id: Int,
    val identity_id: Int,
    val number: String?,
    val question_id: Int
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, or values silently land in the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_answer)
        parcel.writeString(answer)
        parcel.writeInt(chapter_id)
        parcel.writeInt(chapter_parent_id)
        parcel.writeInt(identity_id)
        parcel.writeString(number)
        parcel.writeInt(question_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationQuestionData> {
        override fun createFromParcel(parcel: Parcel): RelationQuestionData {
            return RelationQuestionData(parcel)
        }

        override fun newArray(size: Int): Array<RelationQuestionData?> {
            return arrayOfNulls(size)
        }
    }
}
