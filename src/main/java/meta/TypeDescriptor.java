package meta;

/**
 * Describes a type at run time.
 */
public interface TypeDescriptor {
}
