// Stands for Kotlin reflection's KClass, shrunk to a marker.
package d2;

public interface b_2 {
}
