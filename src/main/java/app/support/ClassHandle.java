/*
 * Wraps a raw Class as a TypeDescriptor so it can be passed where descriptors are expected.
 */
package app.support;

import meta.TypeDescriptor;

/**
 * A TypeDescriptor for one Java class.
 */
public final class ClassHandle implements TypeDescriptor {

    public final Class jClass;

    public ClassHandle(Class jClass) {
        this.jClass = jClass;
    }
}
