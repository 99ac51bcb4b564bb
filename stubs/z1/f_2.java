// Stands for Kotlin's PackageReference: a top-level owner (its facade class) of a reference, equal when the class is.
package z1;

public final class f_2 implements d2.c_2 {
    public final Class jClass;

    public f_2(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && jClass.equals(((f_2) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
