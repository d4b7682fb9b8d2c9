/*
 * Receives Firebase Cloud Messaging events. A new registration token is stored through
 * SharedConfig, and each incoming message's data payload is turned into a local notification that
 * opens SplashActivity when tapped. The title and text come from the "title" and "message" data
 * keys.
 */
package com.evvevia.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evvevia.R;
import com.evvevia.activities.SplashActivity;
import com.evvevia.util.SharedConfig;

import java.util.Random;


public class MyFirebaseService extends FirebaseMessagingService {
    private static final String TAG = "NewsFirebaseService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is kept in the shared preferences singleton so other code can read it back
        // with getFCMToken.
        SharedConfig.getInstance(MyFirebaseService.this).setFCMToken(s);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("msg", "onMessageReceived: " + message.getData().get("message"));
        Log.d("msg", "onMessageReceived: " + message.getData());
        sendNotification(message);

    }


    /**
     * These are the bounds for the random request code: nextInt(500 - 0 + 1) + 0 yields 0 to 500
     * inclusive.
     */
    final int min = 0;
    final int max = 500;


    //This method is only generating push notification
    private void sendNotification(RemoteMessage message) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Random rand = new Random();
            // The same random number is the PendingIntent request code and the notification id, so
            // successive messages usually show as separate notifications; two messages drawing the
            // same number share an id and the later one replaces the earlier.
            int requestID = rand.nextInt((max - min) + 1) + min;

            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE);

            String CHANNEL_ID = "Default";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.logo).setContentTitle(message.getData().get("title")).setContentText(message.getData().get("message")).setAutoCancel(true).setSound(defaultSoundUri).setChannelId(CHANNEL_ID).setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above a notification posted to a channel that was never created is
                // not shown, so the channel is created before notify; re-creating an existing
                // channel id does not duplicate it.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(requestID, notificationBuilder.build());
        } catch (Exception ex) {
            // Any failure is only logged, and that message then produces no notification.
            Log.e("sendNotification", ex.getMessage());
        }
    }

}
