/*
 * Implements each file operation by printing the action and file name to standard output; no file
 * is touched, and role checks run before these.
 */
package filesystem;

public class FileSystemConcrete extends FileSystem {

	public FileSystemConcrete() throws Exception {
	}

	@Override
	public void create(String name) {
		System.out.println("Creating file: " + name);
	}
	
	@Override
	public void delete(String name) {
		System.out.println("Deleting file: " + name);
	}
	
	@Override
	public void edit(String name) {
		System.out.println("Editing file: " + name);
	}
	
	@Override
	public void execute(String name) {
		System.out.println("Executing file: " + name);
	}
}
