package com.lorsania.mendel.repo.model.notification

import com.google.gson.annotations.SerializedName

data class RegisterPushNotificationPayload(val installation: Installation) {

    data class Installation(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("device_name") val deviceName: String
    )
}
