package app.reflect;

public final class ReflectionBridge {

  public static final z1.j_2 factory;

  public static final d2.b_2[] EMPTY_KCLASSES;

  static {
    z1.j_2 factoryInstance;
    // Uses the Kotlin reflection factory when it is on the classpath; otherwise falls back to a
    // plain z1.j_2.
    try {
      Class<?> name = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
      factoryInstance = (z1.j_2) name.newInstance();
    } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
      factoryInstance = null;
    }
    factory = factoryInstance == null ? new z1.j_2() : factoryInstance;
    EMPTY_KCLASSES = new d2.b_2[0];
  }
}
