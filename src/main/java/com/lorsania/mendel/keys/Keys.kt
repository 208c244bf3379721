/*
 * Constant string keys; SharedPrefsManager stores the session token and clears login entries under
 * these.
 */
package com.lorsania.mendel.keys

const val SESSION_TOKEN = "SESSION_TOKEN"
const val ROOT_FRAGMENTS = "ROOT_FRAGMENTS"

const val USERNAME = "USERNAME"
const val PASSWORD = "PASSWORD"
const val WEBAPP_COOKIE = "WEBAPP_COOKIE"

const val EQUIPMENT_ID = "EQUIPMENT_ID"
