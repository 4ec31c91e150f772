package env;

import user.User;

/**
 * Holds the current user, chosen in JFrmSelectUser; FileSystem_ACAspect reads it on every check.
 */
public class Env {

	// Usuário atual, null enquanto nenhum foi escolhido
	private static User usrRole;

	public static User getUsrRole() {
		return usrRole;
	}

	public static void setUsrRole(User user) {
		usrRole = user;
	}
}
