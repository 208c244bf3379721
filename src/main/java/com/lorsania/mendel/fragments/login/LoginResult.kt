/*
 * Carries a login outcome; a null errorMessage means no error to show.
 */
package com.lorsania.mendel.fragments.login

data class LoginResult(
    val errorMessage: String? = null,
)
