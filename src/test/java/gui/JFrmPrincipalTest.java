/*
 * Swing tests that open the main window and drive its child windows by clicking their buttons,
 * reading private fields by reflection. They check the user label, the enabled state of the file
 * system button, dialogs and captured standard output. Every component access goes through onEdt,
 * which runs it on the event dispatch thread and waits for its result. Every expected state change
 * is polled through waitFor.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import env.Env;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The real windows, driven as a person would; needs a display (xvfb-run where there is none).
 */
public class JFrmPrincipalTest {

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private JFrmPrincipal principal;

	@Before
	public void showMainWindow() throws Exception {
		System.setOut(new PrintStream(out, true));
		// Constructing and showing the frame on the event thread keeps Swing calls off the test
		// thread; the wait ends once the field frmUser is no longer null.
		principal = onEdt(JFrmPrincipal::new);
		onEdt(() -> { principal.setVisible(true); return null; });
		waitFor(() -> component(principal, "frmUser"));
	}

	@After
	public void closeWindows() throws Exception {
		System.setOut(stdout);
		Env.setUsrRole(null);
		// Fechar uma janela filha mostra a principal de novo, por isso ela é fechada por último
		for (Window window : Window.getWindows())
			SwingUtilities.invokeAndWait(window::dispose);
		SwingUtilities.invokeAndWait(principal::dispose);
	}

	@Test
	public void chosenUserRefreshesMainWindow() throws Exception {
		choose(openUserSelection(), "ana");
		// ana holds only RoleA, so the label shows her name with that role and the file system
		// button becomes enabled.
		waitFor(() -> userLabel().equals("ana (RoleA)") && fileSystemButtonEnabled());

		// Sair sem escolher mantém o usuário
		JFrame frmUser = openUserSelection();
		// WINDOW_CLOSING goes through the frame's default close operation, as a click on the close
		// box would, so Select is never pressed and Env is left untouched.
		onEdt(() -> { frmUser.dispatchEvent(new WindowEvent(frmUser, WindowEvent.WINDOW_CLOSING)); return null; });
		waitFor(principal::isShowing);
		assertEquals("ana (RoleA)", onEdt(this::userLabel));

		choose(openUserSelection(), "eva");
		// eva has no roles, so the main window shows no user and disables the button.
		waitFor(() -> userLabel().equals("No user selected") && !fileSystemButtonEnabled());
	}

	@Test
	public void explorerOperationsAreRoleChecked() throws Exception {
		choose(openUserSelection(), "ana");
		waitFor(this::fileSystemButtonEnabled);
		JFrame explorer = onEdt(() -> openChild("frmFileExplorer", "jBtnFileSystem"));
		onEdt(() -> { this.<JTextField>component(explorer, "jTxtFileName").setText("notes.txt"); return null; });

		// The refusal's dialog is modal, so the click must not wait for it
		SwingUtilities.invokeLater(() -> this.<AbstractButton>component(explorer, "jBtnEdit").doClick());
		// Takes the first visible JDialog, which is the error dialog from the explorer's catch
		// block; a JOptionPane message dialog holds the option pane as the first component of its
		// content pane.
		JDialog dialog = waitFor(() -> (JDialog) Arrays.stream(Window.getWindows())
				.filter(window -> window instanceof JDialog && window.isShowing()).findFirst().orElse(null));
		String message = (String) onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		assertTrue(message, message.startsWith("Role error"));
		onEdt(() -> { dialog.dispose(); return null; });
		// Nothing was printed, so the refusal came before edit ran.
		assertEquals("", out.toString());
		assertTrue(explorer.isShowing());

		onEdt(() -> { this.<AbstractButton>component(explorer, "jBtnCreate").doClick(); return null; });
		assertEquals("Creating file: notes.txt", out.toString().trim());

		onEdt(() -> { explorer.dispatchEvent(new WindowEvent(explorer, WindowEvent.WINDOW_CLOSING)); return null; });
		// Closing the explorer disposes it, and its close listener shows the main window again.
		waitFor(principal::isActive);

		// Reaberto, o explorador é o mesmo e guarda o nome digitado
		JFrame reopened = onEdt(() -> openChild("frmFileExplorer", "jBtnFileSystem"));
		waitFor(reopened::isShowing);
		assertEquals("notes.txt", onEdt(() -> this.<JTextField>component(reopened, "jTxtFileName").getText()));
	}

	private JFrame openUserSelection() throws Exception {
		JFrame frmUser = onEdt(() -> openChild("frmUser", "jBtnSelUser"));
		waitFor(frmUser::isShowing);
		return frmUser;
	}

	// A janela filha que o botão mostra, criada na primeira ativação da principal
	private JFrame openChild(String frame, String button) {
		// Returns the instance already held in the field instead of a new one, which is why the
		// reopened explorer keeps the typed name.
		JFrame child = component(principal, frame);
		this.<AbstractButton>component(principal, button).doClick();
		return child;
	}

	private void choose(JFrame frmUser, String name) throws Exception {
		onEdt(() -> {
			this.<JComboBox<?>>component(frmUser, "jCmbUser").setSelectedItem(name);
			this.<AbstractButton>component(frmUser, "jBtnSelect").doClick();
			return null;
		});
	}

	private String userLabel() {
		return this.<JLabel>component(principal, "jLblUserSelected").getText();
	}

	private boolean fileSystemButtonEnabled() {
		return this.<AbstractButton>component(principal, "jBtnFileSystem").isEnabled();
	}

	@SuppressWarnings("unchecked")
	private <T> T component(Object window, String name) {
		try {
			// getDeclaredField looks only at the window's own class, so the names must be fields
			// declared there, not inherited ones; a missing name fails the test through
			// AssertionError.
			Field field = window.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(window);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		// invokeAndWait blocks until the task has run; get then returns its value or throws an
		// ExecutionException wrapping what the task threw.
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}

	// Espera até 10 s por um valor que não seja null nem false
	private static <T> T waitFor(Callable<T> probe) throws Exception {
		for (int i = 0; i < 100; i++) {
			T value = onEdt(probe);
			// Both null and false count as not ready, so a probe may return a boolean condition or
			// an object to wait for, such as the dialog, which is then handed back.
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("the windows did not reach the expected state");
	}
}
