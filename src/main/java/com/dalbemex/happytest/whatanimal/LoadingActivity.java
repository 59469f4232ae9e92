/*
 * A timed hand-off screen whose only logic is one delayed task, posted to the main looper in
 * onCreate.
 */
package com.dalbemex.happytest.whatanimal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the loading screen for a moment, then opens ResultActivity and finishes.
 */
public class LoadingActivity extends AppCompatActivity {

  private static final long WAIT_MILLIS = 2000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loading);

    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        startActivity(new Intent(LoadingActivity.this, ResultActivity.class));
        // Finishing removes this screen from the back stack, so Back from the result skips it.
        finish();
      }
    }, WAIT_MILLIS);
  }
}
