/*
 * Value object for a reminder's sound settings, with field-wise equals and hashCode. The
 * constructor takes ringtoneUri, soundMode and then vibration, which is not the field order.
 */
package app.alarm;

public final class TaskReminderSlot {
    public final String ringtoneUri;
    public final boolean vibration;
    public final String soundMode;

    public TaskReminderSlot(String ringtoneUri, String soundMode, boolean vibration) {
        this.ringtoneUri = ringtoneUri;
        this.vibration = vibration;
        this.soundMode = soundMode;
    }

    @Override
    public String toString() {
        return "TaskReminderSlot(ringtoneUri=" + this.ringtoneUri + ", vibration=" + this.vibration + ", soundMode=" + this.soundMode + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskReminderSlot)) {
            return false;
        }
        TaskReminderSlot taskReminderSlot = (TaskReminderSlot) obj;
        return u2.i.a(this.ringtoneUri, taskReminderSlot.ringtoneUri) && this.vibration == taskReminderSlot.vibration && u2.i.a(this.soundMode, taskReminderSlot.soundMode);
    }

    @Override
    public int hashCode() {
        // Follows the 31-multiplier pattern with 1231/1237 for the boolean; it calls hashCode on
        // both strings, so both must be non-null.
        return this.soundMode.hashCode() + (((this.ringtoneUri.hashCode() * 31) + (this.vibration ? 1231 : 1237)) * 31);
    }
}
