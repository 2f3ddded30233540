/*
 * Checks that, without Kotlin reflection, ReflectionSupport uses the plain ReflectionProvider,
 * holds an empty shared array and wraps a class in a handle that returns it.
 */
package app.support;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ReflectionSupportTest {

    @Test
    public void fallsBackToThePlainProviderWithoutKotlinReflection() {
        assertSame(ReflectionProvider.class, ReflectionSupport.reflectionFactory.getClass());
        assertEquals(0, ReflectionSupport.emptyArray.length);
        assertSame(String.class, ReflectionSupport.createClassHandle(String.class).jClass);
    }
}
