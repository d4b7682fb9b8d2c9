/*
 * Loads the portal in a WebView and checks the URL of every page that finishes loading. The saved
 * web URL is loaded if there is one, otherwise Constants.url. When a finished URL starts with the
 * teacher, student or parent prefix, everything after the prefix becomes the user ID. Both the ID
 * and the URL are saved to SharedConfig so the next launch reopens that page, and the stored FCM
 * token is posted asynchronously. Teacher URLs go to updateToken_teacher and the others to
 * updateToken; the reply is only logged.
 */
package com.evvevia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvevia.R;
import com.evvevia.models.ResponseBaseModel;
import com.evvevia.retrofit.WebService;
import com.evvevia.util.Constants;
import com.evvevia.util.SharedConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the school portal; once a user reaches a dashboard, saves them and posts the FCM token.
 */
public class WebviewActivity extends Activity {
    private static final String TAG = "WebviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called for every page that finishes, so revisiting a dashboard saves and posts
                // again each time.
                dashboardReached(url);
            }
        });
        String webUrl = SharedConfig.getInstance(this).getWebUrl();
        // An empty saved URL, as on first launch or after it is cleared, falls back to the portal
        // start page.
        webView.loadUrl(webUrl.isEmpty() ? Constants.url : webUrl);
    }

    private void dashboardReached(String url) {
        // Teacher is checked first and kept as a flag because it also picks the endpoint below; a
        // URL matching none of the three prefixes leaves prefix null and nothing is saved or sent.
        boolean teacher = url.startsWith(Constants.teacher_url);
        String prefix = teacher ? Constants.teacher_url
                : url.startsWith(Constants.student_url) ? Constants.student_url
                : url.startsWith(Constants.parent_url) ? Constants.parent_url : null;
        if (prefix == null) {
            return;
        }
        SharedConfig config = SharedConfig.getInstance(this);
        // Example: student_url followed by 42 gives user ID 42; anything after the prefix,
        // including further path or query text, becomes part of the ID.
        String userId = url.substring(prefix.length());
        config.setUserID(userId);
        config.setWebUrl(url);
        WebService service = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(WebService.class);
        String token = config.getFCMToken();
        (teacher ? service.updateToken_teacher(userId, userId, token) : service.updateToken(userId, userId, token)).enqueue(new Callback<ResponseBaseModel>() {
            @Override
            public void onResponse(Call<ResponseBaseModel> call, Response<ResponseBaseModel> response) {
                Log.d(TAG, "updateToken: " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBaseModel> call, Throwable t) {
                Log.e(TAG, "updateToken: " + t.getMessage());
            }
        });
    }
}
