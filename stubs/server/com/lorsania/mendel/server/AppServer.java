/*
 * Stand-in for the app's server (https://app.company.example), which can't be had here: an HTTPS
 * server on the JDK's built-in HttpsServer that keeps users, access tokens, sign-in pages and push
 * installations in memory and serves the calls of the app's Retrofit interfaces. Its certificate
 * (keystore.p12, trusted through truststore.p12) is for app.company.example, which the hosts file
 * beside it points at 127.0.0.1.
 */
package com.lorsania.mendel.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer {

  private static final String SESSION_COOKIE = "_mendel_session";
  private static final String INSTALLATIONS = "/api/v1/users/installations/";

  /** A device registered for push, under its push token. */
  public static final class Installation {
    public final String email;
    public final String deviceId;
    public final String deviceName;

    Installation(String email, String deviceId, String deviceName) {
      this.email = email;
      this.deviceId = deviceId;
      this.deviceName = deviceName;
    }
  }

  public final Map<String, Installation> installations = new ConcurrentHashMap<>();
  private final Map<String, String> passwords = new ConcurrentHashMap<>();
  private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
  private final Map<String, String> csrfTokens = new ConcurrentHashMap<>();
  private final HttpsServer server;

  /**
   * Serves on 127.0.0.1:port. Under Robolectric, call it after the sandbox has set up its security
   * providers, so that the TLS context comes from them.
   */
  public static AppServer start(int port) throws Exception {
    return new AppServer(port);
  }

  private AppServer(int port) throws Exception {
    char[] password = "changeit".toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keyManagers =
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keyStore, password);
    SSLContext sslContext = SSLContext.getInstance("TLS");
    sslContext.init(keyManagers.getKeyManagers(), null, null);

    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
    server.createContext("/users.json", handler("POST", this::signUp));
    server.createContext("/oauth/token", handler("POST", this::token));
    server.createContext("/users/sign_in", this::webSignIn);
    server.createContext(INSTALLATIONS, handler("PUT", this::registerInstallation));
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** Creates a user, as a sign-up does; false when the e-mail is taken. */
  public boolean addUser(String email, String password) {
    return passwords.putIfAbsent(email, password) == null;
  }

  private void signUp(HttpExchange exchange) throws IOException {
    JsonObject user = json(exchange).getAsJsonObject("user");
    String email = user.get("email").getAsString();
    String password = user.get("password").getAsString();
    if (!password.equals(user.get("password_confirmation").getAsString())) {
      send(exchange, 422, "Password confirmation doesn't match Password");
    } else if (!addUser(email, password)) {
      send(exchange, 422, "Email has already been taken");
    } else {
      JsonObject created = new JsonObject();
      created.addProperty("email", email);
      send(exchange, 201, created.toString());
    }
  }

  private void token(HttpExchange exchange) throws IOException {
    JsonObject credentials = json(exchange);
    String email = credentials.get("username").getAsString();
    if (!credentials.get("password").getAsString().equals(passwords.get(email))) {
      send(exchange, 401, "{\"error\":\"invalid_grant\"}");
      return;
    }
    String accessToken = UUID.randomUUID().toString();
    accessTokens.put(accessToken, email);
    JsonObject body = new JsonObject();
    body.addProperty("access_token", accessToken);
    body.addProperty("token_type", "Bearer");
    send(exchange, 200, body.toString());
  }

  /**
   * GET hands out an anonymous session cookie and its csrf token; POST with both and the right
   * credentials answers with the signed-in session's cookie, anything else with no cookie.
   */
  private void webSignIn(HttpExchange exchange) throws IOException {
    if (exchange.getRequestMethod().equals("GET")) {
      String session = UUID.randomUUID().toString();
      String csrfToken = UUID.randomUUID().toString();
      csrfTokens.put(session, csrfToken);
      setSessionCookie(exchange, session);
      send(exchange, 200, "<html><head><meta name=\"csrf-token\" content=\"" + csrfToken
          + "\"></head><body><form method=\"post\" action=\"/users/sign_in\"></form></body></html>");
      return;
    }
    Map<String, String> form = form(exchange);
    String csrfToken = csrfTokens.remove(String.valueOf(cookie(exchange, SESSION_COOKIE)));
    String email = form.get("mendel_user[email]");
    if (csrfToken == null || !csrfToken.equals(form.get("authenticity_token"))
        || email == null || !passwords.getOrDefault(email, "").equals(form.get("mendel_user[password]"))) {
      send(exchange, 401, "Invalid email or password.");
      return;
    }
    setSessionCookie(exchange, UUID.randomUUID().toString());
    exchange.getResponseHeaders().set("Location", "https://app.webportal.example/");
    send(exchange, 302, "");
  }

  private void registerInstallation(HttpExchange exchange) throws IOException {
    String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
    String email = accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
    if (email == null) {
      send(exchange, 401, "You need to sign in or sign up before continuing.");
      return;
    }
    JsonObject installation = json(exchange).getAsJsonObject("installation");
    String deviceToken = exchange.getRequestURI().getPath().substring(INSTALLATIONS.length());
    installations.put(deviceToken, new Installation(email,
        installation.get("device_id").getAsString(), installation.get("device_name").getAsString()));
    send(exchange, 200, "\"registered\"");
  }

  private static HttpHandler handler(String method, HttpHandler handler) {
    return exchange -> {
      if (exchange.getRequestMethod().equals(method)) {
        handler.handle(exchange);
      } else {
        send(exchange, 405, "");
      }
    };
  }

  private static JsonObject json(HttpExchange exchange) throws IOException {
    return new JsonParser().parse(body(exchange)).getAsJsonObject();
  }

  private static Map<String, String> form(HttpExchange exchange) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String pair : body(exchange).split("&")) {
      String[] nameAndValue = pair.split("=", 2);
      if (nameAndValue.length == 2) {
        form.put(URLDecoder.decode(nameAndValue[0], "UTF-8"), URLDecoder.decode(nameAndValue[1], "UTF-8"));
      }
    }
    return form;
  }

  private static String body(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static String cookie(HttpExchange exchange, String name) {
    String header = exchange.getRequestHeaders().getFirst("Cookie");
    for (String pair : header == null ? new String[0] : header.split(";")) {
      String[] nameAndValue = pair.trim().split("=", 2);
      if (nameAndValue.length == 2 && nameAndValue[0].equals(name)) {
        return nameAndValue[1];
      }
    }
    return null;
  }

  private static void setSessionCookie(HttpExchange exchange, String session) {
    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; path=/; HttpOnly");
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
