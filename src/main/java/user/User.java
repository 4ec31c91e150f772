package user;

import java.util.List;

import role.Role;

/**
 * A user and its roles, in the order given.
 */
public class User {

	public String name;

	private List<Role> roles;

	public User(String name, Role... roles) {
		this.name = name;
		this.roles = List.of(roles);
	}

	public List<Role> getRoles() {
		return roles;
	}

	// Verifica se um dos roles é instância da classe dada, ou de uma subclasse dela
	public boolean verifyRoleHierarchy(Class<? extends Role> roleClass) {
		for (Role role : roles) {
			if (roleClass.isInstance(role))
				return true;
		}
		return false;
	}
}
