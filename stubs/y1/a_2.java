// Stands for Kotlin reflection's KMutableProperty, shrunk to a marker.
package y1;

public interface a_2 {
}
