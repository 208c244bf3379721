package com.lorsania.mendel.networking.client

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Extends OkHttpClient and hands each call and web socket to baseClient, so its settings apply.
 */
class ConnectivityAwareClient(val baseClient: OkHttpClient) : OkHttpClient() {
    override fun newCall(request: Request): Call = baseClient.newCall(request)

    override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket =
        baseClient.newWebSocket(request, listener)
}
