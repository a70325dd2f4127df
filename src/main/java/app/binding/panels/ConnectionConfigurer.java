package app.binding.panels;

import java.net.HttpURLConnection;

/** Sets headers and timeouts of a connection before ShareHelper.postJson writes its body. */
public interface ConnectionConfigurer {
    void configure(HttpURLConnection connection);
}
