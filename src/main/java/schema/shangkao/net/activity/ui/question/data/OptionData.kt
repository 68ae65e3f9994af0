/*
 * Holds one option and implements Parcelable so Android can pass it between components, with write
 * and read kept in the same field order.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable

data class OptionData(
    val title: String? = "",
    val image: String?,
    val key: String?,
    var type: Int
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string read back fills the
     * nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(key)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OptionData> {
        override fun createFromParcel(parcel: Parcel): OptionData {
            return OptionData(parcel)
        }

        override fun newArray(size: Int): Array<OptionData?> {
            return arrayOfNulls(size)
        }
    }
}
