/*
 * Holds one quiz question's text and its three answer labels, set once by the constructor and read
 * through the getters. TestActivity builds thirty of these and puts their text on its question
 * view and three buttons.
 */
package com.dalbemex.happytest.whatanimal;

public class Question {

  private String mQuestion;
  private String mAnswerOne;
  private String mAnswerTwo;
  private String mAnswerThree;

  private int mAnswerValueOne;
  private int mAnswerValueTwo;
  private int mAnswerValueThree;

  public Question(String question, String answerOne, String answerTwo, String answerThree) {
    mQuestion = question;
    mAnswerOne = answerOne;
    mAnswerTwo = answerTwo;
    mAnswerThree = answerThree;
  }

  public String mGetQuestion() {
    return mQuestion;
  }

  public String mGetAnswerOne() {
    return mAnswerOne;
  }

  public String mGetAnswerTwo() {
    return mAnswerTwo;
  }

  public String mGetAnswerThree() {
    return mAnswerThree;
  }

}
