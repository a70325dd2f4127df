package app.registry;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

public class StatusExceptionMapper implements b5.g_2 {
   @Override
   @RecentlyNonNull
   public final Exception a(@RecentlyNonNull Status status) {
      int statusCode = status.r;
      Exception exception;
      // Only status code 8 becomes a plain FirebaseException; every other code, including success
      // codes, maps to FirebaseApiNotAvailableException.
      if (statusCode == 8) {
         exception = new FirebaseException(status.zza());
      } else {
         exception = new FirebaseApiNotAvailableException(status.zza());
      }

      return exception;
   }
}
