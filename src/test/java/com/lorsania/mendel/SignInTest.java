package com.lorsania.mendel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment;
import com.lorsania.mendel.fragments.login.LoginFragment;
import com.lorsania.mendel.fragments.signup.SignUpFragment;
import com.lorsania.mendel.fragments.webapp.WebAppFragment;
import com.lorsania.mendel.managers.SharedPrefsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTestBase {

  private static final String SERVER = "https://app.company.example";

  @Test
  public void newUserSeesLogInTabThenSignUpTab() {
    launch();
    assertTrue(current() instanceof LoginFragment);
    view(R.id.signup).performClick();
    assertTrue(current() instanceof SignUpFragment);
    view(R.id.login).performClick();
    assertTrue(current() instanceof LoginFragment);
  }

  @Test
  public void logInStoresTheSessionAndOpensTheWebApp() throws Exception {
    logIn();
    SharedPrefsManager prefs = new SharedPrefsManager(RuntimeEnvironment.getApplication());
    assertFalse(prefs.getSessionToken().isEmpty());
    assertEquals(EMAIL, prefs.getString("USERNAME", null));
    assertEquals(PASSWORD, prefs.getString("PASSWORD", null));
  }

  @Test
  public void wrongPasswordByKeyboardDoneShowsLogInFailed() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    launch();
    ((EditText) view(R.id.username)).setText(EMAIL);
    EditText password = view(R.id.password);
    password.setText("not the password");
    password.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals(View.VISIBLE, view(R.id.loading).getVisibility());
    assertEquals(controller.get().getString(R.string.login_failed_auth), snackbar());
    assertEquals(View.GONE, view(R.id.loading).getVisibility());
    assertTrue(current() instanceof LoginFragment);
  }

  @Test
  public void logInThatCannotReachTheServerShowsTheConnectionError() throws Exception {
    launch();
    server.stop();
    ((EditText) view(R.id.username)).setText(EMAIL);
    ((EditText) view(R.id.password)).setText(PASSWORD);
    view(R.id.login).performClick();
    assertTrue(snackbar().startsWith("Failed to connect to app.company.example"));
    assertEquals(View.GONE, view(R.id.loading).getVisibility());
  }

  @Test
  public void signUpFormShowsEachRuleAndEnablesTheButtonOnValidData() {
    launch();
    view(R.id.signup).performClick();
    EditText username = view(R.id.username);
    EditText password = view(R.id.password);
    EditText confirmation = view(R.id.passwordConfirmation);

    for (String invalid : new String[] {"ada.example.com", "ada@"}) {
      username.setError(null);
      username.setText(invalid);
      assertEquals(controller.get().getString(R.string.invalid_email), username.getError());
    }
    username.setText(EMAIL);
    password.setText("1234567");
    assertEquals(controller.get().getString(R.string.invalid_password), password.getError());
    password.setText("12345678");
    confirmation.setText("12345679");
    assertEquals(controller.get().getString(R.string.non_matching_passwords), confirmation.getError());
    assertFalse(view(R.id.signup).isEnabled());
    confirmation.setText("12345678");
    assertTrue(view(R.id.signup).isEnabled());
  }

  @Test
  public void signUpLogsInAndOpensTheWebApp() throws Exception {
    signUp(EMAIL);
    waitFor(() -> current() instanceof WebAppFragment && WEB_APP.equals(lastUrl()));
  }

  @Test
  public void refusedSignUpShowsTheServersError() throws Exception {
    server.addUser(EMAIL, "someone else's");
    signUp(EMAIL);
    assertEquals("Sign up failed: Email has already been taken", snackbar());
    assertTrue(current() instanceof SignUpFragment);
  }

  @Test
  public void signUpThatCannotReachTheServerShowsSignUpFailed() throws Exception {
    server.stop();
    signUp(EMAIL);
    assertTrue(snackbar().startsWith("Sign up failed: Failed to connect to app.company.example"));
  }

  @Test
  public void forgotPasswordPageLoadsLinksInPlaceAndGoesBackThroughItsHistory() {
    launch();
    view(R.id.forgotPassword).performClick();
    assertTrue(current() instanceof ForgotPasswordFragment);
    assertEquals(SERVER + "/users/password/new", lastUrl());

    WebView webView = webView();
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, SERVER + "/users/password"));
    assertEquals(SERVER + "/users/password", lastUrl());
    shadowOf(webView).pushEntryToHistory(SERVER + "/users/password/new");
    shadowOf(webView).pushEntryToHistory(SERVER + "/users/password");
    controller.get().onBackPressed();
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertTrue(current() instanceof ForgotPasswordFragment);
  }

  @Test
  public void forgotPasswordSignInLinkPopsAndSignUpLinkSwitchesToSignUp() {
    launch();
    view(R.id.forgotPassword).performClick();
    shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), SERVER + "/users/sign_in");
    idle();
    assertTrue(current() instanceof LoginFragment);

    view(R.id.forgotPassword).performClick();
    shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), SERVER + "/users/sign_up");
    idle();
    assertTrue(current() instanceof SignUpFragment);
    view(R.id.login).performClick();
    assertTrue(current() instanceof LoginFragment);
    assertTrue(controller.get().getFragNavController().isRootFragment());
  }

  private void signUp(String email) {
    launch();
    view(R.id.signup).performClick();
    ((EditText) view(R.id.username)).setText(email);
    ((EditText) view(R.id.password)).setText(PASSWORD);
    ((EditText) view(R.id.passwordConfirmation)).setText(PASSWORD);
    view(R.id.signup).performClick();
  }
}
