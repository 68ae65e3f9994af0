/*
 * Holds one question history record as six strings and makes it Parcelable, so it can be written
 * into and rebuilt from an Android Parcel.
 */
package schema.shangkao.net.activity.ui.aigc.data

import android.os.Parcel
import android.os.Parcelable

/*
* @description 判断试题歷史記錄
* @title AigcQuestionRecordData
*
* */

data class AigcQuestionRecordData(
    val tag_id: String,
    var tag: String,
    val chapter_id: String,
    val question_id: String,
    val app_id: String,
    val created_at: String
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them, so both orders must change
     * together; a null string here throws because of the !! checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag_id)
        parcel.writeString(tag)
        parcel.writeString(chapter_id)
        parcel.writeString(question_id)
        parcel.writeString(app_id)
        parcel.writeString(created_at)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild single records and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AigcQuestionRecordData> {
        override fun createFromParcel(parcel: Parcel): AigcQuestionRecordData {
            return AigcQuestionRecordData(parcel)
        }

        override fun newArray(size: Int): Array<AigcQuestionRecordData?> {
            return arrayOfNulls(size)
        }
    }
}
