/*
 * Builds a single Retrofit instance once, when the singleton is constructed, on top of an OkHttp
 * client. Every request passes through basic logging and then an interceptor that attaches the
 * stored session token as a bearer header. Redirects are not followed. Responses are converted by
 * the HTML converter factory first and by Gson second, since Retrofit tries converter factories in
 * the order they were added.
 */
package com.lorsania.mendel.managers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorsania.mendel.networking.converters.HtmlConverterFactory
import com.lorsania.mendel.staging.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class NetworkManager @Inject constructor(private val sharedPrefsManager: SharedPrefsManager) : BaseManager() {

    private val retrofitMendel: Retrofit
    private val logging = HttpLoggingInterceptor()

    private val client: OkHttpClient
    private val gson: Gson = GsonBuilder().create()
    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(gson)
    private val htmlConverterFactory: HtmlConverterFactory = HtmlConverterFactory.create(BuildConfig.BASE_URL)

    init {
        // BASIC logs only the request and response lines (method, URL, status, size), not headers
        // or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC

        client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(Interceptor { chain ->
                    val sessionToken = sharedPrefsManager.getSessionToken()

                    var request: Request

                    // A blank token sends the request unchanged; a token "abc" adds the header
                    // "Authorization: Bearer abc".
                    if (!sessionToken.isBlank()) {
                        request = chain
                                .request()
                                .newBuilder()
                                .addHeader("Authorization", "Bearer $sessionToken")
                                .build()
                    } else {
                        request = chain.request()
                    }

                    chain.proceed(request)
                })
                .followRedirects(false)
                .build()

        retrofitMendel = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(htmlConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .client(client)
                .build()
    }

    fun getRetrofitMendel(): Retrofit {
        return retrofitMendel
    }
}
