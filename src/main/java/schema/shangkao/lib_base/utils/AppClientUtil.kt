package schema.shangkao.lib_base.utils

import okhttp3.OkHttpClient
import schema.shangkao.lib_base.utils.network.NetworkUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client that every ServerApi goes through. Its base URL is the setting
 * [NetworkUrl.BASE_URL_PROPERTY]; the login token that LoginViewModel stores
 * (token_type, access_token) goes with each request.
 */
object AppClientUtil {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                val token = SpUtils.getString(Contants.access_token, "").orEmpty()
                if (token.isNotEmpty()) {
                    val type = SpUtils.getString(Contants.token_type, "").orEmpty().ifEmpty { "Bearer" }
                    request.header("Authorization", "$type $token")
                }
                chain.proceed(request.build())
            }
            .build()
    }

    @get:JvmName("retrofit")
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NetworkUrl.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks of enqueued calls on the main thread, as Retrofit gives them on Android
            // (on the JVM it does not detect Android and would call them on OkHttp's thread).
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
    }

    fun getRetrofit(): Retrofit = retrofit
}
