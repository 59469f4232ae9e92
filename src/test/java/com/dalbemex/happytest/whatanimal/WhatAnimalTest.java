/*
 * Robolectric tests that drive the quiz flow: the start screen, thirty questions, interstitial
 * timing through the stubbed ad SDK, the loading hand-off and the result screen's buttons. Each
 * test builds its activity with setupActivity and checks the intent the shadow recorded, without
 * following it to the next screen. Ad timing depends on the main looper holding posted tasks until
 * a test idles it, so stub load callbacks arrive only at the points a test chooses.
 */
package com.dalbemex.happytest.whatanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WhatAnimalTest {

  /**
   * answer() cycles these buttons; every click is expected to advance one question, whichever
   * answer it picks.
   */
  private static final int[] BUTTONS = {R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree};

  private static void answer(TestActivity test, int count) {
    for (int i = 0; i < count; i++) {
      // For example, count 4 clicks buttonOne, buttonTwo, buttonThree, then buttonOne again.
      test.findViewById(BUTTONS[i % 3]).performClick();
    }
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Takes the next recorded intent off the shadow's queue, so a second call returns the following
   * start, or null when none is left.
   */
  private static String next(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  /**
   * Counts log entries under tag ADSTAG whose message matches exactly.
   */
  private static int countLogs(String message) {
    int count = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADSTAG")) {
      if (item.msg.equals(message)) {
        count++;
      }
    }
    return count;
  }

  @Test
  public void startButtonOpensTheTest() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    assertEquals(main.getString(R.string.start), text(main, R.id.startBtn));
    main.findViewById(R.id.startBtn).performClick();
    assertEquals(TestActivity.class.getName(), next(main));
  }

  @Test
  public void testShowsThirtyDifferentQuestionsWithCounterAndAnswers() {
    TestActivity test = Robolectric.setupActivity(TestActivity.class);
    Set<String> seen = new HashSet<>();
    for (int i = 0; i < 30; i++) {
      // Uses the activity's own questions list, so the test checks on-screen order against it
      // rather than fixed texts.
      Question question = test.questions.get(i);
      assertEquals("Question " + (i + 1) + "/30", text(test, R.id.currentQuestion));
      assertEquals(question.mGetQuestion(), text(test, R.id.questionText));
      assertEquals(question.mGetAnswerOne(), text(test, R.id.buttonOne));
      assertEquals(question.mGetAnswerTwo(), text(test, R.id.buttonTwo));
      assertEquals(question.mGetAnswerThree(), text(test, R.id.buttonThree));
      seen.add(question.mGetQuestion());
      // No click after the thirtieth question, because that answer leaves the test screen.
      if (i < 29) {
        answer(test, 1);
        assertNotNull(test.findViewById(R.id.testLayout).getAnimation());
      }
    }
    // Thirty distinct texts means no question repeats within one run.
    assertEquals(30, seen.size());
  }

  @Test
  public void adRequestedAtSecondQuestionIsShownOnAnsweringTheTenth() {
    TestActivity test = Robolectric.setupActivity(TestActivity.class);
    // One answer reaches question 2, which requests an ad; its load callback stays queued until
    // the looper is idled.
    answer(test, 1);
    assertEquals(0, countLogs("onAdLoaded"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, countLogs("onAdLoaded"));
    // Eight more answers (9 in all) show nothing; the tenth shows the ad, and the stub reports the
    // dismissal at once.
    answer(test, 8);
    assertEquals(0, countLogs("The ad was shown."));
    answer(test, 1);
    assertEquals(1, countLogs("The ad was shown."));
    assertEquals(1, countLogs("The ad was dismissed."));
  }

  @Test
  public void showPointsShowOnlyAnAdLoadedAndNotYetDismissed() {
    TestActivity test = Robolectric.setupActivity(TestActivity.class);
    // Ten answers pass the first show point while the load is still queued, so nothing shows.
    answer(test, 10);
    assertEquals(0, countLogs("The ad was shown."));
    // The ad requested at the 2nd question arrives late and waits for the next show point.
    shadowOf(Looper.getMainLooper()).idle();
    // Ten more answers (20 in all) reach a later show point, where the now loaded ad shows once.
    answer(test, 10);
    assertEquals(1, countLogs("The ad was shown."));
    // Nine more (29 in all) with no idle: no fresh ad arrives, and the dismissed one must not show
    // again.
    answer(test, 9);
    assertEquals(1, countLogs("The ad was shown."));
  }

  @Test
  public void lastAnswerOpensLoadingWhichOpensResultAfterItsWait() {
    TestActivity test = Robolectric.setupActivity(TestActivity.class);
    // After 29 answers the last question is still on screen, so nothing has started yet.
    answer(test, 29);
    assertNull(next(test));
    answer(test, 1);
    assertEquals(LoadingActivity.class.getName(), next(test));
    assertTrue(test.isFinishing());
    // A further click on the finishing activity must start nothing, so no second LoadingActivity
    // opens.
    answer(test, 1);
    assertNull(next(test));

    LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
    assertNull(next(loading));
    // Advancing the paused looper by the two-second wait runs the posted task.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(ResultActivity.class.getName(), next(loading));
    assertTrue(loading.isFinishing());
  }

  @Test
  public void resultShowsOneOfTheFifteenWithItsImage() {
    ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
    String shown = text(result, R.id.resultText);
    ImageView image = result.findViewById(R.id.resultImage);
    String pkg = result.getPackageName();
    Integer match = null;
    // Looks up result1 to result15 by name; the shown text must equal youR, a space, the animal
    // and an exclamation mark.
    for (int i = 1; i <= 15; i++) {
      String animal = result.getString(result.getResources().getIdentifier("result" + i, "string", pkg));
      if (shown.equals(result.getString(R.string.youR) + " " + animal + "!")) {
        match = i;
      }
    }
    // match stays null when no name fits, and the shown text becomes the failure message.
    assertNotNull(shown, match);
    // The drawable must be imageN with the same N as the matched string.
    assertEquals(result.getResources().getIdentifier("image" + match, "drawable", pkg),
        shadowOf(image.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void replayOpensTheStartScreen() {
    ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
    result.findViewById(R.id.replayBtn).performClick();
    assertEquals(MainActivity.class.getName(), next(result));
  }

  @Test
  public void bannerOpensTheStoreSearchAndTheWebWithoutAStore() {
    ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
    result.findViewById(R.id.moreTestsBanner).performClick();
    // By default Robolectric records any intent unchecked, so the first tap yields the
    // market-scheme one.
    assertEquals("market", shadowOf(result).getNextStartedActivity().getData().getScheme());

    // With checking on, an intent that nothing resolves makes startActivity throw; with neither
    // store nor web resolving, the tap must start nothing.
    shadowOf(result.getApplication()).checkActivities(true);
    result.findViewById(R.id.moreTestsBanner).performClick();
    assertNull(shadowOf(result).getNextStartedActivity());

    // A fake browser is registered for this exact search URL only, so the web fallback resolves
    // while the market intent still fails.
    Intent web = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/search?q=com.example.quizapps&c=apps"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(result.getPackageManager()).addResolveInfoForIntent(web, browser);
    result.findViewById(R.id.moreTestsBanner).performClick();
    assertEquals(web.getData(), shadowOf(result).getNextStartedActivity().getData());
  }

  @Test
  public void backOpensTheStartScreenAndClosesTheResult() {
    ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
    result.onBackPressed();
    assertEquals(MainActivity.class.getName(), next(result));
    assertTrue(result.isFinishing());
  }
}
