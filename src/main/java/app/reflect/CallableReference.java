/*
 * Base for callable references that carry a receiver, an owner class, a name, a JVM signature and
 * a top-level flag. getOwner turns the owner class into a Kotlin package reference for top-level
 * members and into a class reference otherwise.
 */
package app.reflect;

import common.AppContextHolder;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KDeclarationContainer;

import java.io.Serializable;
import java.util.Objects;

public abstract class CallableReference implements d2.a_2, Serializable {

  public final Object receiver;

  public final Class owner;
  public final String name;
  public final String signature;
  public final boolean topLevel;

  /**
   * Cache for the result of computeReflected, filled lazily by subclasses; it is transient, so it
   * is not serialized.
   */
  public transient d2.a_2 reflected;

  /**
   * This form uses the no-receiver marker and leaves owner, name and signature null, so getOwner
   * returns null.
   */
  public CallableReference() {
    this.receiver = NoReceiver.NO_RECEIVER;
    this.owner = null;
    this.name = null;
    this.signature = null;
    this.topLevel = false;
  }

  /**
   * This form always names the classSimpleName getter on AppContextHolder, whatever receiver is
   * passed in.
   */
  public CallableReference(Object receiver, boolean topLevel) {
    this.receiver = receiver;
    this.owner = AppContextHolder.class;
    this.name = "classSimpleName";
    this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
    this.topLevel = topLevel;
  }

  public abstract d2.a_2 computeReflected();

  public final KDeclarationContainer getOwner() {
    Class klass = this.owner;
    if (klass == null) {
      return null;
    }
    if (this.topLevel) {
      Objects.requireNonNull(ReflectionBridge.factory);
      return new PackageReference(klass, "");
    }
    Objects.requireNonNull(ReflectionBridge.factory);
    return new ClassReference(klass);
  }

  /**
   * Single shared marker used as the receiver when none is bound.
   */
  public static final class NoReceiver implements Serializable {
    public static final NoReceiver NO_RECEIVER = new NoReceiver();
  }
}
