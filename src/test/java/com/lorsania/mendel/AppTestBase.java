package com.lorsania.mendel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsania.mendel.activity.MainActivity;
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment;
import com.lorsania.mendel.fragments.webapp.WebAppFragment;
import com.lorsania.mendel.server.AppServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app against the server stand-in on 127.0.0.1:443 (app.company.example). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  protected static final String EMAIL = "ada@example.com";
  protected static final String PASSWORD = "analytical";
  protected static final String WEB_APP = "https://app.webportal.example";

  protected AppServer server;
  protected ActivityController<MainActivity> controller;

  @Before
  public void startServer() throws Exception {
    server = AppServer.start(443);
    // A device has an ANDROID_ID, which NotificationRepo sends; Robolectric's starts unset.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "8af3c9e1d2b04f67");
    // Each test is a new process of the app: its shared forgot-password fragment, whose lazy view
    // model belongs to one application's component, is made anew.
    Field delegate = ForgotPasswordFragment.class.getDeclaredField("instance$delegate");
    delegate.setAccessible(true);
    Object lazy = delegate.get(null);
    set(lazy, "initializer", (Function0<ForgotPasswordFragment>) ForgotPasswordFragment::new);
    set(lazy, "_value", UNINITIALIZED_VALUE.INSTANCE);
  }

  private static void set(Object object, String name, Object value) throws Exception {
    Field field = object.getClass().getDeclaredField(name);
    field.setAccessible(true);
    field.set(object, value);
  }

  @After
  public void stopServer() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    server.stop();
    RxJavaPlugins.reset();
  }

  /** Holds the app's background (io) work until the test runs it with triggerActions(). */
  protected static TestScheduler holdBackgroundWork() {
    TestScheduler io = new TestScheduler();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    return io;
  }

  protected MainActivity launch(Intent intent) {
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    idle();
    return controller.get();
  }

  protected MainActivity launch() {
    return launch(null);
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper run until the condition holds (network calls answer on it). */
  protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(10);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  protected Fragment current() {
    return controller.get().getFragNavController().getCurrentFrag();
  }

  protected <T extends View> T view(int id) {
    return current().requireView().findViewById(id);
  }

  protected WebView webView() {
    return view(R.id.webView);
  }

  protected String lastUrl() {
    return shadowOf(webView()).getLastLoadedUrl();
  }

  protected String snackbar() throws InterruptedException {
    waitFor(() -> controller.get().findViewById(com.google.android.material.R.id.snackbar_text) != null);
    return ((TextView) controller.get().findViewById(com.google.android.material.R.id.snackbar_text))
        .getText().toString();
  }

  protected void logIn() throws InterruptedException {
    server.addUser(EMAIL, PASSWORD);
    launch();
    logInOnScreen();
  }

  protected void logInOnScreen() throws InterruptedException {
    ((TextView) view(R.id.username)).setText(EMAIL);
    ((TextView) view(R.id.password)).setText(PASSWORD);
    view(R.id.login).performClick();
    waitFor(() -> current() instanceof WebAppFragment && WEB_APP.equals(lastUrl()));
  }
}
