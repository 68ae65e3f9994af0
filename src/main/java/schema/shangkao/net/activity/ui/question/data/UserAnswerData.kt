/*
 * Holds one user's answer record for a question, with its counts and a list of nested child
 * records of the same type, and lets Android pass it between components through a Parcel. CREATOR
 * builds records with the secondary constructor, which reads fields in the order writeToParcel
 * writes them.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable

data class UserAnswerData(
        var answer: String? = "",
        val chapter_id: Int,
        val id: Int,
        val identity_id: String? = "",
        var is_right: Int,
        val question_id: Int,
        val re_do: Int,
        val right_count: Int,
        val user_id: Int,
        val error_count:Int,
        val sonQuestion: ArrayList<UserAnswerData> = ArrayList()
) : Parcelable {
    /**
     * Each read must match the write order in writeToParcel, because swapping two reads shifts
     * every later field. The !! throws if the child list comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(UserAnswerData)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeInt(chapter_id)
        parcel.writeInt(id)
        parcel.writeString(identity_id)
        parcel.writeInt(is_right)
        parcel.writeInt(question_id)
        parcel.writeInt(re_do)
        parcel.writeInt(right_count)
        parcel.writeInt(user_id)
        parcel.writeInt(error_count)
        // Each child is written by its own writeToParcel, so nested records are stored recursively
        // to any depth.
        parcel.writeTypedList(sonQuestion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAnswerData> {
        override fun createFromParcel(parcel: Parcel): UserAnswerData {
            return UserAnswerData(parcel)
        }

        override fun newArray(size: Int): Array<UserAnswerData?> {
            return arrayOfNulls(size)
        }
    }

}
