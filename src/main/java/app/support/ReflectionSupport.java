/*
 * Holds a process-wide reflection provider and a shared empty TypeDescriptor array, both set once
 * in the static initializer, plus a factory for ClassHandle wrappers.
 */
package app.support;

import meta.TypeDescriptor;

public final class ReflectionSupport {

    public static final ReflectionProvider reflectionFactory;
    public static final TypeDescriptor[] emptyArray;

    public static ClassHandle createClassHandle(Class clazz) {
        return new ClassHandle(clazz);
    }

    static {
        ReflectionProvider factory = null;
        try {
            // Loads the provider by class name; any caught failure leaves factory null.
            factory = (ReflectionProvider) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            // fallback to default
        }
        // The plain ReflectionProvider fallback keeps this field non-null.
        reflectionFactory = (factory != null) ? factory : new ReflectionProvider();
        emptyArray = new TypeDescriptor[0];
    }

}
