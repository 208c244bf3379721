/*
 * Declares the two form-login requests: fetching the sign-in page, then posting credentials with
 * that page's cookie and token. Both answer with parsed HTML documents.
 */
package com.lorsania.mendel.repo.api.webapp

import com.lorsania.mendel.networking.converters.IDocument

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface IWebAppApi {

    @GET("/users/sign_in")
    fun getWebAppSignInPage(): Single<Response<IDocument>>

    /**
     * Callers normally pass only cookie, token and credentials, and remember-me and commit take
     * their defaults.
     */
    @FormUrlEncoded
    @POST("/users/sign_in")
    fun postWebAppSignInPage(
        @Header("Cookie") cookie: String,
        @Field("authenticity_token") token: String,
        @Field("mendel_user[email]") email: String,
        @Field("mendel_user[password]") password: String,
        @Field("mendel_user[remember_me]") rememberMe: Int = 1,
        @Field("commit") commit: String = "Log in"
    ): Single<Response<IDocument>>
}
