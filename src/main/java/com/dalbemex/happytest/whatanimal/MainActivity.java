/*
 * An entry screen that only wires its start button to launch TestActivity, and stays in the back
 * stack beneath the test.
 */
package com.dalbemex.happytest.whatanimal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen: its button begins the test.
 */
public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    // startBtn must exist in the main layout, or the next line throws.
    Button startButton = findViewById(R.id.startBtn);
    startButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MainActivity.this, TestActivity.class));
      }
    });
  }
}
