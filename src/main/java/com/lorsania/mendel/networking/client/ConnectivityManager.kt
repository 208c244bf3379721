package com.lorsania.mendel.networking.client

import android.content.Context

import javax.inject.Inject

class ConnectivityManager @Inject constructor(private val context: Context)
