/*
 * Gates entry to the portal on connectivity. The continue image's click listener checks the active
 * network. With a network it launches WebviewActivity and finishes itself; without one it replaces
 * the whole screen with the no-internet layout.
 */
package com.evvevia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evvevia.R;

/**
 * First screen: a tap on continue opens the portal, or tells that there is no network.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.imgContinue).setOnClickListener(v -> {
            if (isConnected()) {
                startActivity(new Intent(this, WebviewActivity.class));
                // Finishing removes the splash from the back stack, so pressing back in the portal
                // does not return to it.
                finish();
            } else {
                setContentView(R.layout.no_internet);
            }
        });
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return info != null && info.isConnected();
    }
}
