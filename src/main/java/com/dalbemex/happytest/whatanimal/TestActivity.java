/*
 * Runs the quiz screen. Thirty questions are built from string resources, shuffled, and shown one
 * at a time through setContent, which is driven by the shared position counter. Each tap on any of
 * the three answer buttons may show a preloaded interstitial ad, fades the layout in, and advances
 * position. Ads are requested at fixed earlier positions so one can be ready when it is shown.
 * After the last question the activity hands off to LoadingActivity and finishes.
 */
package com.dalbemex.happytest.whatanimal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Holds the questions in shuffled order. Its size, thirty here, sets both the counter's
   * denominator and the index that ends the quiz.
   */
  public ArrayList<Question> questions = new ArrayList<>();
  /**
   * Index of the question on screen. onClick reads it before incrementing it, and setContent
   * receives the new value.
   */
  public int position = 0;

  // Admob
  private static final String AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/1033173712";
  private static final String AD_UNIT_ID_1 = "ca-app-pub-0000000000000000/0000000001";
  private static final String AD_UNIT_ID_2 = "ca-app-pub-0000000000000000/0000000002";
  private static final String AD_UNIT_ID_3 = "ca-app-pub-0000000000000000/0000000003";
  /**
   * Set only by a successful load callback and reset to null after dismissal, a failed show or a
   * failed load. A null value means there is nothing to show yet.
   */
  private InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test);

    Button buttonOne = findViewById(R.id.buttonOne);
    Button buttonTwo = findViewById(R.id.buttonTwo);
    Button buttonThree = findViewById(R.id.buttonThree);
    // All three buttons go to the same onClick, which never looks at the clicked view. Any answer
    // advances the quiz the same way.
    buttonOne.setOnClickListener(this);
    buttonTwo.setOnClickListener(this);
    buttonThree.setOnClickListener(this);

    // Add questions - 30 questions
    questions.add(new Question(getResources().getString(R.string.question1), getResources().getString(R.string.answer11), getResources().getString(R.string.answer12), getResources().getString(R.string.answer13)));
    questions.add(new Question(getResources().getString(R.string.question2), getResources().getString(R.string.answer21), getResources().getString(R.string.answer22), getResources().getString(R.string.answer23)));
    questions.add(new Question(getResources().getString(R.string.question3), getResources().getString(R.string.answer31), getResources().getString(R.string.answer32), getResources().getString(R.string.answer33)));
    questions.add(new Question(getResources().getString(R.string.question4), getResources().getString(R.string.answer41), getResources().getString(R.string.answer42), getResources().getString(R.string.answer43)));
    questions.add(new Question(getResources().getString(R.string.question5), getResources().getString(R.string.answer51), getResources().getString(R.string.answer52), getResources().getString(R.string.answer53)));
    questions.add(new Question(getResources().getString(R.string.question6), getResources().getString(R.string.answer61), getResources().getString(R.string.answer62), getResources().getString(R.string.answer63)));
    questions.add(new Question(getResources().getString(R.string.question7), getResources().getString(R.string.answer71), getResources().getString(R.string.answer72), getResources().getString(R.string.answer73)));
    questions.add(new Question(getResources().getString(R.string.question8), getResources().getString(R.string.answer81), getResources().getString(R.string.answer82), getResources().getString(R.string.answer83)));
    questions.add(new Question(getResources().getString(R.string.question9), getResources().getString(R.string.answer91), getResources().getString(R.string.answer92), getResources().getString(R.string.answer93)));
    questions.add(new Question(getResources().getString(R.string.question10), getResources().getString(R.string.answer101), getResources().getString(R.string.answer102), getResources().getString(R.string.answer103)));
    questions.add(new Question(getResources().getString(R.string.question11), getResources().getString(R.string.answer111), getResources().getString(R.string.answer112), getResources().getString(R.string.answer113)));
    questions.add(new Question(getResources().getString(R.string.question12), getResources().getString(R.string.answer121), getResources().getString(R.string.answer122), getResources().getString(R.string.answer123)));
    questions.add(new Question(getResources().getString(R.string.question13), getResources().getString(R.string.answer131), getResources().getString(R.string.answer132), getResources().getString(R.string.answer133)));
    questions.add(new Question(getResources().getString(R.string.question14), getResources().getString(R.string.answer141), getResources().getString(R.string.answer142), getResources().getString(R.string.answer143)));
    questions.add(new Question(getResources().getString(R.string.question15), getResources().getString(R.string.answer151), getResources().getString(R.string.answer152), getResources().getString(R.string.answer153)));
    questions.add(new Question(getResources().getString(R.string.question16), getResources().getString(R.string.answer161), getResources().getString(R.string.answer162), getResources().getString(R.string.answer163)));
    questions.add(new Question(getResources().getString(R.string.question17), getResources().getString(R.string.answer171), getResources().getString(R.string.answer172), getResources().getString(R.string.answer173)));
    questions.add(new Question(getResources().getString(R.string.question18), getResources().getString(R.string.answer181), getResources().getString(R.string.answer182), getResources().getString(R.string.answer183)));
    questions.add(new Question(getResources().getString(R.string.question19), getResources().getString(R.string.answer191), getResources().getString(R.string.answer192), getResources().getString(R.string.answer193)));
    questions.add(new Question(getResources().getString(R.string.question20), getResources().getString(R.string.answer201), getResources().getString(R.string.answer202), getResources().getString(R.string.answer203)));
    questions.add(new Question(getResources().getString(R.string.question21), getResources().getString(R.string.answer211), getResources().getString(R.string.answer212), getResources().getString(R.string.answer213)));
    questions.add(new Question(getResources().getString(R.string.question22), getResources().getString(R.string.answer221), getResources().getString(R.string.answer222), getResources().getString(R.string.answer223)));
    questions.add(new Question(getResources().getString(R.string.question23), getResources().getString(R.string.answer231), getResources().getString(R.string.answer232), getResources().getString(R.string.answer233)));
    questions.add(new Question(getResources().getString(R.string.question24), getResources().getString(R.string.answer241), getResources().getString(R.string.answer242), getResources().getString(R.string.answer243)));
    questions.add(new Question(getResources().getString(R.string.question25), getResources().getString(R.string.answer251), getResources().getString(R.string.answer252), getResources().getString(R.string.answer253)));
    questions.add(new Question(getResources().getString(R.string.question26), getResources().getString(R.string.answer261), getResources().getString(R.string.answer262), getResources().getString(R.string.answer263)));
    questions.add(new Question(getResources().getString(R.string.question27), getResources().getString(R.string.answer271), getResources().getString(R.string.answer272), getResources().getString(R.string.answer273)));
    questions.add(new Question(getResources().getString(R.string.question28), getResources().getString(R.string.answer281), getResources().getString(R.string.answer282), getResources().getString(R.string.answer283)));
    questions.add(new Question(getResources().getString(R.string.question29), getResources().getString(R.string.answer291), getResources().getString(R.string.answer292), getResources().getString(R.string.answer293)));
    questions.add(new Question(getResources().getString(R.string.question30), getResources().getString(R.string.answer301), getResources().getString(R.string.answer302), getResources().getString(R.string.answer303)));

    // shuffle questions
    Collections.shuffle(questions);
    setContent(position);
  }

  /**
   * Shows the question at index, starts an ad load at indices 1, 11 and 21, and ends the quiz once
   * index reaches the question count.
   */
  public void setContent(final int index) {

    // advert prompts
    if (index == 1) { loadAd(AD_UNIT_ID_1); }
    // Each load is requested several questions before onClick tries to show it. A load made at 1
    // serves the show at position 9, 11 serves 19, and 21 serves 28, which leaves time for the
    // asynchronous load to finish.
    if (index == 11) { loadAd(AD_UNIT_ID_2); }
    if (index == 21) { loadAd(AD_UNIT_ID_3); }

    // Set content to the next questions
    if (index < questions.size()) {
      TextView question = findViewById(R.id.questionText);
      TextView current = findViewById(R.id.currentQuestion);
      Button buttonOne = findViewById(R.id.buttonOne);
      Button buttonTwo = findViewById(R.id.buttonTwo);
      Button buttonThree = findViewById(R.id.buttonThree);

          // Index is zero-based, so index 0 with thirty questions shows the question label
          // followed by "1/30".
          current.setText(getResources().getString(R.string.question) + " " + (index + 1) + "/" + questions.size());
          question.setText(questions.get(index).mGetQuestion());
          buttonOne.setText(questions.get(index).mGetAnswerOne());
          buttonTwo.setText(questions.get(index).mGetAnswerTwo());
          buttonThree.setText(questions.get(index).mGetAnswerThree());

    } else if (index == questions.size()) {
        startActivity(new Intent(this, LoadingActivity.class));
        finish();
    }
  }

  @Override
  public void onClick(View v) {
     // The switch tests position before it is incremented, so case 9 means the tenth question is
     // on screen when the answer is tapped. Case 0 behaves like default.
     switch (position) {
      case 0:
        // Do nothing
        break;

      case 9:
      case 19:
      case 28:
        // Shows the ad only if its load has completed and it has not already been used. Otherwise
        // the quiz simply continues without one.
        if (interstitialAd != null) { interstitialAd.show(this); }
        break;
      default:
        break;
    }
    animate();
    // Pre-increment updates the field before setContent reads it. For example, a tap at position 0
    // sets it to 1, which shows the second question and starts the first ad load.
    setContent(++position);
  }

  private void animate() {
    Animation fadeIn;
    // Loads the fade_in animation and runs it on the whole quiz layout, so each new question
    // appears with a fade.
    fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
    ConstraintLayout test = findViewById(R.id.testLayout);
    test.startAnimation(fadeIn);
  }

  /**
   * Requests an interstitial for the given unit with a default AdRequest. The call returns at
   * once, and the result arrives later in the callback, which writes the shared interstitialAd
   * field.
   */
  public void loadAd(String adUnitId) {

    // Request a new interstitial ad to be loaded.
    AdRequest adRequest = new AdRequest.Builder().build();

    // load the interstitial ad.
    InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback parameter has the same name as the field, so the field must be qualified
        // with TestActivity.this to store the ad.
        TestActivity.this.interstitialAd = interstitialAd;
        Log.i("ADSTAG", "onAdLoaded");

        // The full-screen callback clears the field once the ad has been dismissed or could not be
        // shown, so later show checks find null until another load completes.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            TestActivity.this.interstitialAd = null;
            Log.d("ADSTAG", "The ad was dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            TestActivity.this.interstitialAd = null;
            Log.d("ADSTAG", "The ad failed to show.");
          }

          @Override
          public void onAdShowedFullScreenContent() {
            Log.d("ADSTAG", "The ad was shown.");
          }
        });
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ADSTAG", loadAdError.getMessage());
        // Inside the anonymous callback, this name refers to the activity field. A failed load
        // therefore also drops any earlier ad that is still held.
        interstitialAd = null;
      }
    });
  }
}
