/*
 * Stores a JSON string and a notification flag in one private preferences file, through static
 * getters and setters.
 */
package basic.math.freeapp.other;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    public static SharedPreferences PREFERENCES;
    public static SharedPreferences.Editor EDITOR;
    private static final String PREF_NAME = "basic_meths";
    private static final String DATA = "json_data";
    private static final String SET_NOTIFICATION = "setNotification";

    /**
     * The constructor fills the static PREFERENCES and EDITOR, so one instance must exist before
     * any static method runs; otherwise those calls hit null.
     */
    public SharedPref(Context context) {
        this.PREFERENCES = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.EDITOR = PREFERENCES.edit(); // set Editor
    }

    public static String getDATA() {
        return PREFERENCES.getString(DATA, "");
    }

    public static void setDATA(String data) {
        EDITOR.putString(DATA, data);
        EDITOR.commit();
    }


    /**
     * Returns false until setNotification has stored a value.
     */
    public static boolean isSetNotification() {
        return PREFERENCES.getBoolean(SET_NOTIFICATION, false);
    }

    public static void setNotification(boolean setNotification) {
        EDITOR.putBoolean(SET_NOTIFICATION, setNotification);
        EDITOR.commit();
    }

    
}
