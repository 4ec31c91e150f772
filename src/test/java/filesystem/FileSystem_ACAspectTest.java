/*
 * Unit tests that set the current user in Env and call FileSystemConcrete, with standard output
 * captured for each test. A refused call must throw an exception whose message starts with "Role
 * error" and must print nothing. The user is swapped between calls on one FileSystem instance,
 * which shows that the check reads Env at each call and not only at construction.
 */
package filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import env.Env;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import role.RoleA;
import role.RoleB;

import user.User;

/**
 * The role rules, through calls that ajc weaves with FileSystem_ACAspect.
 */
public class FileSystem_ACAspectTest {

	/**
	 * Lets assertRefused take lambdas that throw checked exceptions, as well as the constructor
	 * reference FileSystemConcrete::new.
	 */
	interface Operation {
		void run() throws Exception;
	}

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureOutput() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// Clears the user so that one test's user does not carry into the next.
		Env.setUsrRole(null);
	}

	private void assertRefused(Operation operation) {
		try {
			operation.run();
			// fail throws an AssertionError, which is not an Exception, so the catch below does
			// not swallow it.
			fail("the role check let the call through");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Role error"));
		}
		// An empty capture shows the refusal came before the operation printed anything.
		assertEquals("", out.toString());
	}

	@Test
	public void userWithoutRoleCannotBuildFileSystem() {
		Env.setUsrRole(new User("eva"));
		assertRefused(FileSystemConcrete::new);
	}

	@Test
	public void createAndDeleteNeedRoleA() throws Exception {
		Env.setUsrRole(new User("bruno", new RoleB()));
		FileSystem fileSystem = new FileSystemConcrete();
		assertRefused(() -> fileSystem.create("a.txt"));
		assertRefused(() -> fileSystem.delete("a.txt"));

		Env.setUsrRole(new User("ana", new RoleA()));
		fileSystem.create("a.txt");
		fileSystem.delete("a.txt");
		// The refused calls left no output, so only the two allowed ones appear; carriage returns
		// are removed so the check holds with either line ending.
		assertEquals("Creating file: a.txt\nDeleting file: a.txt\n", out.toString().replace("\r", ""));
	}

	@Test
	public void editAndExecuteNeedRoleB() throws Exception {
		Env.setUsrRole(new User("ana", new RoleA()));
		FileSystem fileSystem = new FileSystemConcrete();
		assertRefused(() -> fileSystem.edit("a.txt"));
		assertRefused(() -> fileSystem.execute("a.txt"));

		Env.setUsrRole(new User("bruno", new RoleB()));
		fileSystem.edit("a.txt");
		fileSystem.execute("a.txt");
		assertEquals("Editing file: a.txt\nExecuting file: a.txt\n", out.toString().replace("\r", ""));
	}

	@Test
	public void anyOfTheUsersRolesPassesTheCheck() throws Exception {
		Env.setUsrRole(new User("diana", new RoleA(), new RoleB()));
		new FileSystemConcrete().execute("a.txt");
		assertEquals("Executing file: a.txt\n", out.toString().replace("\r", ""));
	}
}
