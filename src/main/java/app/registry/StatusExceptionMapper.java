/*
 * Turns a Play services Status into an exception, built in both cases from status.zza(). Code 8
 * becomes a FirebaseException, and every other code, success included, becomes a
 * FirebaseApiNotAvailableException.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

public class StatusExceptionMapper implements com.google.android.gms.common.api.internal.StatusExceptionMapper {
   @Override
   @NonNull
   public final Exception getException(@NonNull Status status) {
      int statusCode = status.getStatusCode();
      Exception exception;
      if (statusCode == 8) {
         exception = new FirebaseException(status.zza());
      } else {
         exception = new FirebaseApiNotAvailableException(status.zza());
      }

      return exception;
   }
}
