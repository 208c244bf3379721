package com.lorsania.mendel.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView that the web app and forgot-password layouts hold.
 */
class TouchyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
