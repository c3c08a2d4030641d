package app.work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.work.logging.WorkLogger;
import app.work.model.PreferenceEntry;
import app.work.model.PreferenceStore;
import app.work.model.PreferenceStoreImpl;
import app.work.model.SystemIdRecord;
import app.work.model.SystemIdRecordStore;
import app.work.runtime.WorkRuntime;
import app.work.utils.IdSequence;

/**
 * Schedules one exact wake-up alarm per work id. The AlarmManager request code is kept in the
 * database so later calls reuse it.
 */
public final class AlarmScheduler {

    public static final String TAG = WorkLogger.tagWithPrefix("Alarms");

    /**
     * @param context      The application context
     * @param workManager  The runtime whose database holds the alarm ids
     * @param workSpecId   The id of the work to schedule an alarm for
     * @param triggerAtMillis The trigger time in milliseconds
     */
    public static void scheduleAlarm(
            Context context,
            WorkRuntime workManager,
            String workSpecId,
            long triggerAtMillis) {

        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdRecordStore dao = (SystemIdRecordStore) workDatabase.m();
        SystemIdRecord systemIdInfo = dao.getSystemIdRecord(workSpecId);
        if (systemIdInfo != null) {
            // For a known id, the old alarm is cancelled and a new one is set under the same
            // request code.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {

            // Get next systemId
            int alarmId;
            // The class lock and the transaction make read-then-increment of the counter a single
            // step within this process. Other code that advances next_alarm_manager_id must hold
            // the same lock.
            synchronized (IdSequence.class) {
                workDatabase.beginTransaction();
                try {
                    Long storedId = ((PreferenceStoreImpl) workDatabase.l()).getLongValue("next_alarm_manager_id");
                    // With no stored counter, ids start at 0.
                    alarmId = storedId != null ? storedId.intValue() : 0;
                    // The counter wraps instead of overflowing. A stored 2147483647 gives this
                    // alarm 2147483647 and stores 0 as the next id.
                    final int nextAlarmManagerId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    PreferenceStore preferenceStore = workDatabase.l();
                    ((PreferenceStoreImpl) preferenceStore).insertPreference(new PreferenceEntry("next_alarm_manager_id", nextAlarmManagerId));
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }

            // The id-to-work mapping is written after the counter commits, outside its
            // transaction.
            dao.insertSystemIdRecord(new SystemIdRecord(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    /**
     * @param context    The application context
     * @param workSpecId id of the work to cancel the alarm for
     * @param systemId   AlarmManager id for the alarm
     */
    public static void cancelAlarm(
            Context context,
            String workSpecId,
            int systemId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With FLAG_NO_CREATE, getService returns null when no matching PendingIntent exists, so
        // there is nothing to cancel. Matching uses systemId and the intent built for workSpecId.
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                systemId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                flags);

        if (pendingIntent != null && alarmManager != null) {
            WorkLogger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) " + "(%s, %s)", workSpecId, systemId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * @param context    The application context
     * @param workSpecId id of the work to schedule an alarm for
     * @param systemId   AlarmManager id for the alarm
     * @param triggerAt  The trigger time in milliseconds
     */
    public static void setExactAlarm(
            Context context,
            String workSpecId,
            int systemId,
            long triggerAt) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and intent and
        // replaces its extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                systemId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                flags);

        // Without an AlarmManager the alarm is silently not set.
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
