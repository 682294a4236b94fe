/*
 * Declares how a client answers an authentication challenge: return a new request to retry, or
 * null to give up.
 */
package com.jalvevia.okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

public interface Authenticator {

  @Nullable
  Request authenticate(@Nullable Route route, Response response) throws IOException;


  Authenticator NONE = new Authenticator() {
    @Override
    public Request authenticate(@Nullable Route route, Response response) {
      // Returning null means no retry is made, so the challenge response is passed on as is.
      return null;
    }
  };


}
