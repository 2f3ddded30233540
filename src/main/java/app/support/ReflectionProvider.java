package app.support;

/**
 * Plain reflection provider, used when no richer implementation can be loaded.
 */
public class ReflectionProvider {
}
