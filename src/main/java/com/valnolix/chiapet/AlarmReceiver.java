/*
 * Turns an alarm broadcast into a status notification about the pet. The intent's petstatus extra
 * picks the title, the text and, from Lollipop on, the icon. The playnotifsound extra picks
 * between a loud daytime notification and a quiet nighttime one. Both builders are filled the same
 * way and differ only in channel id; only one is posted, always under id 1, so each alarm replaces
 * the previous notification. Tapping it opens TitleScreenActivity.
 */
package com.valnolix.chiapet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Builds a stack of TitleScreenActivity's manifest parents plus the activity itself, so
        // pressing back from it walks those parents.
        Intent titleIntent = new Intent(context, TitleScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(TitleScreenActivity.class);
        stackBuilder.addNextIntent(titleIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras instead of making a new one.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);


         // These channel ids must match the channels created below on Android O and later; before
         // O they are ignored.
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"my_channel_01");

        NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context,"my_channel_02");
        builder.setContentIntent(pendingIntent);
        builder2.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setAutoCancel(true);
        builder2.setAutoCancel(true);
        // A missing petstatus extra defaults to 0, the sleeping message; a missing playnotifsound
        // extra defaults to 1, the daytime channel.
        int petstatus;
        int playnotifsound ;
        petstatus = intent.getIntExtra("petstatus", 0);
        playnotifsound = intent.getIntExtra("playnotifsound",1);
        // Statuses 3 down to 0 run from happiest to sleeping; any other value sets no title or
        // text.
        if(petstatus == 3){
            builder.setContentTitle("Your Pet is ready for you!").setContentText("Go have fun with your pet");
            builder2.setContentTitle("Your Pet is ready for you!").setContentText("Go have fun with your pet");
        }
        else if (petstatus == 2){
            builder.setContentTitle("Your Pet is not Happy!").setContentText("Don't wait too long- take care of your pet");
            builder2.setContentTitle("Your Pet is not Happy!").setContentText("Don't wait too long- take care of your pet");
        }
        else if (petstatus == 1){
            builder.setContentTitle("Your Pet is Sad!").setContentText("Hurry and take care of your pet");
            builder2.setContentTitle("Your Pet is Sad!").setContentText("Hurry and take care of your pet");
        }
        else if (petstatus == 0){
            builder.setContentTitle("Your Pet is Sleeping!").setContentText("You need to wake him up");
            builder2.setContentTitle("Your Pet is Sleeping!").setContentText("You need to wake him up");
        }
        // Per-status icons and the pink accent colour apply only from Lollipop on; older versions
        // show the single app icon for every status.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            if(petstatus == 3){
                builder.setSmallIcon(R.drawable.happynotification);
                builder2.setSmallIcon(R.drawable.happynotification);
            }
            else if (petstatus == 2){
                builder.setSmallIcon(R.drawable.mednotification);
                builder2.setSmallIcon(R.drawable.mednotification);
            }
            else if (petstatus == 1){
                builder.setSmallIcon(R.drawable.sadnotification);
                builder2.setSmallIcon(R.drawable.sadnotification);
            }
            else if (petstatus == 0){
                builder.setSmallIcon(R.drawable.deadnotification);
                builder2.setSmallIcon(R.drawable.deadnotification);
            }

            builder.setColor(Color.argb(255,248,85,156));
            builder2.setColor(Color.argb(255,248,85,156));
        }
        else{
            builder.setSmallIcon(R.drawable.chiaicon);
            builder2.setSmallIcon(R.drawable.chiaicon);
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            // A high-importance day channel with lights and vibration, and a low-importance night
            // channel. Creating a channel that already exists does not change its importance on
            // the device.
            NotificationChannel channel = new NotificationChannel("my_channel_01","Pet Status Day", NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel2 = new NotificationChannel("my_channel_02","Pet Status Night", NotificationManager.IMPORTANCE_LOW );
            channel.setDescription("Pet Health Notification During The Day");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel2.setDescription("Pet Health Notification During The Night" );

            // Daytime alerts use the high-importance channel, night alerts the quiet one
            if(playnotifsound == 1){
                notificationManager.createNotificationChannel(channel);
                // Fixed id 1 replaces any notification posted by an earlier alarm.
                notificationManager.notify(1,builder.build());
            }
            else{
                notificationManager.createNotificationChannel(channel2);
                notificationManager.notify(1,builder2.build());
            }
        }
        else{
            if(playnotifsound == 1){
                // Before O there are no channels, so high priority and DEFAULT_ALL (sound,
                // vibration and lights) give the daytime alert its weight.
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setDefaults(Notification.DEFAULT_ALL);
                notificationManager.notify(1,builder.build());
            }
            else{
                // Night alert: low priority and no defaults, so it arrives without sound or
                // vibration.
                builder2.setPriority(Notification.PRIORITY_LOW);
                notificationManager.notify(1,builder2.build());
            }

        }
    }
}
