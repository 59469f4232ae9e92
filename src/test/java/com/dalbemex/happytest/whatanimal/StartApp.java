/*
 * A smoke run rather than a check: it asserts nothing and passes unless launching MainActivity
 * throws, dumping the class and text of each text view to standard output.
 */
package com.dalbemex.happytest.whatanimal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric: launches MainActivity and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() {
    print(Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView());
  }

  /**
   * Walks the tree depth first; Button extends TextView, so button labels print too, while other
   * views print nothing.
   */
  private static void print(View view) {
    if (view instanceof TextView) {
      System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
