package role;

/**
 * May create and delete files.
 */
public class RoleA extends DefaultRole {
}
