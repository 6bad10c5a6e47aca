/*
 * Runs the Firebase services under Robolectric by starting them with the intents the platform
 * would deliver. Each test then checks what a service leaves behind: a posted notification, the
 * stored history the inbox lists, or the token the splash screen picks up. Robolectric does not
 * start the activities an intent names, so each test builds its screens itself from the saved
 * intents.
 */
package com.lanbefen;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanbefen.database.NotificationHistoryStore;
import com.lanbefen.firebase.MyFirebaseInstanceIDService;
import com.lanbefen.firebase.MyFirebaseMessagingService;
import com.lanbefen.userContent.UserSession2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mivorio.app.SplashScreenActivity;
import com.lanbefen.notificationHistory.NotificationHistory;
import com.mivorio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message with a notification part: shown, stored, and listed by the inbox it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void notificationIsShownStoredAndOpensTheInbox() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("from", "server");
        // A notification body makes the service post a notification, under id 0, which is how it
        // is found below.
        push.putExtra("gcm.notification.body", "Your balance request was accepted");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Your balance request was accepted", shadowOf(shown).getContentText().toString());
        // The intent saved in the notification's pending intent must open the inbox.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationHistory.class.getName(), tap.getComponent().getClassName());

        NotificationHistory inbox = Robolectric.buildActivity(NotificationHistory.class, tap).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // Measuring and laying out makes the RecyclerView create its row views; without that,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Your balance request was accepted", ((TextView) list.getChildAt(0).findViewById(R.id.txtNotification)).getText().toString());

        inbox.findViewById(R.id.btnDelete).performClick();
        assertEquals("Notification history deleted successfully.", ShadowToast.getTextOfLatestToast());
        // A new store on the same context reads the same history, so an empty result shows the
        // delete reached storage.
        assertTrue(new NotificationHistoryStore(context).getNotifications().isEmpty());
    }

    @Test
    public void refreshedTokenIsKeptForTheNextStart() {
        // Runs the token-refresh service once so that Firebase holds a token.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        // Clearing the session field first shows that the splash sets it from the kept token, and
        // create alone is enough.
        UserSession2.fcmToken = null;
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertEquals(token, UserSession2.fcmToken);
    }

    @Test
    public void emptyInboxSaysSo() {
        // With no stored notification, the inbox reports an empty history by toast.
        Robolectric.buildActivity(NotificationHistory.class).setup();
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }
}
