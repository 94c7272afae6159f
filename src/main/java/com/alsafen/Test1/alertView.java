/*
 * Shows a custom dialog with a title, a body and an image. The dialog cannot be cancelled, so only
 * its buttons close it: Quitter dismisses it and finishes the calling activity, while non only
 * dismisses it. The dialog is kept in a field so that Alertviewdesmis can dismiss it later, which
 * requires showDialog to have run first.
 */
package com.alsafen.Test1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class alertView {

    Dialog dialog ;

    Activity activity ;

    boolean flagimage ;

    String pkg;

    SharedPreferences sharedPreferences ;

    public AlertDialog progressDialog;

    int reword = 0;

    public void showDialog(final Activity activity, final String title , String body , Drawable b) {
        dialog = new Dialog(activity);
        this.activity=activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches do not close it, so the user must choose one of the two
        // buttons.
        dialog.setCancelable(false);
        // A transparent window background lets the shape in the layout's own background show
        // through instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.alertdialog);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        TextView body2 = dialog.findViewById(R.id.body);
        TextView header = dialog.findViewById(R.id.title);
        ImageView image=dialog.findViewById(R.id.erur);

        header.setText(title);
        body2.setText(body);
        image.setImageDrawable(b);

        Button quitter = dialog.findViewById(R.id.Quitter);
        quitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        Button non = dialog.findViewById(R.id.non);
        non.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();   }
        });

        dialog.show();

    }

    public void Alertviewdesmis(){
        dialog.dismiss();
    }
}
