package com.lorsania.mendel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment;
import com.lorsania.mendel.fragments.login.LoginFragment;
import com.lorsania.mendel.fragments.signup.SignUpFragment;
import com.lorsania.mendel.fragments.webapp.WebAppFragment;
import com.lorsania.mendel.managers.SharedPrefsManager;
import com.lorsania.mendel.server.AppServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WebAppTest extends AppTestBase {

  private void storeUser(String sessionToken, String password) {
    SharedPrefsManager prefs = new SharedPrefsManager(RuntimeEnvironment.getApplication());
    prefs.putSessionToken(sessionToken);
    prefs.putString("USERNAME", EMAIL);
    prefs.putString("PASSWORD", password);
  }

  @Test
  public void userWithStoredSessionStartsInTheWebApp() {
    storeUser("a stored token", PASSWORD);
    launch();
    assertTrue(current() instanceof WebAppFragment);
  }

  @Test
  public void webAppIsSignedInByTheCookieFromTheWebSignIn() throws Exception {
    logIn();
    assertTrue(CookieManager.getInstance().getCookie(WEB_APP).startsWith("_mendel_session="));
    assertEquals(View.INVISIBLE, view(R.id.loading).getVisibility());
  }

  @Test
  public void refusedWebSignInShowsFailedToLoadDashboard() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    storeUser("a stored token", "an old password");
    launch();
    assertEquals(controller.get().getString(R.string.failed_to_load_dashboard), snackbar());
    assertNull(lastUrl());
  }

  @Test
  public void refusedWebSignInFallsBackToTheStoredCookie() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    storeUser("a stored token", "an old password");
    new SharedPrefsManager(RuntimeEnvironment.getApplication()).putString("WEBAPP_COOKIE", "_mendel_session=kept");
    launch();
    waitFor(() -> WEB_APP.equals(lastUrl()));
    assertEquals("_mendel_session=kept", CookieManager.getInstance().getCookie(WEB_APP));
  }

  @Test
  public void loadedWebAppRegistersTheDeviceForPush() throws Exception {
    logIn();
    String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    waitFor(() -> server.installations.containsKey(token));
    AppServer.Installation installation = server.installations.get(token);
    assertEquals(EMAIL, installation.email);
    assertEquals(Settings.Secure.getString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID),
        installation.deviceId);
    assertEquals(Build.MODEL, installation.deviceName);
  }

  @Test
  public void refusedPushRegistrationShowsTheServersError() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    storeUser("a revoked token", PASSWORD);
    launch();
    assertEquals("You need to sign in or sign up before continuing.", snackbar());
    assertTrue(server.installations.isEmpty());
  }

  @Test
  public void pushRegistrationThatCannotReachTheServerShowsTheConnectionError() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    storeUser("a stored token", PASSWORD);
    TestScheduler io = holdBackgroundWork();
    launch();
    io.triggerActions();
    server.stop();
    idle();
    io.triggerActions();
    assertTrue(snackbar().startsWith("Failed to connect to app.company.example"));
    assertEquals(WEB_APP, lastUrl());
  }

  @Test
  public void sensorLinksOpenOnlyWhenTheSensorAnswers() throws Exception {
    logIn();
    WebView webView = webView();
    assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, WEB_APP + "/sensors"));

    try (ServerSocket sensor = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      String reachable = "http://127.0.0.1:" + sensor.getLocalPort() + "/?sensor=http://192.168.4.20/";
      assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, reachable));
      assertEquals(View.VISIBLE, view(R.id.loading).getVisibility());
      waitFor(() -> reachable.equals(lastUrl()));
      assertEquals(View.INVISIBLE, view(R.id.loading).getVisibility());
    }

    int closedPort;
    try (ServerSocket gone = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      closedPort = gone.getLocalPort();
    }
    String unreachable = "http://127.0.0.1:" + closedPort + "/?sensor=http://192.168.4.21/";
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, unreachable));
    assertEquals("Error: Failed to connect to sensor, please contact us for assistance", snackbar());
    assertFalse(unreachable.equals(lastUrl()));
  }

  @Test
  public void sensorCheckThatEndsAfterSignOutLeavesTheClosedWebAppAlone() throws Exception {
    logIn();
    List<Throwable> crashes = new ArrayList<>();
    RxJavaPlugins.setErrorHandler(crashes::add);
    TestScheduler io = holdBackgroundWork();
    WebView webView = webView();
    try (ServerSocket sensor = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      String reachable = "http://127.0.0.1:" + sensor.getLocalPort() + "/?sensor=http://192.168.4.20/";
      assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, reachable));
      shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, WEB_APP + "/users/sign_out");
      idle();
      assertTrue(current() instanceof LoginFragment);
      io.triggerActions();
      idle();
    }
    assertEquals(Collections.emptyList(), crashes);
  }

  @Test
  public void pageConfirmDialogAnswersOkAndCancel() throws Exception {
    logIn();
    boolean[] answers = new boolean[2];
    JsResult[] results = new JsResult[2];
    for (int i = 0; i < 2; i++) {
      int answer = i;
      JsResult result = results[i] = new JsResult(done -> answers[answer] = done.getResult());
      shadowOf(webView()).getWebChromeClient().onJsConfirm(webView(), WEB_APP, "Delete?", result);
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      assertEquals("Delete?", shadowOf(dialog).getMessage());
      dialog.getButton(i == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
      idle();
    }
    assertTrue(answers[0]);
    assertFalse(answers[1]);
    // Robolectric's JsResult shadow records cancel() rather than calling the receiver.
    assertFalse(shadowOf(results[0]).wasCancelled());
    assertTrue(shadowOf(results[1]).wasCancelled());
  }

  @Test
  public void signOutClearsCookiesAndUserDataAndReturnsToSignIn() throws Exception {
    logIn();
    assertFalse(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), WEB_APP + "/users/sign_out"));
    idle();
    assertTrue(current() instanceof LoginFragment);
    assertNull(CookieManager.getInstance().getCookie(WEB_APP));
    SharedPrefsManager prefs = new SharedPrefsManager(RuntimeEnvironment.getApplication());
    assertFalse(prefs.isUserAuthenticated());
    assertNull(prefs.getString("PASSWORD", null));
  }

  @Test
  public void backStepsThroughWebHistoryThenMovesTheAppToTheBackground() throws Exception {
    logIn();
    shadowOf(webView()).pushEntryToHistory(WEB_APP);
    shadowOf(webView()).pushEntryToHistory(WEB_APP + "/sensors");
    controller.get().onBackPressed();
    assertEquals(1, shadowOf(webView()).getGoBackInvocations());
    assertFalse(shadowOf(controller.get()).isTaskMovedToBack());
    controller.get().onBackPressed();
    assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
    assertTrue(current() instanceof WebAppFragment);
  }

  @Test
  public void backPopsAPushedScreenBeforeLeaving() {
    launch();
    view(R.id.forgotPassword).performClick();
    controller.get().onBackPressed();
    assertTrue(current() instanceof LoginFragment);
    assertFalse(shadowOf(controller.get()).isTaskMovedToBack());
    controller.get().onBackPressed();
    assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
  }

  @Test
  public void signInStacksAndWebAppSurviveRecreation() throws Exception {
    server.addUser(EMAIL, PASSWORD);
    launch();
    view(R.id.forgotPassword).performClick();
    controller.recreate();
    idle();
    assertTrue(current() instanceof ForgotPasswordFragment);
    controller.get().onBackPressed();
    assertTrue(current() instanceof LoginFragment);
    view(R.id.signup).performClick();
    assertTrue(current() instanceof SignUpFragment);

    controller.recreate();
    idle();
    assertTrue(current() instanceof SignUpFragment);
    view(R.id.login).performClick();
    logInOnScreen();
    controller.recreate();
    waitFor(() -> current() instanceof WebAppFragment && WEB_APP.equals(lastUrl()));
  }
}
