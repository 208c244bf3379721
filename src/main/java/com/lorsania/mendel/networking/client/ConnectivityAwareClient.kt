package com.lorsania.mendel.networking.client

import okhttp3.OkHttpClient

/**
 * Extends OkHttpClient with default settings and keeps baseClient as a separate property.
 */
class ConnectivityAwareClient(val baseClient: OkHttpClient) : OkHttpClient()
