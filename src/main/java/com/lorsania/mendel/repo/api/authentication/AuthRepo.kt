/*
 * Builds login and sign-up payloads, sends them through the two Retrofit APIs, and returns Singles
 * that do the network work on the IO scheduler and deliver the raw Response on the Android main
 * thread. Nothing is sent until a caller subscribes, and HTTP error codes arrive as Responses
 * rather than as stream errors.
 */
package com.lorsania.mendel.repo.api.authentication

import com.lorsania.mendel.repo.model.authentication.LoginRequestPayload
import com.lorsania.mendel.repo.model.authentication.LoginResponseDO
import com.lorsania.mendel.repo.model.authentication.SignUpRequestPayload
import com.lorsania.mendel.repo.model.authentication.SignUpResponseDO

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

@Singleton
class AuthRepo @Inject constructor(private val loginApi: ILoginApi, private val signUpApi: ISignUpApi) {

    fun login(username: String, password: String): Single<Response<LoginResponseDO>> {
        val loginRequestPayload = LoginRequestPayload(username, password)

        return loginApi
            .login(loginRequestPayload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signUp(email: String, password: String, passwordConfirmation: String): Single<Response<SignUpResponseDO>> {
        // The sign-up credentials are nested inside a user object instead of sitting at the top
        // level of the body.
        val signUpRequestPayload = SignUpRequestPayload(
            SignUpRequestPayload.UserPayload(
                email,
                password,
                passwordConfirmation
            )
        )

        return signUpApi
            .signUp(signUpRequestPayload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
