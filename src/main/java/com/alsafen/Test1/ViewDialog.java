/*
 * Shows a dialog that can only be closed by its buttons, with a message and two choices: one just
 * dismisses it, the other opens the store page for the given package and stores "more_test" as
 * true in the default preferences. showDialog keeps the activity and package in fields, and
 * launchMarket uses them, so showDialog must run first.
 */
package com.alsafen.Test1;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ViewDialog {
    Activity activity;
    String pkg;
    SharedPreferences sharedPreferences;


    public void showDialog(Activity activity, String msg, String pkg) {
        final Dialog dialog = new Dialog(activity);
        this.activity = activity;
        this.pkg = pkg;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not dismiss the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_view);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialogButton = dialog.findViewById(R.id.btn_dialog_rating);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button Pas = dialog.findViewById(R.id.btn_dialog_pasmnt);
        Pas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
                // The flag is written only after launchMarket returns without throwing.
                sharedPreferences.edit().putBoolean("more_test", true).apply();
                dialog.dismiss();
            }
        });


        dialog.show();


    }


    public void launchMarket() {
        // The market scheme needs an installed store app; if none can handle it,
        // ActivityNotFoundException falls through to the store's web page for the same package.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/ereview?" + "docId=" + pkg)));
        }
    }
}
