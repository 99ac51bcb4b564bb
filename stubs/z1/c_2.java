// Stands for Kotlin's ClassReference: a class as the owner of a reference, equal when the class is.
package z1;

public final class c_2 implements d2.c_2 {
    public final Class jClass;

    public c_2(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && jClass.equals(((c_2) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
