// Stand-in for the ad SDK's InterstitialAd, which is not served here: no network and no ad
// content. A load always succeeds, later on the main thread; show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
  private FullScreenContentCallback mCallback;

  /**
   * Context, ad unit id and request are ignored here; the SDK uses them to fetch a matching ad.
   */
  public static void load(Context context, String adUnitId, AdRequest request,
      final InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loadCallback.onAdLoaded(new InterstitialAd());
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    mCallback = callback;
  }

  public void show(Activity activity) {
    if (mCallback != null) {
      mCallback.onAdShowedFullScreenContent();
      mCallback.onAdDismissedFullScreenContent();
    }
  }
}
