/*
 * Receives the outcome of an enqueued call: either a failure exception or a response.
 */
package com.jalvevia.okhttp3;

import java.io.IOException;

public interface Callback {

  void onFailure(Call call, IOException e);

  void onResponse(Call call, Response response) throws IOException;
}
