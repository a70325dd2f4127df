/*
 * A contract for reading a token directly, requesting one as a Task, and registering listeners
 * that are told of new tokens.
 */
package identity;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

  String getToken();

  Task<String> requestToken();

  void addListener(TokenListener listener);

  /**
   * Listener interface for token changes.
   */
  interface TokenListener {
    void onTokenChanged(String newToken);
  }
}
