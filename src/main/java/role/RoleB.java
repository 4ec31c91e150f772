package role;

/**
 * May edit and execute files.
 */
public class RoleB extends DefaultRole {
}
