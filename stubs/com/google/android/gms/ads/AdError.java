// Stand-in for the ad SDK's AdError, which is not served here: a message only.
package com.google.android.gms.ads;

/**
 * Only a message here; the SDK's AdError also carries a code and a domain.
 */
public class AdError {
  private final String mMessage;

  public AdError(String message) {
    mMessage = message;
  }

  public String getMessage() {
    return mMessage;
  }
}
