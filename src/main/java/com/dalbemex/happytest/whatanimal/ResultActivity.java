/*
 * Shows the quiz outcome by building fifteen Result entries from string and drawable resources,
 * shuffling them and displaying the first, so each visit picks one at random. The replay button
 * and the back key both lead to MainActivity. A banner opens a store search, first through a
 * market: URI and then through a web URL if the first cannot be opened.
 */
package com.dalbemex.happytest.whatanimal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ResultActivity extends AppCompatActivity {

  /**
   * Filled in onCreate and then shuffled. Only index 0 is ever read, by setResultContent.
   */
  public ArrayList<Result> results = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.result);

    Button replayButton = findViewById(R.id.replayBtn);
    // Starts a new MainActivity without finishing this one, so this screen stays on the back
    // stack, unlike the back-key path below.
    replayButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ResultActivity.this, MainActivity.class);
        startActivity(intent);
      }
    });

    // going to the publisher's other apps in the store
    final View moreTests = findViewById(R.id.moreTestsBanner);
    moreTests.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse("market://search?q=pub: Example Studio"));

        // startActivity throws if no installed app handles the market: scheme. The catch retries
        // with the https store search so a browser can open it.
        try {
          startActivity(webIntent);
        } catch (Exception e) {
          webIntent.setData(Uri.parse("https://play.google.com/store/search?q=com.example.quizapps&c=apps"));
          // If even the web URL has no handler, the exception is swallowed and the tap does
          // nothing.
          try {
            startActivity(webIntent);
          } catch (Exception ignored) {
            // no app can open the store page
          }
        }
      }
    });

    // Add results
    results.add(new Result(getResources().getString(R.string.result1), R.drawable.image1));
    results.add(new Result(getResources().getString(R.string.result2), R.drawable.image2));
    results.add(new Result(getResources().getString(R.string.result3), R.drawable.image3));
    results.add(new Result(getResources().getString(R.string.result4), R.drawable.image4));
    results.add(new Result(getResources().getString(R.string.result5), R.drawable.image5));
    results.add(new Result(getResources().getString(R.string.result6), R.drawable.image6));
    results.add(new Result(getResources().getString(R.string.result7), R.drawable.image7));
    results.add(new Result(getResources().getString(R.string.result8), R.drawable.image8));
    results.add(new Result(getResources().getString(R.string.result9), R.drawable.image9));
    results.add(new Result(getResources().getString(R.string.result10), R.drawable.image10));
    results.add(new Result(getResources().getString(R.string.result11), R.drawable.image11));
    results.add(new Result(getResources().getString(R.string.result12), R.drawable.image12));
    results.add(new Result(getResources().getString(R.string.result13), R.drawable.image13));
    results.add(new Result(getResources().getString(R.string.result14), R.drawable.image14));
    results.add(new Result(getResources().getString(R.string.result15), R.drawable.image15));

    // shuffle results
    Collections.shuffle(results);
    // After the shuffle, position 0 holds any of the fifteen results with equal chance. This is
    // how the outcome is chosen; the quiz answers play no part in it.
    setResultContent(0);
  }

  private void setResultContent(int index) {
    TextView result = findViewById(R.id.resultText);
    ImageView image = findViewById(R.id.resultImage);

    // Builds the line as the youR string, a space, the result text and "!".
    result.setText(getResources().getString(R.string.youR) + " " + results.get(index).mGetResultAnswer() + "!");
    image.setImageResource(results.get(index).mGetImageResourceId());
  }

  @Override
  public void onBackPressed() {
    // Lets the default back handling run, then opens MainActivity and finishes this activity so it
    // is not left behind.
    super.onBackPressed();
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }
}
