/*
 * Pairs a result text with a drawable resource id. ResultActivity builds fifteen of these,
 * shuffles them and shows the first one's text and image.
 */
package com.dalbemex.happytest.whatanimal;

public class Result {
  private String mResultAnswer;
  private int mImageResourceId;

  public Result(String resultAnswer, int imageResourceId) {
    mResultAnswer = resultAnswer;
    mImageResourceId = imageResourceId;
  }

  public String mGetResultAnswer() {
    return mResultAnswer;
  }

  public int mGetImageResourceId() {
    return mImageResourceId;
  }
}
