/*
 * Runs the app under Robolectric. It covers the splash button with and without a network, the
 * portal's starting URL, and what a finished dashboard page saves and posts. It also covers how
 * the Firebase service stores tokens and turns messages into notifications. Every test shares one
 * SharedConfig taken from the service's context, so values the service writes are the ones the
 * activities read. The After hook clears the saved user and URL so one test's dashboard cannot
 * change the next test's starting page.
 */
package com.evvevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvevia.activities.SplashActivity;
import com.evvevia.activities.WebviewActivity;
import com.evvevia.firebase.MyFirebaseService;
import com.evvevia.util.Constants;
import com.evvevia.util.SharedConfig;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-ins: the school server is MockWebServer as school.example (127.0.0.1 by the test hosts file);
 * FCM's delivery is the test calling MyFirebaseService as Firebase would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final MyFirebaseService firebase = Robolectric.setupService(MyFirebaseService.class);
    /**
     * The activities call getInstance with their own context; the assertions rely on both seeing
     * the same stored values.
     */
    private final SharedConfig config = SharedConfig.getInstance(firebase);
    private final MockWebServer school = new MockWebServer();

    @After
    public void clearSaved() throws Exception {
        // Shutting down frees port 443 so the next test's finishPage can bind it again.
        school.shutdown();
        // Empty values restore the first-launch state, in which the portal loads Constants.url.
        config.setUserID("");
        config.setWebUrl("");
    }

    private static WebView portal(Intent intent) {
        // setup drives the activity through create, start and resume, so onCreate has already
        // called loadUrl when the WebView is returned.
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void continueWithNetworkOpensWebviewOnLoginPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.imgContinue).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Nothing is saved, so the portal opened with the forwarded intent loads the default start
        // page.
        assertEquals(Constants.url, shadowOf(portal(next)).getLastLoadedUrl());
    }

    @Test
    public void continueWithoutNetworkShowsNoInternetAndOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing the active network after setup makes isConnected see null at click time.
        shadowOf(splash.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash.findViewById(R.id.imgContinue).performClick();

        assertNull(shadowOf(splash).getNextStartedActivity());
        // The no-internet layout replaces the content, so its first child is expected to be the
        // message text.
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.no_internet_message), shown.getText().toString());
    }

    @Test
    public void savedWebUrlIsLoaded() {
        // Set before the activity is built because onCreate reads it only once.
        config.setWebUrl(Constants.student_url + "7");
        assertEquals(Constants.student_url + "7", shadowOf(portal(null)).getLastLoadedUrl());
    }

    /** Finishes loading url in the portal and returns what reached the school server in waitSeconds. */
    private RecordedRequest finishPage(String url, int waitSeconds) throws Exception {
        // The certificate names school.example so the hostname check on the app's HTTPS call
        // passes.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("school.example").build();
        // An in-memory PKCS12 store holding only this certificate is written to a temporary file
        // and made the JVM default trust store, so the app's default HTTPS client accepts the mock
        // server.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("school", certificate.certificate());
        File store = File.createTempFile("school", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trusted.store(out, "secret".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        school.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // One empty JSON object is queued, which Gson maps onto the fieldless ResponseBaseModel.
        school.enqueue(new MockResponse().setBody("{}"));
        // Bound on loopback at 443, the default HTTPS port, so a request to school.example with no
        // explicit port reaches it.
        school.start(InetAddress.getByName("127.0.0.1"), 443);

        // Saving the token before the portal opens makes it the token dashboardReached reads and
        // posts.
        firebase.onNewToken("phone-token");
        WebView webView = portal(null);
        // Robolectric does not really load pages, so the activity's own WebViewClient is called
        // with the URL to act as a finished load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // takeRequest returns null if nothing arrives within the wait; a short wait is enough when
        // no request is expected.
        return school.takeRequest(waitSeconds, TimeUnit.SECONDS);
    }

    @Test
    public void studentDashboardSavesUserAndPostsToken() throws Exception {
        RecordedRequest request = finishPage(Constants.student_url + "42", 10);
        assertEquals("/school/site/updateToken/42", request.getPath());
        // The form body carries user_id first, then token.
        assertEquals("user_id=42&token=phone-token", request.getBody().readUtf8());
        assertEquals("42", config.getUserID());
        assertEquals(Constants.student_url + "42", config.getWebUrl());
    }

    @Test
    public void teacherDashboardPostsTeacherToken() throws Exception {
        RecordedRequest request = finishPage(Constants.teacher_url + "9", 10);
        assertEquals("/school/site/updateToken_teacher/9", request.getPath());
        assertEquals("user_id=9&token=phone-token", request.getBody().readUtf8());
    }

    @Test
    public void parentDashboardPostsToken() throws Exception {
        assertEquals("/school/site/updateToken/5", finishPage(Constants.parent_url + "5", 10).getPath());
    }

    @Test
    public void otherPageSavesAndPostsNothing() throws Exception {
        // Constants.url matches no dashboard prefix, so nothing arrives within one second and both
        // saved values stay empty.
        assertNull(finishPage(Constants.url, 1));
        assertEquals("", config.getUserID());
        assertEquals("", config.getWebUrl());
    }

    @Test
    public void declaredServiceSavesNewToken() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.evvevia");
        // Resolving the messaging event intent confirms the manifest declares this service to
        // receive it.
        assertEquals(MyFirebaseService.class.getName(), firebase.getPackageManager().resolveService(event, 0).serviceInfo.name);
        firebase.onNewToken("token-1");
        assertEquals("token-1", config.getFCMToken());
    }

    @Test
    public void messageIsShownAsNotificationOpeningSplash() {
        Bundle data = new Bundle();
        data.putString("title", "Exam");
        data.putString("message", "Maths on Monday");
        // A data-only message: the title and text come from its data keys, not from a notification
        // payload.
        firebase.onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf(firebase.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Exam", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Maths on Monday", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Default", notification.getChannelId());
        // The tap intent must target SplashActivity, so opening a notification goes through the
        // network check again.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
