package com.lorsania.mendel.repo.model.authentication

data class LoginRequestPayload(val username: String, val password: String)
