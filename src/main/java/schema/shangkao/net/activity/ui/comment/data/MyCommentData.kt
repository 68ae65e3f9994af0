/*
 * A list of comment items. Each override delegates straight to ArrayList and adds no checks or
 * state.
 */
package schema.shangkao.net.activity.ui.comment.data

class MyCommentData : ArrayList<MyCommentDataItem>(){
    /**
     * Matching relies on MyCommentDataItem's equals. The cast changes nothing because the
     * parameter is already that type.
     */
    override fun remove(mycommentdataitem: MyCommentDataItem): Boolean {
        return super.remove(mycommentdataitem as MyCommentDataItem)
    }
    override fun contains(mycommentdataitem: MyCommentDataItem): Boolean {
        return super.contains(mycommentdataitem as MyCommentDataItem)
    }

    override fun indexOf(mycommentdataitem: MyCommentDataItem): Int {
        return super.indexOf(mycommentdataitem as MyCommentDataItem)
    }

    override fun lastIndexOf(mycommentdataitem: MyCommentDataItem): Int {
        return super.lastIndexOf(mycommentdataitem as MyCommentDataItem)
    }

    override val size: Int
        get() = super.size

    /**
     * Like ArrayList, throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    override fun removeAt(index: Int): MyCommentDataItem {
        return super.removeAt(index)
    }

}
