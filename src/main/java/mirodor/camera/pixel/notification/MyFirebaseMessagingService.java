/*
 * Receives push data messages, turns each into a big-picture notification and keeps this install
 * subscribed to the topic "new". onMessageReceived reads the message, image and title entries and
 * hands them to sendNotification. sendNotification downloads the image through Glide, builds a
 * notification that opens SplashActivity on tap, creates the channel on Android O and later, and
 * posts it. onNewToken subscribes to the topic whenever a token is issued.
 */
package mirodor.camera.pixel.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.activity.SplashActivity;

import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: jkjjjj.....");
        // Values come only from the data map; a missing key yields null, which is passed on as is.
        String msg = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String title=remoteMessage.getData().get("title");
        Log.e("image", image+":"+msg+"::"+title);

        // Both checked exceptions come from the blocking image fetch; when one is thrown it is
        // printed and no notification is posted.
        try {
            sendNotification(msg,title,image);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e(TAG, "onNewToken");
        // Subscribing again on every new token keeps topic messages arriving after the token
        // changes.
        FirebaseMessaging.getInstance().subscribeToTopic("new");
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    private void sendNotification(String messageBody, String title, String image) throws ExecutionException, InterruptedException {
        // The intent matches a launcher start, and CLEAR_TOP removes activities above an existing
        // SplashActivity in the task.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same intent means every notification shares one PendingIntent;
        // FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        BitmapFactory.decodeResource(getResources(), R.drawable.tag1);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.isMemoryCacheable();
        // The channel id is TAG and must match the channel created below, or the notification is
        // not shown on Android O and later. The Glide get() call blocks this thread until the
        // image is loaded at its original size.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, TAG)
                .setSmallIcon(R.drawable.ic_blur_on)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(Glide.with(getApplicationContext()).asBitmap()
                                .load(image)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get())
                        .setBigContentTitle(title)
                        .setSummaryText(messageBody));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one with an id that already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // A fixed id of 1 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(1, notificationBuilder.build());
    }
}
