// Stands for Kotlin reflection's KDeclarationContainer, shrunk to a marker (the owner of a reference).
package d2;

public interface c_2 {
}
