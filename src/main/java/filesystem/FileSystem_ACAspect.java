package filesystem;

import env.Env;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

import role.DefaultRole;
import role.RoleA;
import role.RoleB;

import user.User;

/**
 * Checks the current user's role before each FileSystem operation. A failed check throws, so the
 * guarded constructor or method body never runs.
 */
@Aspect
public class FileSystem_ACAspect {

	// Usuário
	private static User caller;
	
	//----------------------------------------------------------
	// PONTOS DE CORTE
	//----------------------------------------------------------
	
	@Pointcut(value = "(this(obj) && execution(filesystem.FileSystem.new(..)))", argNames = "obj") // 'obj' é a instância de FileSystem
	void PCFileSystem(FileSystem obj) {}

	/**
	 * call() matches at the call site, so only calls compiled with this aspect woven in are
	 * checked.
	 */
	@Pointcut(value = "(call(void filesystem.FileSystem.create(java.lang.String)) && (target(self) && args(filename)))", argNames = "self,filename") // 'self' é a instância de FileSystem e 'filename' o nome do arquivo
	void PCcreate(FileSystem self, String filename) {}
	
	@Pointcut(value = "(call(void filesystem.FileSystem.delete(java.lang.String)) && (target(self) && args(filename)))", argNames = "self,filename") // 'self' é a instância de FileSystem e 'filename' o nome do arquivo
	void PCdelete(FileSystem self, String filename) {}
	
	@Pointcut(value = "(call(void filesystem.FileSystem.execute(java.lang.String)) && (target(self) && args(filename)))", argNames = "self,filename") // 'self' é a instância de FileSystem e 'filename' o nome do arquivo
	void PCexecute(FileSystem self, String filename) {}
	
	@Pointcut(value = "(call(void filesystem.FileSystem.edit(java.lang.String)) && (target(self) && args(filename)))", argNames = "self,filename") // 'self' é a instância de FileSystem e 'filename' o nome do arquivo
	void PCedit(FileSystem self, String filename) {}
	
	
	//----------------------------------------------------------
	// Verifica se o usuário pode chamar o construtor de FileSystem
	// Construtor
	//----------------------------------------------------------
	@Before(value = "PCFileSystem(self)", argNames = "self")
	public void checkConstructorRole(FileSystem self, JoinPoint jp) throws Exception {
		String attributes = "";

		// Read afresh on every check so that a user changed in the GUI applies to the next call. A
		// null user makes the role check throw NullPointerException, which also stops the call.
		caller = Env.getUsrRole();
		// Concatenates all arguments without separators, only for the error text; null becomes
		// "null". A constructor without arguments gives an empty string, and create("a.txt") gives
		// "a.txt".
		for (int i = 0; i < jp.getArgs().length; i++) {
			if (jp.getArgs()[i] != null)
				attributes += jp.getArgs()[i].toString();
			else
				attributes += jp.getArgs()[i];
		}
		// Verifica qualquer role podem utilizar
		if (! caller.verifyRoleHierarchy(DefaultRole.class)) {

			// Throwing in before-advice on constructor execution makes the new expression fail, so
			// no usable FileSystem reaches the caller.
			throw new Exception(
					"Role error: Role: " + caller.getClass().getName() + "\n In: " + jp + "\n Attributes: " + attributes);
		}
	}

	//----------------------------------------------------------
	// Verifica se o usuário pode criar
	// CREATE
	//----------------------------------------------------------
	@Before(value = "PCcreate(self, filename)", argNames = "self,filename")
	public void checkCreateRole(FileSystem self, String filename, JoinPoint jp) throws Exception {
		
		String attributes = "";

		caller = Env.getUsrRole();
		for (int i = 0; i < jp.getArgs().length; i++) {
			if (jp.getArgs()[i] != null)
				attributes += jp.getArgs()[i].toString();
			else
				attributes += jp.getArgs()[i];
		}
		// Verifica se o usuário tem RoleA
		if (! caller.verifyRoleHierarchy(RoleA.class)) {

			// The exception reaches whoever called create, and the operation body is skipped.
			throw new Exception(
					"Role error: Role: " + caller.getClass().getName() + "\n In: " + jp + "\n Attributes: " + attributes);
		}
		
	}
	//----------------------------------------------------------
	// Verifica se o usuário pode deletar
	// DELETE
	//----------------------------------------------------------
	@Before(value = "PCdelete(self, filename)", argNames = "self,filename")
	public void checkDeleteRole(FileSystem self, String filename, JoinPoint jp) throws Exception {
		
		String attributes = "";

		caller = Env.getUsrRole();
		for (int i = 0; i < jp.getArgs().length; i++) {
			if (jp.getArgs()[i] != null)
				attributes += jp.getArgs()[i].toString();
			else
				attributes += jp.getArgs()[i];
		}
		// Verifica se o usuário tem RoleA
		if (! caller.verifyRoleHierarchy(RoleA.class)) {

			throw new Exception(
					"Role error: Role: " + caller.getClass().getName() + "\n In: " + jp + "\n Attributes: " + attributes);
		}
		
	}
	
	//----------------------------------------------------------
	// Verifica se o usuário pode executar
	// EXECUTE
	//----------------------------------------------------------
	@Before(value = "PCexecute(self, filename)", argNames = "self,filename")
	public void checkExecuteRole(FileSystem self, String filename, JoinPoint jp) throws Exception {
		
		String attributes = "";

		caller = Env.getUsrRole();
		for (int i = 0; i < jp.getArgs().length; i++) {
			if (jp.getArgs()[i] != null)
				attributes += jp.getArgs()[i].toString();
			else
				attributes += jp.getArgs()[i];
		}
		// Verifica se o usuário tem RoleB
		if (! caller.verifyRoleHierarchy(RoleB.class)) {

			// Same check as for create, but against RoleB, which edit also requires.
			throw new Exception(
					"Role error: Role: " + caller.getClass().getName() + "\n In: " + jp + "\n Attributes: " + attributes);
		}
		
	}
	
	//----------------------------------------------------------
	// Verifica se o usuário pode editar
	// EDIT
	//----------------------------------------------------------
	@Before(value = "PCedit(self, filename)", argNames = "self,filename")
	public void checkEditRole(FileSystem self, String filename, JoinPoint jp) throws Exception {
		
		String attributes = "";

		caller = Env.getUsrRole();
		for (int i = 0; i < jp.getArgs().length; i++) {
			if (jp.getArgs()[i] != null)
				attributes += jp.getArgs()[i].toString();
			else
				attributes += jp.getArgs()[i];
		}
		// Verifica se o usuário tem RoleB
		if (! caller.verifyRoleHierarchy(RoleB.class)) {

			throw new Exception(
					"Role error: Role: " + caller.getClass().getName() + "\n In: " + jp + "\n Attributes: " + attributes);
		}
		
	}
	
}
