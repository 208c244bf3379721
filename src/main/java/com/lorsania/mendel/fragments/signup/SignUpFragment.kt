/*
 * Runs a sign-up screen: it inflates the layout, asks the injected factory for an
 * AuthenticationViewModel, then wires the screen to that view model in both directions. Each edit
 * to the username, password or confirmation field sends all three current values to
 * signUpDataChanged. The view model answers through signUpFormState, which sets the button's
 * enabled state and the per-field errors, and through signUpResult, which ends the loading state.
 * Submitting from the button or the keyboard's Done action shows the progress bar and then calls
 * signUp. Dependency injection must finish before the view model is first read, because the
 * factory is only assigned then.
 */
package com.lorsania.mendel.fragments.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lorsania.mendel.application.MainApplication
import com.lorsania.mendel.fragments.BaseViewModelFragment
import com.lorsania.mendel.staging.R
import com.lorsania.mendel.util.afterTextChanged
import com.lorsania.mendel.viewmodels.AuthenticationViewModel
import com.lorsania.mendel.viewmodels.event.EventObserver
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory
import javax.inject.Inject

/**
 * A sign up screen that offers sign up via username/password.
 */
class SignUpFragment : BaseViewModelFragment() {

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    /**
     * The lazy delegate defers creation until first use, so the factory must already be injected
     * by then; the provider is scoped to this fragment.
     */
    override val viewModel: AuthenticationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AuthenticationViewModel::class.java)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(com.lorsania.mendel.R.layout.fragment_signup, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before the setup calls below, since each of them reads viewModel, and that
        // reads the lateinit factory, which would throw if still unset.
        MainApplication.mainApplicationComponent.inject(this)

        // By this point the view from onCreateView exists, so requireView inside these setup calls
        // does not throw.
        setupSignUpStateObservers()
        setupEditTextObservers()
        setupClickListeners()
    }

    /**
     * Setup de observers related to the sign up state (validation and result)
     */
    private fun setupSignUpStateObservers() {
        // Tying the observer to viewLifecycleOwner removes it when the fragment's view is
        // destroyed, so the callback never touches a view that has gone.
        viewModel.signUpFormState.observe(viewLifecycleOwner, EventObserver {
            val usernameError = it.usernameError
            val passwordError = it.passwordError
            val passwordConfirmationError = it.passwordConfirmationError

            // The button follows isDataValid on every state update, and SignUpFormState defaults
            // that flag to false.
            requireView().findViewById<Button>(R.id.signup).isEnabled = it.isDataValid

            // Only non-null error resource ids are written; a field whose error is null is not
            // touched by this update.
            if (usernameError != null) {
                requireView().findViewById<EditText>(R.id.username).error =
                    getString(usernameError)
            }

            if (passwordError != null) {
                requireView().findViewById<EditText>(R.id.password).error =
                    getString(passwordError)
            }

            if (passwordConfirmationError != null) {
                requireView().findViewById<EditText>(R.id.passwordConfirmation).error =
                    getString(passwordConfirmationError)
            }
        })

        viewModel.signUpResult.observe(viewLifecycleOwner, EventObserver {

            // The loading indicator is hidden on every result, whether it failed or not, which
            // undoes the VISIBLE set in signUp.
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE

            val signUpError = it.errorMessage
            // A null errorMessage counts as success and shows nothing here.
            if (signUpError != null) {
                showSignUpFailed(signUpError)
            }
        })
    }

    /**
     * Setups the observers related to the username and password [EditText]s
     */
    private fun setupEditTextObservers() {
        // Every field sends all three current values, so editing the password also checks the
        // confirmation again against it.
        requireView().findViewById<EditText>(R.id.username).afterTextChanged {
            viewModel.signUpDataChanged(
                requireView().findViewById<EditText>(R.id.username).text.toString(),
                requireView().findViewById<EditText>(R.id.password).text.toString(),
                requireView().findViewById<EditText>(R.id.passwordConfirmation).text.toString()
            )
        }

        requireView().findViewById<EditText>(R.id.password)
            .afterTextChanged {
                viewModel.signUpDataChanged(
                    requireView().findViewById<EditText>(R.id.username).text.toString(),
                    requireView().findViewById<EditText>(R.id.password).text.toString(),
                    requireView().findViewById<EditText>(R.id.passwordConfirmation).text.toString()
                )
            }

        requireView().findViewById<EditText>(R.id.passwordConfirmation).apply {
            afterTextChanged {
                viewModel.signUpDataChanged(
                    requireView().findViewById<EditText>(R.id.username).text.toString(),
                    requireView().findViewById<EditText>(R.id.password).text.toString(),
                    requireView().findViewById<EditText>(R.id.passwordConfirmation).text.toString()
                )
            }

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Only IME_ACTION_DONE submits; the form goes through the same signUp path as
                    // the button.
                    EditorInfo.IME_ACTION_DONE -> signUp(
                        requireView().findViewById<EditText>(R.id.username).text.toString(),
                        requireView().findViewById<EditText>(R.id.password).text.toString(),
                        requireView().findViewById<EditText>(R.id.passwordConfirmation).text.toString()
                    )
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after a submit.
                false
            }
        }
    }

    /**
     * Setup the behaviour for all clickable elements in the fragment.
     */
    private fun setupClickListeners() {
        requireView().findViewById<Button>(R.id.signup)
            .setOnClickListener {
                signUp(
                    requireView().findViewById<EditText>(R.id.username).text.toString(),
                    requireView().findViewById<EditText>(R.id.password).text.toString(),
                    requireView().findViewById<EditText>(R.id.passwordConfirmation).text.toString()
                )
            }

        requireView().findViewById<TextView>(R.id.login).setOnClickListener {
            // Navigation to login is left to the view model; the fragment only reports the click.
            viewModel.loginClicked()
        }
    }

    /**
     * Sign up with the credentials.
     */
    private fun signUp(username: String, password: String, passwordConfirmation: String) {
        // Shown before the request starts; the signUpResult observer hides it again.
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        viewModel.signUp(username, password, passwordConfirmation)
    }

    /**
     * Show an error on the screen in case of a sign up failure.
     */
    private fun showSignUpFailed(errorMessage: String) {
        // Anchored to the fragment's view with a short duration; the message text comes straight
        // from the view model.
        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Singleton for the SignUpFragment.
     */
    companion object {

        /**
         * Key to identify the fragment.
         */
        const val KEY = "SIGNUP_FRAGMENT"

        /**
         * Returns the singleton of the SignUpFragment.
         */
        val instance: SignUpFragment by lazy { newInstance() }

        /**
         * Creates a new instance of the fragment.
         */
        fun newInstance(): SignUpFragment = SignUpFragment()
    }
}
