/*
 * Supplies a v8.a_2 built from the stored context, container.e() and the container's lookup of
 * m8.c_2. Each get call builds a new instance rather than reusing one.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.a_2;

public final class SessionStoreProvider implements q8.b_2 {
   public final a_2 container;
   public final Context context;

   public SessionStoreProvider(a_2 container, Context context) {
      this.container = container;
      this.context = context;
   }

   @Override
   public final Object get() {
      a_2 container = this.container;
      Context context = this.context;
      return new v8.a_2(context, container.e(), container.d.a(m8.c_2.class));
   }
}
