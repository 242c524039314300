/*
 * Handles an alarm broadcast. It reads the alarm flag from the settings row of the font table and,
 * only when that flag is active, picks one random medical row and posts it as a notification.
 * setmDatabase prepares the database file before the helper opens it. Because the notification id
 * is fixed, each new alarm replaces the previous notification, and tapping it starts DetailAlarm
 * with that row's id and title.
 */
package net.gallanor.offline.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import net.gallanor.offline.R;
import net.gallanor.offline.database.DataBaseHelper;

/** Fired by the home screen's alarm: posts one random medical row; its tap opens DetailAlarm. */
public class AlarmReciver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "alarm_obat";
    private static final int NOTIFIKASI_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        DataBaseHelper.setmDatabase(context);
        SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
        // An alarm scheduled earlier keeps firing after Settings turns the alarm flag (column 8)
        // off, so the flag is read here too.
        Cursor font = db.rawQuery("select * from font where id=1", null);
        font.moveToFirst();
        // Settings stores either Active or Inactive here; the case-sensitive contains matches only
        // Active.
        boolean aktif = font.getString(8).contains("Active");
        font.close();
        if (!aktif) {
            return;
        }
        Cursor cursor = db.rawQuery("select id, judul from medical order by random() limit 1", null);
        // The medical table must hold at least one row; on an empty table the getInt below throws.
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        String judul = cursor.getString(1);
        cursor.close();

        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm reuse one PendingIntent and
        // overwrite its extras, which fits the single notification id.
        Intent buka = new Intent(context, DetailAlarm.class);
        buka.putExtra("id", id);
        buka.putExtra("title", judul);
        // A receiver's context has no activity task, so starting an activity from it needs a new
        // task.
        buka.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Written for a target below 31, where no mutability flag is required.
        PendingIntent pending = PendingIntent.getActivity(context, 0, buka, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id on each alarm does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifikasi)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(judul)
                .setContentIntent(pending)
                .setAutoCancel(true);
        // The fixed id 1 replaces any earlier alarm notification instead of stacking a new one.
        manager.notify(NOTIFIKASI_ID, builder.build());
    }
}
