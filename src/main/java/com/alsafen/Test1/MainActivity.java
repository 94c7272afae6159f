/*
 * Activity whose onCreate only inflates the fragment_statistices layout as its content, with no
 * state of its own.
 */
package com.alsafen.Test1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_statistices);

    }


}
