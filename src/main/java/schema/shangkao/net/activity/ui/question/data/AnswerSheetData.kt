/*
 * Holds one question of an answer sheet, with its options, the user's answer, statistics, labels,
 * related questions, AI records and compound sub-questions, and carries it between Android
 * components as a Parcelable. The secondary constructor rebuilds an instance by reading fields in
 * exactly the order writeToParcel writes them, and CREATOR hands parcels to that constructor.
 * Sub-questions are themselves AnswerSheetData, so the same read and write path runs recursively
 * for every nested level. Sorting a list of these orders questions by their sort field.
 */
package schema.shangkao.net.activity.ui.question.data

import android.os.Parcel
import android.os.Parcelable
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

/**
 * The parcel constructor passes its arguments by position, so the order of these parameters, the
 * read order there and the write order in writeToParcel must all match; adding a field means
 * inserting it at the same position in all three places.
 */
data class AnswerSheetData(
    val parent_id: String? = "", //父id
    val video: String?,
    var answer: String?,
    val material: String?,
    val chapter_id: Int,
    val chapter_parent_id: Int,
    val comment_time: Int,//评论数量
    val created_at: String?,
    val deleted_at: String?,
    val english_label: String?,
    var explain: String?,//解析
    val explain_img: String?,
    val high_frequency: Int,
    val id: Int,
    val identity_id: Int,
    val is_collection_question: Int,
    val is_real_question: Int,
    val native_app_id: Int,
    val native_identity_id: Int,
    val number: String?,
    var option: MutableList<OptionData>,//答案选项
    val outlines: String?,
    var question_id: Int,
    var restore: String?,
    val restore_img: String?,
    val score: Double = 0.0,
    val score_describe: String?,
    var sort: Int,
    val source: String?,
    val source_filter: String?,//试卷名称
    val title: String?,//题干
    val title_img: String?,
    val type_str: String?,
    val type: Int,
    val updated_at: String?,
    val year: String?,//年份
    val options_answers: String? = "",//答案字母
    var userAnswerData: UserAnswerData?,//用户的答题数据
    var stat: QuestionStatData?,//答题统计数据
    var label: MutableList<QuestionLabelData> = mutableListOf(),//题目标签
    val difficulty: String?,//难度
    val relation_question: MutableList<RelationQuestionData> = mutableListOf(),//相关题目
    var aigcRecordList: ArrayList<AigcQuestionRecordData> = arrayListOf(),//aigc记录
    var sonQuestion: ArrayList<AnswerSheetData> = arrayListOf(),//复合题的小题
    var lineSpace: HashMap<String, Boolean> = hashMapOf(),//题目空的行状态
    var point: String?,// 知识点
    val identity_title: String?, //身份title
    val chapter_parent_title: String?,
    val chapter_title: String?,
    var edit_img: String? = "",//手写截图
    var edit_answer: String? = "",//手写答案
    var re_do: Int=0,//是否再做一次
) : Parcelable, Comparable<AnswerSheetData> {


    // Each read consumes the next value written by writeToParcel, so one read out of order shifts
    // every later field. The !! on each typed list holds because the matching list fields are
    // non-null and always written as lists.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(OptionData.CREATOR)!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),// options_answers
        parcel.readParcelable(UserAnswerData::class.java.classLoader),
        parcel.readParcelable(QuestionStatData::class.java.classLoader),
        parcel.createTypedArrayList(QuestionLabelData.CREATOR)!!,
        parcel.readString(),// difficulty
        parcel.createTypedArrayList(RelationQuestionData.CREATOR)!!,
        parcel.createTypedArrayList(AigcQuestionRecordData.CREATOR)!!,
        parcel.createTypedArrayList(CREATOR)!!,
        parcel.readHashMap(Boolean.Companion::class.java.classLoader) as HashMap<String, Boolean>,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    )

    // Writes fields strictly in constructor order: primitives as Int or Double, strings with
    // writeString (null survives as null), nested Parcelables and typed lists in their own
    // formats.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parent_id)
        parcel.writeString(video)
        parcel.writeString(answer)
        parcel.writeString(material)
        parcel.writeInt(chapter_id)
        parcel.writeInt(chapter_parent_id)
        parcel.writeInt(comment_time)
        parcel.writeString(created_at)
        parcel.writeString(deleted_at)
        parcel.writeString(english_label)
        parcel.writeString(explain)
        parcel.writeString(explain_img)
        parcel.writeInt(high_frequency)
        parcel.writeInt(id)
        parcel.writeInt(identity_id)
        parcel.writeInt(is_collection_question)
        parcel.writeInt(is_real_question)
        parcel.writeInt(native_app_id)
        parcel.writeInt(native_identity_id)
        parcel.writeString(number)
        // writeTypedList writes the element count followed by each OptionData, which
        // createTypedArrayList reads back with OptionData.CREATOR.
        parcel.writeTypedList(option)
        parcel.writeString(outlines)
        parcel.writeInt(question_id)
        parcel.writeString(restore)
        parcel.writeString(restore_img)
        parcel.writeDouble(score)
        parcel.writeString(score_describe)
        parcel.writeInt(sort)
        parcel.writeString(source)
        parcel.writeString(source_filter)
        parcel.writeString(title)
        parcel.writeString(title_img)
        parcel.writeString(type_str)
        parcel.writeInt(type)
        parcel.writeString(updated_at)
        parcel.writeString(year)
        parcel.writeString(options_answers)
        // writeParcelable records the object's class before its content, or a null marker, so a
        // null userAnswerData or stat reads back as null.
        parcel.writeParcelable(userAnswerData, flags)
        parcel.writeParcelable(stat, flags)
        parcel.writeTypedList(label)
        parcel.writeString(difficulty)
        parcel.writeTypedList(relation_question)
        parcel.writeTypedList(aigcRecordList)
        // Each sub-question is written through this same method, so a compound question with
        // sub-questions of its own is serialized to its full depth.
        parcel.writeTypedList(sonQuestion)
        parcel.writeMap(lineSpace)
        parcel.writeString(point)
        parcel.writeString(identity_title)
        parcel.writeString(chapter_parent_title)
        parcel.writeString(chapter_title)
        parcel.writeString(edit_img)
        parcel.writeString(edit_answer)
        parcel.writeInt(re_do)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a Parcelable's static CREATOR field, which the name of this companion
    // object provides; the parcel constructor also uses it to rebuild sonQuestion.
    companion object CREATOR : Parcelable.Creator<AnswerSheetData> {
        override fun createFromParcel(parcel: Parcel): AnswerSheetData {
            return AnswerSheetData(parcel)
        }

        /**
         * The array starts with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<AnswerSheetData?> {
            return arrayOfNulls(size)
        }

    }

    // Compares only sort, so a question with sort 3 ranks before one with sort 5 (3.compareTo(5)
    // is negative), and two questions with equal sort compare as 0 whatever their other fields
    // hold.
    override fun compareTo(other: AnswerSheetData): Int {
        return this.sort.compareTo(other.sort)
    }

}
