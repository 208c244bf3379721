/*
 * Stand-in for Firebase's RemoteMessage: the key-value data of a push message.
 */
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
