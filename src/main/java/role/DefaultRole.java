package role;

/**
 * The root role: a check made against DefaultRole passes for every role.
 */
public class DefaultRole implements Role {
}
