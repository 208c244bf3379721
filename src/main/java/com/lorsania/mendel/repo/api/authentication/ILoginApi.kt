/*
 * Declares the token request: the login payload is serialized as the POST body and the full
 * Response is returned.
 */
package com.lorsania.mendel.repo.api.authentication

import com.lorsania.mendel.repo.model.authentication.LoginRequestPayload
import com.lorsania.mendel.repo.model.authentication.LoginResponseDO

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ILoginApi {

    @POST("/oauth/token")
    fun login(@Body payload: LoginRequestPayload): Single<Response<LoginResponseDO>>
}
