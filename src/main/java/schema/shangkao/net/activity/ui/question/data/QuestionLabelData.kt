/*
 * Holds a question label with its count and action flag, can be passed between Android components
 * as a Parcelable, and sorts labels by count, largest first. The parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable

data class QuestionLabelData(
    var count: Int,
    val id: Int,
    var is_action: Int,
    val label: String
)
    :Parcelable, Comparable<QuestionLabelData> {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(id)
        parcel.writeInt(is_action)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionLabelData> {
        override fun createFromParcel(parcel: Parcel): QuestionLabelData {
            return QuestionLabelData(parcel)
        }

        override fun newArray(size: Int): Array<QuestionLabelData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: counts 5 and 2 give 2 - 5 = -3, so the label with count 5 sorts first.
     */
    override fun compareTo(other: QuestionLabelData): Int {
        return other.count - this.count // 按数量降序
    }
}
