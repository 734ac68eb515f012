/*
 * A Robolectric test of the push-message service, MyFirebaseMessagingService. It delivers one data
 * message whose image points to a local PNG. It then checks that a big-picture notification was
 * posted with the message's title, text and picture, on a registered channel, and that tapping it
 * opens the splash screen.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import mirodor.camera.pixel.activity.SplashActivity;
import mirodor.camera.pixel.notification.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void messagePostsABigPictureNotificationThatOpensSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 40x20 picture; its width of 40 is checked later to prove the notification carries this
        // bitmap.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File image = new File(app.getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service reads the data keys "title", "message" and "image"; here the image is a
        // local file path.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New art").addData("message", "Try the poster").addData("image", image.getAbsolutePath())
                .build();
        // FCM delivers off the main thread; Glide's blocking load needs that
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        // Idling the main looper while joining for 10 ms lets any work the delivery thread posts
        // to the main thread run, so neither side waits on the other. The loop gives up after 1000
        // rounds, about 10 seconds.
        for (int i = 0; i < 1000 && delivery.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            delivery.join(10);
        }
        // One more idle picks up anything posted just before the thread ended.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New art", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try the poster", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(40, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The pending intent behind the notification must open SplashActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}
