package com.lorsania.mendel.repo.model.authentication

import com.google.gson.annotations.SerializedName

data class SignUpRequestPayload(val user: UserPayload) {

    data class UserPayload(
        val email: String,
        val password: String,
        @SerializedName("password_confirmation") val passwordConfirmation: String
    )
}
