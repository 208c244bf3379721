package com.lorsania.mendel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsania.mendel.activity.MainActivity;
import com.lorsania.mendel.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the app's host here, and it runs classes through JUnit. This launches
 * MainApplication and the launcher MainActivity with the server stand-in running, and prints what
 * the screen shows. It asserts nothing and is not among the tests (run it with -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    AppServer server = AppServer.start(443);
    try {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      print(activity.getWindow().getDecorView());
    } finally {
      server.stop();
    }
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof EditText) {
      EditText field = (EditText) view;
      System.out.println("[field] " + field.getHint() + ": " + field.getText());
    } else if (view instanceof Button) {
      Button button = (Button) view;
      System.out.println("[button] " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
    } else if (view instanceof TextView && ((TextView) view).length() > 0) {
      System.out.println("[text] " + ((TextView) view).getText());
    } else if (view instanceof ProgressBar) {
      System.out.println("[spinner]");
    } else if (view instanceof WebView) {
      System.out.println("[web page] " + shadowOf((WebView) view).getLastLoadedUrl());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
