/*
 * Takes a file name and, on each of four buttons, builds a new FileSystemConcrete and calls the
 * matching create, delete, edit or execute on it. All four buttons share one listener, which picks
 * the operation by the clicked button's action command. Any exception from the construction or
 * from the call is shown in an error dialog, and the window stays open. The parent frame must be
 * set through setFrmParent before this window is closed, because closing it makes that frame
 * visible again.
 */
package gui.fileexplorer;

import filesystem.FileSystem;
import filesystem.FileSystemConcrete;

/**
 * Runs the FileSystem operations on the typed file name. Each call is checked by
 * FileSystem_ACAspect; a refusal is shown in an error dialog. Closing the window shows the parent
 * window again.
 */
public class JFrmFileExplorer extends javax.swing.JFrame {

	/**
	 * Window to show again when this one closes; it must be set before the window can be closed,
	 * since the close listener calls setVisible on it.
	 */
	private javax.swing.JFrame frmParent;

    private javax.swing.JButton jBtnCreate;
    private javax.swing.JButton jBtnDelete;
    private javax.swing.JButton jBtnEdit;
    private javax.swing.JButton jBtnExecute;
    private javax.swing.JLabel jLblFileName;
    private javax.swing.JTextField jTxtFileName;

	public JFrmFileExplorer() {
		initComponents();
	}

	public void setFrmParent(javax.swing.JFrame frmParent) {
		this.frmParent = frmParent;
	}

    private void initComponents() {

        jLblFileName = new javax.swing.JLabel();
        jTxtFileName = new javax.swing.JTextField();
        jBtnCreate = new javax.swing.JButton();
        jBtnDelete = new javax.swing.JButton();
        jBtnEdit = new javax.swing.JButton();
        jBtnExecute = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE makes closing the window dispose it, which is what fires windowClosed
        // below; without a dispose the listener would not run and the parent would stay hidden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("FileSystem"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                frmParent.setVisible(true);
            }
        });

        jLblFileName.setText("File name:");

        // Os quatro botões usam o mesmo tratador, que escolhe a operação pelo texto do botão
        java.awt.event.ActionListener operationListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOperationActionPerformed(evt);
            }
        };

        jBtnCreate.setText("Create");
        jBtnCreate.addActionListener(operationListener);

        jBtnDelete.setText("Delete");
        jBtnDelete.addActionListener(operationListener);

        jBtnEdit.setText("Edit");
        jBtnEdit.addActionListener(operationListener);

        jBtnExecute.setText("Execute");
        jBtnExecute.addActionListener(operationListener);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLblFileName)
                    .addComponent(jTxtFileName)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jBtnCreate)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnDelete)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnEdit)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnExecute)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLblFileName)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTxtFileName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnCreate)
                    .addComponent(jBtnDelete)
                    .addComponent(jBtnEdit)
                    .addComponent(jBtnExecute))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
        // Runs after pack so the final size is known; a null argument centers the window on the
        // screen.
        setLocationRelativeTo(null);
    }

    private void jBtnOperationActionPerformed(java.awt.event.ActionEvent evt) {
    	// The name is passed as typed, with no trimming, so an empty field reaches the FileSystem
    	// call as an empty string.
    	String name = jTxtFileName.getText();
    	try {
    		// Construído aqui, e não no construtor da janela: a verificação do construtor exige um usuário com role
    		FileSystem fileSystem = new FileSystemConcrete();
    		// No action command is set on the buttons, so Swing reports each button's text and the
    		// case labels must match the setText values above; for example, clicking Edit gives
    		// "Edit" and calls edit(name). A command that matches no case still builds the
    		// FileSystemConcrete, so only the construction check runs.
    		switch (evt.getActionCommand()) {
    		case "Create": fileSystem.create(name); break;
    		case "Delete": fileSystem.delete(name); break;
    		case "Edit": fileSystem.edit(name); break;
    		case "Execute": fileSystem.execute(name); break;
    		}
    	} catch (Exception e) {
    		// Covers refusals as well as any other exception; only the message text reaches the
    		// dialog, and the typed name and the window stay as they were.
    		javax.swing.JOptionPane.showMessageDialog(this, e.getMessage(), "FileSystem", javax.swing.JOptionPane.ERROR_MESSAGE);
    	}
    }
}
