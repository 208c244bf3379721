/*
 * Shows a web portal in a WebView and signs the user in by injecting a session cookie supplied by
 * the view model. onCreateView injects dependencies, subscribes to error and cookie events, then
 * asks the view model to refresh the cookie. When a cookie event arrives, the WebView gets its
 * clients, existing cookies are cleared, the new cookie is set, and only then is the portal
 * loaded. Local-network sensor links are held back until the view model reports the sensor
 * connected, and the sign-out link also triggers the view model's sign-out.
 */
package com.lorsania.mendel.fragments.webapp

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lorsania.mendel.R
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.BaseViewModelFragment
import com.lorsania.mendel.util.plusAssign
import com.lorsania.mendel.viewmodels.WebAppViewModel
import com.lorsania.mendel.viewmodels.event.EventObserver
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory
import com.lorsania.mendel.views.TouchyWebView
import javax.inject.Inject

class WebAppFragment : BaseViewModelFragment() {
    @Inject
    lateinit var viewModelFactory: MainViewModelFactory
    /**
     * Read once, after the cookie is set, to open that sensor's page, then cleared so later cookie
     * events don't reopen it.
     */
    var equipmentId: String? = null
    override val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WebAppViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MainApplication.mainApplicationComponent.inject(this)
        setupErrorHandler()
        setupObservers()
        refreshWebAppCookie()

        return inflater.inflate(R.layout.fragment_webapp, container, false)
    }

    /**
     * Needs the fragment's view to exist, since requireView throws otherwise.
     */
    fun navigateToSensorByEquipmentId(equipmentId: String) {
        requireView().findViewById<TouchyWebView>(R.id.webView).loadUrl("https://app.webportal.example/sensors/$equipmentId")
    }

    private fun setupErrorHandler() {
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun setupObservers() {
        // Each cookie event replaces the WebView clients and reloads the portal from scratch.
        viewModel.webAppCookie.observe(viewLifecycleOwner, EventObserver {
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.INVISIBLE
            setupWebView(it)
        })
    }

    private fun refreshWebAppCookie() {
        viewModel.refreshWebAppCookie()
    }

    private fun setupWebView(webAppCookie: String) {
        val webView = requireView().findViewById<TouchyWebView>(R.id.webView)

        webView.webViewClient = object : WebViewClient() {
            // matches links that point at a sensor on the local network
            val sensorRegex = Regex("http://192\\.168\\.\\d+\\.\\d+.*")

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A detached fragment can't resolve strings, so the WebView is left to handle the
                // URL itself.
                context ?: return false
                // Returning false lets the WebView still load the sign-out page after the view
                // model signs out.
                if (url == "https://app.webportal.example" + getString(R.string.sign_out_url)) {
                    viewModel.signOut()
                    return false
                }
                if (!sensorRegex.containsMatchIn(url)) return false

                requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                // The subscription joins the view model's disposables so it is released along with
                // them.
                viewModel.disposables += viewModel.isSensorConnected(url)
                    .subscribe(
                        { isConnected, error ->
                            if (error != null) {
                                Snackbar.make(
                                    view,
                                    error.message ?: error.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            } else if (isConnected.first) {
                                // post queues the load on the WebView's message queue instead of
                                // loading inside the subscribe callback.
                                view.post { view.loadUrl(url) }
                            } else {
                                Snackbar.make(
                                    view,
                                    "Error: ${isConnected.second}",
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                            // Uses the nullable fragment view so the result is dropped quietly if
                            // the view is gone.
                            this@WebAppFragment.view?.findViewById<ProgressBar>(R.id.loading)
                                ?.visibility = View.INVISIBLE
                        }
                    )

                // Returning true cancels the WebView's own navigation, so the URL loads only after
                // a successful connectivity check.
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {
                // Because true is returned, the page waits until the dialog calls confirm or
                // cancel on the result.
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ -> result.confirm() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> result.cancel() }
                    .create()
                    .show()
                return true
            }
        }


        webView.settings.javaScriptEnabled = true

        CookieManager.getInstance().run {
            // Clearing first and chaining setCookie in the callback ensures the portal request
            // carries only the fresh cookie.
            removeAllCookies {
                setCookie(
                    "https://app.webportal.example",
                    webAppCookie
                ) {
                    // wait until the cookie's been set in the webview before navigating
                    requireView().findViewById<TouchyWebView>(R.id.webView).loadUrl("https://app.webportal.example")
                    viewModel.loggedInTasks()
                    equipmentId?.let { navigateToSensorByEquipmentId(it) }
                    equipmentId = null
                }
            }
        }
    }

    /**
     * Returns false when the press was used to go back a page, true when the WebView has no
     * history.
     */
    override fun onBackPressed(): Boolean {
        return if (requireView().findViewById<TouchyWebView>(R.id.webView).canGoBack()) {
            requireView().findViewById<TouchyWebView>(R.id.webView).goBack()
            false
        } else true
    }

    companion object {
        const val KEY = "WEBAPP_FRAGMENT"

        fun newInstance(): WebAppFragment {
            return WebAppFragment()
        }

        /**
         * One lazily created fragment shared by all callers, unlike newInstance, which builds a
         * new one on each call.
         */
        val instance by lazy {
            newInstance()
        }
    }
}
