package callbacks;

import com.google.android.gms.internal.firebase_auth_api.x5_2;

/** Receives the answer of ShareHelper.postJson: the parsed response or an error text. */
public interface ResponseCallback {
    void onSuccess(x5_2 response);

    void onError(String error);
}
