/*
 * Reads string settings from slot JSON that may use any of several key spellings. Each list is
 * ordered by priority, and the first key that yields a non-empty value wins.
 */
package app.alarm;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class SlotJsonReader {
    public static final List<String> ringtoneKeys = java.util.Arrays.asList(new String[]{"ringtoneUri", "ringtone_uri", "soundPath", "soundUri", "sound_path", "ringtone", "SoundPath", "soundpath"});
    /**
     * Lists the same kinds of keys as ringtoneKeys in a different order, so soundPath outranks
     * ringtoneUri here while the reverse holds there.
     */
    public static final List<String> soundPathKeys = java.util.Arrays.asList(new String[]{"soundPath", "soundUri", "ringtoneUri", "ringtone", "SoundPath", "soundpath", "sound_path"});
    public static final List<String> soundModeKeys = java.util.Arrays.asList(new String[]{"soundMode", "sound_mode", "SoundMode", "p_sound_mode", "alarm_sound_mode"});
    public static final List<String> ttsTextKeys = java.util.Arrays.asList(new String[]{"ttsText", "tts_text"});

    /** Returns the first non-blank trimmed value among the given keys, or an empty string. */
    public static final String readFirstString(JSONObject jSONObject, List list) {
        u2.i.e("obj", jSONObject);
        u2.i.e("keys", list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A key that is present but blank is skipped, so for ringtoneKeys, {"ringtoneUri":"
            // ","soundPath":"x"} returns "x"; an empty list or no match returns "".
            if (jSONObject.has(str)) {
                String value = jSONObject.optString(str, "");
                u2.i.d("optString(...)", value);
                String trimmed = B2.f_2.j1(value).toString();
                if (trimmed.length() > 0) {
                    return trimmed;
                }
            }
        }
        return "";
    }
}
