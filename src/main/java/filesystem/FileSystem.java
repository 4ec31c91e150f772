/*
 * Abstract file operations by name; FileSystem_ACAspect checks the caller's role before
 * construction and before each call.
 */
package filesystem;

public abstract class FileSystem {

	public FileSystem() throws Exception {
	}

	public abstract void create(String name) throws Exception;
	
	public abstract void delete(String name) throws Exception ;
	
	public abstract void edit(String name) throws Exception ;
	
	public abstract void execute(String name) throws Exception;
}
