/*
 * Keeps five boolean flags in one private shared-preferences file. Each getter and setter pair
 * goes through read and write with its own key, so a flag that was never written reads as false.
 */
package tfl.com.cnhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    /**
     * Every PrefUtil instance opens the file by this same name, so a flag set through one instance
     * is seen by the others.
     */
    private static final String PREF_NAME = "sonalika";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_TERMS_AGREED = "terms_agreed";
    private static final String KEY_EDITING = "is_editing";
    private static final String KEY_SPINNER = "is_spinner";
    private static final String KEY_ADAPTER_COUNT = "is_adapter_count";

    private final SharedPreferences preferences;

    public PrefUtil(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private boolean read(String key) {
        // Defaults to false, so on a fresh install the user reads as not logged in and the terms
        // as not agreed.
        return preferences.getBoolean(key, false);
    }

    private void write(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible at once to the next
        // read through these preferences.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getIsLoggedIn() {
        return read(KEY_LOGGED_IN);
    }

    public void setIsLoggedIn(boolean loggedIn) {
        write(KEY_LOGGED_IN, loggedIn);
    }

    public boolean getTermsAgreed() {
        return read(KEY_TERMS_AGREED);
    }

    public void setTermsAgreed(boolean agreed) {
        write(KEY_TERMS_AGREED, agreed);
    }

    public boolean getIsEditing() {
        return read(KEY_EDITING);
    }

    public void setIsEditing(boolean editing) {
        write(KEY_EDITING, editing);
    }

    public boolean getIsSpinner() {
        return read(KEY_SPINNER);
    }

    public void setIsSpinner(boolean spinner) {
        write(KEY_SPINNER, spinner);
    }

    public boolean getIsAdapterCount() {
        return read(KEY_ADAPTER_COUNT);
    }

    public void setIsAdapterCount(boolean adapterCount) {
        write(KEY_ADAPTER_COUNT, adapterCount);
    }
}
