// Stands for Kotlin reflection's KCallable, shrunk to a marker (a callable reference).
package d2;

public interface a_2 {
}
