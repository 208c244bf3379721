/*
 * Declares the push registration call: the device token goes into the URL path and the
 * installation payload is sent as the PUT body.
 */
package com.lorsania.mendel.repo.api.notification

import com.lorsania.mendel.repo.model.notification.RegisterPushNotificationPayload

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface INotificationApi {

    @PUT("/api/v1/users/installations/{device_token}")
    fun registerPushNotification(
        @Path("device_token") deviceToken: String,
        @Body payload: RegisterPushNotificationPayload
    ): Single<Response<String>>
}
