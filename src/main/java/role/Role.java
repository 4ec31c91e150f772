package role;

/**
 * The type of every role.
 */
public interface Role {
}
