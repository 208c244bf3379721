/*
 * Registers this device for push notifications by sending the given push token together with the
 * device's Android ID and model name. The request runs on the IO scheduler and its result is
 * returned on the main thread.
 */
package com.lorsania.mendel.repo.api.notification

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.lorsania.mendel.repo.model.notification.RegisterPushNotificationPayload

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response

class NotificationRepo @Inject constructor(private val notificationApi: INotificationApi, private val context: Context) {

    fun registerDeviceForPush(deviceToken: String): Single<Response<String>> {
        // The Android ID and model are read when this method is called, not when the returned
        // Single is subscribed.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceName = Build.MODEL

        return notificationApi
            .registerPushNotification(
                deviceToken,
                RegisterPushNotificationPayload(
                    RegisterPushNotificationPayload.Installation(deviceId, deviceName)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
