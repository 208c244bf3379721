package com.lorsania.mendel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsania.mendel.activity.MainActivity;
import com.lorsania.mendel.services.FCMService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTestBase {

  private Intent notificationIntentFor(String equipmentId) {
    FCMService service = Robolectric.setupService(FCMService.class);
    service.onMessageReceived(new RemoteMessage(Collections.emptyMap()));
    service.onMessageReceived(new RemoteMessage(Collections.singletonMap("EQUIPMENT_ID", equipmentId)));
    NotificationManager notifications =
        (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    Notification notification = shadowOf(notifications).getAllNotifications().get(0);
    Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void newTokenIsSentToTheServer() throws Exception {
    logIn();
    Robolectric.setupService(FCMService.class).onNewToken("a-new-token");
    waitFor(() -> server.installations.containsKey("a-new-token"));
    assertEquals(EMAIL, server.installations.get("a-new-token").email);
  }

  @Test
  public void notificationOnAColdStartOpensTheWebAppThenTheSensor() throws Exception {
    logIn();
    Intent intent = notificationIntentFor("42");
    controller.pause().stop().destroy();
    launch(intent);
    waitFor(() -> (WEB_APP + "/sensors/42").equals(lastUrl()));
  }

  @Test
  public void notificationToTheRunningAppOpensTheSensor() throws Exception {
    logIn();
    controller.newIntent(notificationIntentFor("7"));
    assertEquals(WEB_APP + "/sensors/7", lastUrl());
  }
}
