/*
 * Property reference whose computeReflected returns the reference itself, after checking that the
 * reflection factory is non-null.
 */
package app.reflect;

import java.util.Objects;

public class MutablePropertyReference extends PropertyReference implements y1.a_2 {

  public MutablePropertyReference(Object obj) {
    super(obj);
  }

  @Override
  public final d2.a_2 computeReflected() {
    Objects.requireNonNull(ReflectionBridge.factory);
    return this;
  }
}
