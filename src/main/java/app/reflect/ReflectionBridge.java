package app.reflect;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class ReflectionBridge {

  public static final ReflectionFactory factory;

  public static final KClass[] EMPTY_KCLASSES;

  static {
    ReflectionFactory factoryInstance;
    // Uses the Kotlin reflection factory when it is on the classpath; otherwise falls back to a
    // plain ReflectionFactory.
    try {
      Class<?> implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
      factoryInstance = (ReflectionFactory) implClass.newInstance();
    } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
      factoryInstance = null;
    }
    factory = factoryInstance == null ? new ReflectionFactory() : factoryInstance;
    EMPTY_KCLASSES = new KClass[0];
  }
}
