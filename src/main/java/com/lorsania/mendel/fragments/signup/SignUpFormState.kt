package com.lorsania.mendel.fragments.signup

/**
 * Holds the sign up form state.
 */
class SignUpFormState(val usernameError: Int? = null,
                      val passwordError: Int? = null,
                      val passwordConfirmationError: Int? = null,
                      val isDataValid: Boolean = false)
