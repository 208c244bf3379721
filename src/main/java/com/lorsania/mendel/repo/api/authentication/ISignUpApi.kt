/*
 * Declares the account-creation call, which posts the sign-up payload as the body and returns the
 * whole Response so callers can read status and errors.
 */
package com.lorsania.mendel.repo.api.authentication

import com.lorsania.mendel.repo.model.authentication.SignUpRequestPayload
import com.lorsania.mendel.repo.model.authentication.SignUpResponseDO

import io.reactivex.Single

import javax.inject.Singleton

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@Singleton
interface ISignUpApi {

    @POST("/users.json")
    fun signUp(@Body signUpRequestPayload: SignUpRequestPayload): Single<Response<SignUpResponseDO>>
}
