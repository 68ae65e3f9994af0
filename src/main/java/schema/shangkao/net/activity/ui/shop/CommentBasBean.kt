package schema.shangkao.net.activity.ui.shop

/** The page of comments of type [T] that a comment list request awaits (see [HCallBack]). */
class CommentBasBean<T>
