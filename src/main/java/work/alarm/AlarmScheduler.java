/*
 * Sets and cancels exact AlarmManager alarms that start a service for a work spec, keying each
 * alarm by an integer id saved per work spec id. scheduleAlarm reuses a saved id after cancelling
 * its old alarm. Otherwise it takes the next id from a counter stored in the database, saves that
 * id for the work spec, and sets the alarm. Cancel and set build the PendingIntent from the same
 * request code and intent, which is how a later cancel finds the alarm.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import work.log.WorkLogger;
import work.model.PreferenceAccess;
import work.model.PreferenceEntry;
import work.model.PreferenceStore;
import work.model.SystemIdEntry;
import work.model.SystemIdStore;
import work.runtime.WorkRuntime;
import work.util.IdGenerator;

public final class AlarmScheduler {

    public static final String TAG = WorkLogger.tagFor("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so an alarm that was
        // never set is skipped without creating one.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            WorkLogger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void scheduleAlarm(Context context, WorkRuntime workManagerImpl, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDb = workManagerImpl.database;
        SystemIdStore index = (SystemIdStore) workDb.m();
        SystemIdEntry systemIdInfo = index.find(workSpecId);
        if (systemIdInfo != null) {
            // Cancelling before setting leaves one alarm for the work spec, now due at the new
            // time.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            int nextAlarmId;
            // Locking on IdGenerator.class stops two callers in this process from reading the same
            // counter value and sharing an id.
            synchronized (IdGenerator.class) {
                workDb.c();
                try {
                    Long nextAlarmIdValue = ((PreferenceStore) workDb.l()).getLong("next_alarm_manager_id");
                    // With no stored counter, the first id is 0 and 1 is written back.
                    nextAlarmId = nextAlarmIdValue != null ? nextAlarmIdValue.intValue() : 0;

                    // The stored id wraps around to 0 after Integer.MAX_VALUE.
                    int nextId = nextAlarmId == Integer.MAX_VALUE ? 0 : nextAlarmId + 1;
                    PreferenceAccess prefs = workDb.l();
                    ((PreferenceStore) prefs).insert(new PreferenceEntry("next_alarm_manager_id", nextId));
                    workDb.j();
                } finally {
                    // This step runs even when reading or writing the counter throws.
                    workDb.g();
                }
            }
            // The id is saved for the work spec only after the counter lock is released.
            index.insert(new SystemIdEntry(workSpecId, nextAlarmId));
            setExactAlarm(context, workSpecId, nextAlarmId, triggerAtMillis);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, so triggerAtMillis is wall-clock time and the device wakes to
            // deliver the alarm. If the AlarmManager service is unavailable, nothing is set.
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
        }
    }
}
