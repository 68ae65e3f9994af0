/*
 * Collects string keys and fixed code values in one object, so other code can refer to them by
 * name instead of repeating literals. Most entries are compile-time string constants whose names
 * match their values, but some do not. Anything that compares or looks up by value therefore
 * depends on the right-hand side, not the name. Two nested interfaces group the answer-mode and
 * question-category codes behind companion objects, and a block of integers numbers sections from
 * 0 to 4.
 */
package schema.shangkao.lib_base.utils

object Contants {

    const val firstRegister: String="firstRegister"

    const val utype="utype"
    const val user_id="user_id"
    const val app_id="app_id"
    const val points="points"
    /**
     * The value ends in 1 and differs from the name, so every lookup through this constant uses
     * "isagree1", and editing it changes the key for every caller at once.
     */
    const val isagree="isagree1"
    const val vip_day="vip_day"
    const val app_question_name="app_question_name"
    const val expires_in="expires_in"
    const val access_token="access_token"
    const val token_type="token_type"

    const val end_time="end_time"
    const val nickname="nickname"
    const val sex="sex"

    const val avatar="avatar"
    const val mobile="mobile"
    const val email="email"
    const val forumtalk_title="forumtalk_title"
    const val forumtalk_id="forumtalk_id"
    const val commentContent="commentContent"
    const val commentImg="commentImg"
    const val forumvoteTitle="forumvoteTitle"
    const val forumvoteOption="forumvoteOption"
    const val forumcontent="forumcontent"
    const val forumtitle="forumtitle"
    const val ImageurlDefault="ImageurlDefault"
    const val identityMap="identityMap"
    const val is_human_machine="is_human_machine"
    /**
     * The name is mixed case but the value is lowercase, and string comparison is case-sensitive,
     * so callers must go through the constant rather than retype the name.
     */
    const val Question_CHANNELS="question_channels"
    const val QUESTION_QUESTION_SEARCH_HISTORY="QUESTION_QUESTION_SEARCH_HISTORY"
    const val QUESTION_MRANDOM_VALUE="question_mrandom_value"
    const val QUESTION_STATIC_UP="question_static_up"
    const val goto_answer_q_id="goto_answer_q_id"
    const val SEARCH_QUESTION_ID="SEARCH_QUESTION_ID"
    const val QUESTION_GOTO_ANSWER="question_goto_answer"
    const val IS_DISPLAY_LEVEL_ONE="is_display_level_one"
    const val MY_TEAM_ID="my_team_id"
    const val children="children"
    const val pwd="pwd"
    const val sId="sId"
    const val  is_first_switch="is_first_switch"    //用户第一次切换 适合考试身份提示
    const val clear_question="clear_question"
    const val last_identity_id="last_identity_id"
    const val last_identity_name="last_identity_name"
    const val is_open_app="is_open_app"
    //是否隐藏回答出错
    const val is_hidden="is_hidden"
    const val is_hidden_correction_error="is_hidden_correction_error"
    const val is_hidden_shop="is_hidden_shop"
    //考试记录缓存
    const val SP_EXAM_ANSWER_RECORD="SP_EXAM_ANSWER_RECORD"
    /**
     * The constants sit in a companion object, so they are read as Contants.ANSWER_MODE.TEST_MODE
     * without an instance; the values practice, test, memory and fast are what get compared.
     */
    interface ANSWER_MODE{


        companion object{
             const val PRACTICE_MODE = "practice"    //练习模式

          const val TEST_MODE = "test"          //测试模式

            const val RECITE_MODE  = "memory"     //背题模式

            const val QUICK_BRUSH_MODE = "fast" //快速刷题模式
        }


       }

    interface CATEGORY{
        companion object{
            const val CHAPTER = "chapter"
            const val UNIT = "unit"
            const val POINTS = "points"
            const val SEARCH = "search"
            const val YEAR = "year"
            const val DISORDER = "disorder"
            const val AUTONOMOUS = "autonomous"
            const val PUSH_AD="push_ad"
            const val STAT="stat"//统计题
            const val MAN_MACHINE="human"
            /**
             * Unlike the other category values this one starts with a capital letter, and equality
             * on these strings is case-sensitive.
             */
            const val DAILY="Daily"
        }
    }
    const val  is_hidden_unit="is_hidden_unit"
    const val  is_hidden_course="is_hidden_course"
    const val  is_hidden_question_type="is_hidden_question_type"
    const val  is_hidden_search="is_hidden_search"
    /**
     * This is a getter rather than a const because the value comes from AesKey.key at run time; it
     * is read again on each access and cannot be used where a compile-time constant is required.
     */
    val A_E_S_SECRET: String get() = AesKey.key // 你的AES密钥
    const val  ad_red_close_time="ad_red_close_time"
    //获取第二个及以上多选题的答案跳转
    const val goto_next_chapter="goto_next_chapter"
    //跳转上次答题进度
    const val putAnswer="putAnswer"
    //题目统一页面所有做题记录清空操作必须要的
    const val redoAnswerByQuestion="redoAnswerByQuestion"
    const val redoAnswerByQuestionAll="redoAnswerByQuestionAll"
    const val redoAnswerByQuestionAllError="redoAnswerByQuestionAllError"
    const val department_id="department_id"
    const val hospital_id="hospital_id"
    const val major_id="major_id"
    const val restore_path="restore_path"
    const val hintDetail="hintDetail"
    const val HWToken="HWToken"
    const val TokenOSS="TokenOSS"


    /**
     * The section codes are consecutive integers 0 to 4 with no gaps, and each must stay unique
     * for a comparison to pick out one section.
     */
    const val quizBank=0             //题库
    const val questionList=1         //历年题目单
    const val mockExam=2             //模拟考试
    const val forum=3                //问答
    const val mysingle=4             //我的表单

    /**
     * Comparisons use these lowercase values, and names and values need not match, as with Q_ZAN
     * and "praise".
     */
    const val Q_COLLECT  ="collect"             //收藏
    const val Q_ZAN  ="praise"                 //点赞
    const val Q_Ping  ="comment"               //评论
    const val Q_ERROR  ="error"               //错题
    const val Q_NOTE  ="note"                 //笔记
    const val Q_ALL  ="all"                   //全部


}
