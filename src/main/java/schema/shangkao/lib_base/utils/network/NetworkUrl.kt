package schema.shangkao.lib_base.utils.network

/**
 * The server's address and the H5 pages the app opens. The address is the system property
 * [BASE_URL_PROPERTY]; by default the stand-in server on this machine (stubs/server).
 */
object NetworkUrl {

    const val BASE_URL_PROPERTY = "shangkao.server.url"

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:18080/").let { if (it.endsWith("/")) it else "$it/" }

    @get:JvmName("questionWebUrl")
    val questionWebUrl: String
        get() = getQuestionWebUrl()

    val pointsRuleWebUrl: String
        get() = baseUrl + "h5/pointsRule.html"

    val mockExamWebUrl: String
        get() = baseUrl + "h5/mockExam.html"

    val questionStatisticsWebUrl: String
        get() = baseUrl + "h5/questionStatistics.html"

    fun getQuestionWebUrl(): String = baseUrl + "h5/question.html"

    fun getGoodsInfoWebUrl(): String = baseUrl + "h5/goodsInfo.html"
}
