/*
 * Lists the names of a fixed set of users in a combo box. When Select is clicked, it stores the
 * user at the chosen index as the current user in Env and disposes itself. The combo model is
 * built from USERS in array order, so a combo index is also a USERS index. Disposing, whether
 * after a choice or by closing the window, fires windowClosed, which shows the parent frame set
 * through setFrmParent.
 */
package gui.user;

import env.Env;

import java.util.Arrays;

import role.DefaultRole;
import role.RoleA;
import role.RoleB;

import user.User;

/**
 * User selection. The chosen user becomes the current one in Env; closing the window, chosen or
 * not, shows the parent window again.
 */
public class JFrmSelectUser extends javax.swing.JFrame {

	// Usuários que podem ser escolhidos, um para cada caso de JFrmPrincipal.refreshUser
	private static final User[] USERS = {
			new User("ana", new RoleA()),
			new User("bruno", new RoleB()),
			new User("caio", new DefaultRole()),
			new User("diana", new RoleA(), new RoleB()),
			new User("eva") };

	/**
	 * Must be set before the window closes, since the close listener calls setVisible on it.
	 */
	private javax.swing.JFrame frmParent;

    private javax.swing.JButton jBtnSelect;
    private javax.swing.JComboBox<String> jCmbUser;
    private javax.swing.JLabel jLblUser;

	public JFrmSelectUser() {
		initComponents();
	}

	public void setFrmParent(javax.swing.JFrame frmParent) {
		this.frmParent = frmParent;
	}

    private void initComponents() {

        jLblUser = new javax.swing.JLabel();
        jCmbUser = new javax.swing.JComboBox<>();
        jBtnSelect = new javax.swing.JButton();

        // Closing the window disposes it, so windowClosed runs; the Select handler relies on the
        // same listener by calling dispose itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select User"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                // Escolhido ou não, a janela principal volta e atualiza o usuário ao ser ativada
                frmParent.setVisible(true);
            }
        });

        jLblUser.setText("User:");

        // Only names go into the combo; the User objects stay in USERS and are looked up by
        // position, so two users with the same name would still be told apart.
        jCmbUser.setModel(new javax.swing.DefaultComboBoxModel<>(Arrays.stream(USERS).map(user -> user.name).toArray(String[]::new)));

        jBtnSelect.setText("Select");
        jBtnSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSelectActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLblUser)
                    .addComponent(jCmbUser, 0, 140, Short.MAX_VALUE)
                    .addComponent(jBtnSelect, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLblUser)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCmbUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jBtnSelect)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
        setLocationRelativeTo(null);
    }

    private void jBtnSelectActionPerformed(java.awt.event.ActionEvent evt) {
    	// A DefaultComboBoxModel built from a non-empty array starts with its first item selected,
    	// so a click before any choice picks ana. Choosing diana gives index 3, the user who holds
    	// both RoleA and RoleB.
    	Env.setUsrRole(USERS[jCmbUser.getSelectedIndex()]);
    	// Disposing fires windowClosed, which shows the parent again. Env is written only on this
    	// path, so closing the window any other way leaves the previous user in place.
    	dispose();
    }
}
