// Stands for Kotlin's ReflectionFactory, used when kotlin-reflect is absent; the app calls none of its members.
package z1;

public class j_2 {
}
