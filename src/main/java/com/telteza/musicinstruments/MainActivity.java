package com.telteza.musicinstruments;

import android.support.v7.app.AppCompatActivity;

/**
 * The instrument screen, opened by the splash screen's play button.
 */
public class MainActivity extends AppCompatActivity {
}
