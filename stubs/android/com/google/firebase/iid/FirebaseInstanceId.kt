/*
 * Stand-in for Firebase's FirebaseInstanceId, which needs Google Play services and Google's
 * servers. The push token is a random id made once per install and kept in the app's preferences.
 */
package com.google.firebase.iid

import android.app.ActivityThread
import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.util.UUID

class FirebaseInstanceId private constructor() {

    val instanceId: Task<InstanceIdResult>
        get() {
            val preferences = ActivityThread.currentApplication()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val token = preferences.getString(KEY_TOKEN, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }
            return Tasks.forResult(InstanceIdResult(token))
        }

    companion object {
        private const val PREFERENCES = "firebase_instance_id"
        private const val KEY_TOKEN = "token"
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}

class InstanceIdResult(val token: String)
