package com.lorsania.mendel.repo.model.authentication

import com.google.gson.annotations.SerializedName

data class LoginResponseDO(@SerializedName("access_token") val accessToken: String)
