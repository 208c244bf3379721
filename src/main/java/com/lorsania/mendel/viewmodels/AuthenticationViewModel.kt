/*
 * Runs the login and sign-up screens. Each request goes through AuthRepo and its subscription is
 * added to the base class disposables. A successful login stores the session token, username and
 * password in SharedPrefsManager, then starts the web app flow through FragmentManager. Failures
 * are published as one-shot Event values on LiveData for the fragments to observe. A successful
 * sign-up chains straight into login with the same credentials. Form validation runs on each edit
 * and reports only the first check that fails.
 */
package com.lorsania.mendel.viewmodels

import android.content.Context
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorsania.mendel.R
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment
import com.lorsania.mendel.fragments.login.LoginFragment
import com.lorsania.mendel.fragments.login.LoginResult
import com.lorsania.mendel.fragments.signup.SignUpFormState
import com.lorsania.mendel.fragments.signup.SignUpFragment
import com.lorsania.mendel.fragments.signup.SignUpResult
import com.lorsania.mendel.keys.PASSWORD
import com.lorsania.mendel.keys.USERNAME
import com.lorsania.mendel.managers.FragmentManager
import com.lorsania.mendel.managers.SharedPrefsManager
import com.lorsania.mendel.repo.api.authentication.AuthRepo
import com.lorsania.mendel.util.plusAssign
import com.lorsania.mendel.viewmodels.event.Event
import com.lorsania.mendel.viewmodels.infra.BaseViewModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationViewModel @Inject constructor(private val authRepo: AuthRepo,
                                                  private val fragmentManager: FragmentManager,
                                                  private val sharedPrefsManager: SharedPrefsManager,
                                                  private val context: Context
                                                  )
    : BaseViewModel() {

    /**
     * Holds only login failures, because a successful login navigates away instead of posting a
     * result.
     */
    private val _loginResult = MutableLiveData<Event<LoginResult>>()
    val loginResult: LiveData<Event<LoginResult>>
    get() {
        return _loginResult
    }

    private val _signUpFormState = MutableLiveData<Event<SignUpFormState>>()
    val signUpFormState: LiveData<Event<SignUpFormState>>
        get() {
            return _signUpFormState
        }

    private val _signUpResult = MutableLiveData<Event<SignUpResult>>()
    val signUpResult: LiveData<Event<SignUpResult>>
        get() {
            return _signUpResult
        }

    fun login(username: String, password: String) {
        // The callback gets either a response or an error. A response whose body is null goes to
        // the failure branch just as an error does.
        disposables += authRepo.login(username, password).subscribe { response, error ->
            if(response?.body() != null) {
                sharedPrefsManager.putSessionToken(response.body()!!.accessToken)
                sharedPrefsManager.putString(USERNAME, username)
                sharedPrefsManager.putString(PASSWORD, password)
                fragmentManager.webAppFlow()
            }else{
                // The error's message is shown when there is one. Otherwise, for example when a
                // response arrived with no body, the generic login_failed_auth string is used.
                _loginResult.value = Event(LoginResult(error?.message ?: context.getString(R.string.login_failed_auth)))
            }
        }
    }

    fun signUp(username: String, password: String, passwordConfirmation: String){
        disposables += authRepo.signUp(username, password, passwordConfirmation).subscribe { response, error ->
            if(response?.body() != null){
                // Reusing login means a new account is stored and navigated exactly like a normal
                // login. Any failure of that second request is posted to loginResult, not
                // signUpResult.
                login(username, password)
            }else{
                // The signup_failed string is filled with the server's error body text when
                // present, otherwise with the error's message.
                _signUpResult.value = Event(SignUpResult(context.getString(R.string.signup_failed).format(response?.errorBody()?.string() ?: error?.message)))
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure. With a bad username and a
     * 5-character password, only usernameError is set.
     */
    fun signUpDataChanged(username: String, password: String, passwordConfirmation: String) {
        if(!isUserNameValid(username)){
            _signUpFormState.value = Event(SignUpFormState(usernameError = R.string.invalid_email))
        }else if(!isPasswordValid(password)){
            _signUpFormState.value = Event(SignUpFormState(passwordError = R.string.invalid_password))
        }else if(!arePasswordsMatching(password, passwordConfirmation)){
            _signUpFormState.value = Event(SignUpFormState(passwordConfirmationError = R.string.non_matching_passwords))
        }else{
            _signUpFormState.value = Event(SignUpFormState(isDataValid = true))
        }
    }

    private fun isUserNameValid(username: String): Boolean {
        // A string without '@' is rejected before the email pattern is tried.
        return if (username.contains('@')) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            false
        }
    }

    private fun isPasswordValid(password: String): Boolean {
        // At least 8 characters are required: "abcdefg" (7) fails and "abcdefgh" (8) passes.
        return password.length > 7
    }

    private fun arePasswordsMatching(password: String, passwordConfirmation: String): Boolean{
        return password == passwordConfirmation
    }

    fun loginClicked(){
        // Login and sign-up are switched by key, while forgot password is pushed on top so it can
        // later be popped back off.
        fragmentManager.setSwitchFragment(LoginFragment.KEY)
    }

    fun signUpClicked(){
        fragmentManager.setSwitchFragment(SignUpFragment.KEY)
    }

    fun forgotPasswordClicked(){
        fragmentManager.setPushFragment(ForgotPasswordFragment.instance)
    }
}
