/*
 * Handles a pick in the theme list: it saves the chosen label to the my_pref preferences and sets
 * AppCompat's default night mode to match. which must be a valid index into themes, or the array
 * read throws.
 */
package app.template3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.privevel.artlab.editing.home.TemplateActivity;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    public final TemplateActivity activity;
    public final String[] themes;

    public ThemeChoiceListener(TemplateActivity activity, String[] themes) {
        this.activity = activity;
        this.themes = themes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TemplateActivity activity = this.activity;
        String[] themes = this.themes;
        int defaultType = TemplateActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(themes, "$list");
        String restoreLicence = themes[which];
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(restoreLicence, "theme");
        Context context = activity;
        SharedPreferences.Editor edit = context.getSharedPreferences("my_pref", 0).edit();
        // apply writes in the background, so the saved value may not have reached storage yet when
        // the mode changes below.
        edit.putString("is_restore_licence_checked", restoreLicence).apply();
        String thm = themes[which];
        int hashCode = thm.hashCode();
        // The hash check narrows the candidates and equals confirms them, so only the exact labels
        // "Light Theme", "Dark Theme" and "Follow System" change the mode; any other label is
        // saved but leaves the mode unchanged.
        if (hashCode != -1420004193) {
            if (hashCode != 837968254) {
                if (hashCode == 1959120383 && thm.equals("Light Theme")) {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
            } else if (thm.equals("Follow System")) {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
        } else if (thm.equals("Dark Theme")) {
            AppCompatDelegate.setDefaultNightMode(2);
        }
        dialogInterface.dismiss();
    }
}
