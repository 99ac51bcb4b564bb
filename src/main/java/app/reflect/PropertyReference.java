/*
 * Adds equality, hashing and text to property references. Two instances are equal when owner,
 * name, signature and receiver all match. Other objects of type d2.d are compared against the
 * reflected form, which is computed once and cached.
 */
package app.reflect;

import common.AppContextHolder;

public abstract class PropertyReference extends CallableReference implements d2.d {
  public final boolean useSelfReflection;

  public PropertyReference() {
    super();
    this.useSelfReflection = false;
  }

  /**
   * Always passes topLevel as true, so getOwner returns a package reference.
   */
  public PropertyReference(Object obj) {
    super(obj, true);
    this.useSelfReflection = false;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof PropertyReference) {
      PropertyReference propertyReference = (PropertyReference) obj;
      if (!getOwner().equals(propertyReference.getOwner()) || !name.equals(propertyReference.name) || !signature.equals(propertyReference.signature) || !AppContextHolder.areEqual(receiver, propertyReference.receiver)) {
        return false;
      }
      return true;
    } else if (obj instanceof d2.d) {
      d2.a_2 reflected;
      if (useSelfReflection) {
        reflected = this;
      } else {
        reflected = this.reflected;
        if (reflected == null) {
          reflected = computeReflected();
          this.reflected = reflected;
        }
      }
      return obj.equals(reflected);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Computes ((owner * 31) + name) * 31 + signature. The receiver is left out, so references
    // that differ only in receiver share a hash.
    int hashCode = getOwner().hashCode() * 31;
    int hashCode2 = (name.hashCode() + hashCode) * 31;
    return signature.hashCode() + hashCode2;
  }

  @Override
  public final String toString() {
    d2.a_2 reflected;
    if (useSelfReflection) {
      reflected = this;
    } else {
      reflected = this.reflected;
      if (reflected == null) {
        reflected = computeReflected();
        this.reflected = reflected;
      }
    }
    // A separate reflected object supplies its own text. A reference that is its own reflection,
    // as MutablePropertyReference is, prints the fallback that names the property.
    if (reflected != this) {
      return reflected.toString();
    }
    return "property " + name + " (Kotlin reflection is not available)";
  }
}
