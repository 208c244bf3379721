/*
 * Holds per-field nullable error codes and an overall validity flag for the login form.
 */
package com.lorsania.mendel.fragments.login

data class LoginFormState(
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false,
)
