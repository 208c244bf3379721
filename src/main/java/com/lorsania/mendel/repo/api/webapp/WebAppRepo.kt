/*
 * Obtains a web-app session cookie through a browser-style form login. It fetches the sign-in
 * page, pulls out its cookie and CSRF token, posts them with the credentials, and keeps the cookie
 * from the reply in shared preferences. The steps are chained with flatMap in that order because
 * each request needs values from the one before it. Network calls subscribe on the IO scheduler,
 * and the result is delivered on the main thread.
 */
package com.lorsania.mendel.repo.api.webapp

import com.lorsania.mendel.keys.WEBAPP_COOKIE
import com.lorsania.mendel.managers.SharedPrefsManager
import com.lorsania.mendel.networking.converters.IDocument

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response

class WebAppRepo @Inject constructor(private val webAppApi: IWebAppApi,
                                     private val sharedPrefsManager: SharedPrefsManager) {

    /**
     * A null cookie, token or credential fails the Single with IllegalArgumentException before the
     * POST is sent.
     */
    fun refreshWebAppCookie(username: String, password: String): Single<String> {
        return getWebAppSignInPage()
            .flatMap { this.handleGetWebAppSignInPage(it) }
            .flatMap { postWebAppSignInPage(it.first, it.second, username, password) }
            .flatMap { this.handlePostWebAppSignInPage(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Getting the WebApp sign in page.
     * 1. sign in page contains the session cookie.
     * 2. the authenticity token.
     * So I extract them to attach them to the POST request.
     */
    private fun getWebAppSignInPage(): Single<Response<IDocument>> {
        return webAppApi
            .getWebAppSignInPage()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes the last Set-Cookie header and scans every meta tag. If several tags are named
     * csrf-token, the last one's content wins, and if none match the token stays null.
     */
    private fun handleGetWebAppSignInPage(res: Response<IDocument>): Single<Pair<String?, String?>> {
        val signInPageCookie = res.headers().get("set-cookie")

        var signInAuthenticityToken: String? = null
        // A missing body leaves the token null, which makes the later POST step fail.
        res.body()?.getResponseDocument()?.let {
            val metaTags = it.getElementsByTag("meta")
            for (metaTag in metaTags) {
                if (metaTag.attr("name") == "csrf-token") {
                    signInAuthenticityToken = metaTag.attr("content")
                }
            }
        }

        return Single.just(Pair(signInPageCookie, signInAuthenticityToken))
    }

    private fun postWebAppSignInPage(
        signInPageCookie: String?,
        signInAuthenticityToken: String?,
        username: String?,
        password: String?
    ): Single<Response<IDocument>> {
        // The values are checked in order, so only the first missing one is reported.
        return when {
            signInPageCookie == null -> {
                Single.error(IllegalArgumentException("signInPageCookie is null"))
            }
            signInAuthenticityToken == null -> {
                Single.error(IllegalArgumentException("signInAuthenticityToken is null"))
            }
            username == null -> {
                Single.error(IllegalArgumentException("username is null"))
            }
            password == null -> {
                Single.error(IllegalArgumentException("password is null"))
            }
            else -> {
                webAppApi.postWebAppSignInPage(signInPageCookie, signInAuthenticityToken, username, password)
                    .subscribeOn(Schedulers.io())
            }
        }
    }

    /**
     * When the reply sets no cookie, the previously stored cookie is returned instead and
     * preferences are left unchanged.
     */
    private fun handlePostWebAppSignInPage(res: Response<IDocument>): Single<String> {
        val accountPageCookie = res.headers().get("set-cookie")
        return if (accountPageCookie != null) {
            sharedPrefsManager.putString(WEBAPP_COOKIE, accountPageCookie)
            Single.just(accountPageCookie)
        } else {
            Single.just(sharedPrefsManager.getString(WEBAPP_COOKIE, null))
        }
    }

}
