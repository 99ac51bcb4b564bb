package app.reflect;

import common.AppContextHolder;

import java.io.Serializable;
import java.util.Objects;

public abstract class CallableReference implements d2.a_2, Serializable {

  public final Object receiver;

  public final Class owner;
  public final String name;
  public final String signature;
  public final boolean topLevel;

  /**
   * Transient, so it is not serialized and gets recomputed after deserialization.
   */
  public transient d2.a_2 reflected;

  /**
   * Owner, name and signature stay null; getOwner then returns null.
   */
  public CallableReference() {
    NoReceiver noReceiver = NoReceiver.NO_RECEIVER;
    this.receiver = noReceiver;
    this.owner = null;
    this.name = null;
    this.signature = null;
    this.topLevel = false;
  }

  /**
   * Owner, name and signature are fixed to AppContextHolder's classSimpleName, whatever receiver
   * is passed.
   */
  public CallableReference(Object o, boolean topLevel) {
    this.receiver = o;
    this.owner = AppContextHolder.class;
    this.name = "classSimpleName";
    this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
    this.topLevel = topLevel;
  }

  public abstract d2.a_2 computeReflected();

  public final d2.c_2 getOwner() {
    Class klass = this.owner;
    if (klass == null) {
      return null;
    }
    // topLevel selects which of the two owner types is built.
    if (this.topLevel) {
      Objects.requireNonNull(ReflectionBridge.factory);
      return new z1.f_2(klass);
    }
    Objects.requireNonNull(ReflectionBridge.factory);
    return new z1.c_2(klass);
  }

  public static final class NoReceiver implements Serializable {
    public static final NoReceiver NO_RECEIVER = new NoReceiver();
  }
}
