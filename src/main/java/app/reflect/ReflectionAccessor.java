package app.reflect;

import app.json.creator.n_2;

import java.lang.reflect.AccessibleObject;

/**
 * The choice of IMPL is made once, when this class is loaded.
 */
public abstract class ReflectionAccessor {
  // Picks the accessor by the running Java major version.
  public static final ReflectionAccessor IMPL =
      n_2.a < 9 ? new PreJava9ReflectionAccessor() : new UnsafeReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);

}
