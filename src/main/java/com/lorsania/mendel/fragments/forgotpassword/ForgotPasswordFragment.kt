/*
 * Shows the forgot-password web page in a WebView, sending taps on the login or sign-up link to
 * the view model instead of loading them. Injection happens in onActivityCreated before WebView
 * setup, and back presses walk the WebView's history before letting the activity finish.
 */
package com.lorsania.mendel.fragments.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider

import com.lorsania.mendel.R
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.BaseViewModelFragment
import com.lorsania.mendel.staging.BuildConfig
import com.lorsania.mendel.viewmodels.ForgotPasswordViewModel
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory
import com.lorsania.mendel.views.TouchyWebView

import javax.inject.Inject

import com.lorsania.mendel.staging.R as StagingR

class ForgotPasswordFragment : BaseViewModelFragment() {

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    /**
     * Lazy, so reading it before the inject call in onActivityCreated throws because
     * viewModelFactory is lateinit.
     */
    override val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ForgotPasswordViewModel::class.java)
    }

    companion object {

        internal fun newInstance() = ForgotPasswordFragment()

        const val KEY = "FORGOT_PASSWORD_FRAGMENT"

        /**
         * Created on first access and then reused for the life of the process.
         */
        val instance: ForgotPasswordFragment  by lazy { newInstance() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first: link callbacks read viewModel, whose lazy creation needs the factory.
        MainApplication.mainApplicationComponent.inject(this)
        setupForgotPasswordWebView()
    }

    private fun setupForgotPasswordWebView() {
        requireView().findViewById<TouchyWebView>(StagingR.id.webView).webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Match is exact string equality: a link to the login page with an added query
                    // or fragment falls through to the else branch and loads normally.
                    if (url == BuildConfig.BASE_URL + requireContext().getString(R.string.login_url)) {
                        viewModel.redirectLoginUrl()
                    } else if (url == BuildConfig.BASE_URL + requireContext().getString(R.string.signup_url)) {
                        viewModel.redirectSignUpUrl()
                    } else {
                        view.loadUrl(url)
                    }
                    // Returning true tells the WebView the host handled the URL; non-matching
                    // links still load via loadUrl, which records history for goBack.
                    return true
                }
            }

        requireView().findViewById<TouchyWebView>(StagingR.id.webView).settings.javaScriptEnabled =
            true

        requireView().findViewById<TouchyWebView>(StagingR.id.webView).loadUrl(
            BuildConfig.BASE_URL + requireContext().getString(
                R.string.forgot_password_url))
    }

    override fun onBackPressed(): Boolean {
        var finishActivity = true
        // With history, e.g. after one followed link, back returns to the previous page and keeps
        // the activity open; otherwise true lets it finish.
        if (requireView().findViewById<TouchyWebView>(StagingR.id.webView).canGoBack()) {
            requireView().findViewById<TouchyWebView>(StagingR.id.webView).goBack()
            finishActivity = false
        }
        return finishActivity
    }
}
