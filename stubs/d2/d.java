// Stands for Kotlin reflection's KProperty, shrunk to a marker.
package d2;

public interface d {
}
