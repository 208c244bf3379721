/*
 * Gets the Firebase instance ID, sends its token to the backend through NotificationRepo, and
 * passes the backend's response to the caller through a SingleSubject. The subject is returned at
 * once and receives its value later, from the Firebase completion callback.
 */
package com.lorsania.mendel.managers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.lorsania.mendel.repo.api.notification.NotificationRepo
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class NotificationManager @Inject constructor(
        internal val notificationRepo: NotificationRepo
) : BaseManager() {

    fun getFCMToken(): SingleSubject<Response<String>> {

        val subject = SingleSubject.create<Response<String>>()

        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }

                    // Get new Instance ID token
                    task.result?.let {
                        // The subscribe callback gets either a response or an error, and it
                        // forwards whichever one is present to the subject as success or error.
                        notificationRepo.registerDeviceForPush(it.token)
                                .subscribe { response, t ->
                                    response?.run { subject.onSuccess(this) }
                                    t?.run { subject.onError(this) }
                                }
                    }
                })

        return subject
    }

    /**
     * Registers a token that is already known, for example one from a refresh callback, without
     * asking Firebase for the instance ID.
     */
    fun updateServerWithFCMToken(token: String): Single<Response<String>> = notificationRepo.registerDeviceForPush(token)

}
