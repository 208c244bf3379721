/*
 * Shows the login screen and passes user actions to the shared AuthenticationViewModel. After the
 * activity is created, the fragment injects its view model factory and then wires the observers
 * and listeners. Logging in starts from the login button or from the keyboard's done action on the
 * password field. Either way the loading spinner is shown and the entered credentials are sent to
 * the view model. Each login result then hides the spinner and shows a snackbar when it carries an
 * error. Sign-up and forgot-password clicks go straight to the view model.
 */
package com.lorsania.mendel.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.BaseViewModelFragment
import com.lorsania.mendel.viewmodels.AuthenticationViewModel
import com.lorsania.mendel.viewmodels.event.EventObserver
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory
import kotlinx.android.synthetic.main.fragment_login.*
import javax.inject.Inject

class LoginFragment : BaseViewModelFragment() {

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory
    /**
     * The view model is built lazily, so the lateinit factory is only read on first access;
     * touching it before injection throws.
     */
    override val viewModel: AuthenticationViewModel by lazy { ViewModelProvider(this, viewModelFactory)[AuthenticationViewModel::class.java] }

    companion object {
        const val KEY = "LOGIN_FRAGMENT"
        /**
         * The instance is created once, on first access, and then shared; newInstance builds a new
         * fragment on every call.
         */
        val instance by lazy { newInstance() }
        fun newInstance(): LoginFragment { return LoginFragment()}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.lorsania.mendel.R.layout.fragment_login, container, false)
    }

    /**
     * Injection must run before the setup calls, because the first one reads viewModel, which
     * needs the injected factory.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inject dependencies.
        MainApplication.mainApplicationComponent.inject(this)

        // Set up UI.
        setupLoginStateObservers()
        setupEditTextObservers()
        setupClickListeners()
    }

    private fun setupLoginStateObservers() {
        // The observer is tied to the view lifecycle, and every result hides the spinner, even a
        // successful one.
        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver { loginResult ->
            loading.visibility = View.GONE
            loginResult.errorMessage?.let {
                showLoginFailed(it)
            }
        })
    }

    private fun setupEditTextObservers() {
        password.apply {
            // Returning false leaves the action unconsumed, so default editor handling still runs;
            // action ids other than done are ignored.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) { EditorInfo.IME_ACTION_DONE -> login(username.text.toString(), password.text.toString()) }
                false
            }
        }
    }

    private fun setupClickListeners() {
        login.setOnClickListener {
            login(username.text.toString(), password.text.toString())
        }
        signup.setOnClickListener {
            viewModel.signUpClicked()
        }
        forgotPassword.setOnClickListener {
            viewModel.forgotPasswordClicked()
        }
    }

    private fun login(username: String, password: String) {
        // Only a later loginResult hides this spinner again.
        loading.visibility = View.VISIBLE
        viewModel.login(username, password)
    }

    private fun showLoginFailed(errorString: String) {
        Snackbar.make(requireView(), errorString, Snackbar.LENGTH_SHORT).show()
    }
}
