package com.lorsania.mendel.fragments.signup

/**
 * Sign up result: error message, if any.
 */
class SignUpResult(val errorMessage: String? = null)
