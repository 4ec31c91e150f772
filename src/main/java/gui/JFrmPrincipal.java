/*
 * Main window that gates access to the file explorer on the current user held by Env. On each
 * activation it builds the file-explorer and user-selection frames once. It then calls
 * refreshUser, which enables the FileSystem button only when a user with at least one role is set,
 * and shows the name plus a label for the first role. Each button hides this window and shows one
 * child frame; both child frames get this window as parent through setFrmParent. main creates and
 * shows the window on the Swing event thread.
 */
package gui;

import env.Env;

import gui.fileexplorer.JFrmFileExplorer;
import gui.user.JFrmSelectUser;

import java.util.ArrayList;
import java.util.List;

import role.DefaultRole;
import role.Role;
import role.RoleA;
import role.RoleB;

import user.User;

public class JFrmPrincipal extends javax.swing.JFrame {

	/**
	 * Both child frames stay null until the first window activation; the button handlers rely on
	 * formWindowActivated having run before any click.
	 */
	private JFrmFileExplorer frmFileExplorer;
	private JFrmSelectUser frmUser;
	
    private javax.swing.JButton jBtnFileSystem;
    private javax.swing.JButton jBtnSelUser;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLblUser;
    private javax.swing.JLabel jLblUserSelected;
    private javax.swing.JLabel lLblTRC;

	public JFrmPrincipal() {
		initComponents();
	}

    private void initComponents() {

        jBtnFileSystem = new javax.swing.JButton();
        lLblTRC = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jBtnSelUser = new javax.swing.JButton();
        jLblUser = new javax.swing.JLabel();
        jLblUserSelected = new javax.swing.JLabel();

        // Closing this window exits the application, unlike hiding it for a child frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("FS admin"); // NOI18N
        setResizable(false);
        // Activation fires on first display and whenever the window regains focus, which is where
        // child frames are built and the user label is updated.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jBtnFileSystem.setText("FileSystem");
        jBtnFileSystem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnFileSystemActionPerformed(evt);
            }
        });

        lLblTRC.setText("FileSystem");

        jLabel1.setText("Select a user");

        jBtnSelUser.setText("Select User");
        jBtnSelUser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSelUserActionPerformed(evt);
            }
        });

        jLblUser.setText("User:");

        // Placeholder text only; refreshUser replaces it on every activation.
        jLblUserSelected.setText("User:");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lLblTRC)
                    .addComponent(jLabel1)
                    .addComponent(jLblUser)
                    .addComponent(jBtnFileSystem, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                    .addComponent(jBtnSelUser, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                    .addComponent(jLblUserSelected, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE))
                .addGap(14, 14, 14))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lLblTRC)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnFileSystem)
                .addGap(55, 55, 55)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnSelUser)
                .addGap(18, 18, 18)
                .addComponent(jLblUser)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLblUserSelected)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sets the final frame size from the layout, and the centring below needs that size.
        pack();
        
        // Centraliza o framework na tela
        java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension scrSize = tk.getScreenSize();
        java.awt.Dimension frmSize = this.getSize();
        // Integer halves of the leftover space, e.g. a 1920x1080 screen and a 131x250 frame give
        // (894, 415).
        this.setLocation((scrSize.width - frmSize.width) / 2, (scrSize.height - frmSize.height) / 2);

    }

    private void jBtnFileSystemActionPerformed(java.awt.event.ActionEvent evt) {                                               
    	// This window is hidden rather than disposed, so it keeps its state and can be shown again
    	// later.
    	setVisible(false);
    	frmFileExplorer.setVisible(true);
    	
    }                                              

    private void jBtnSelUserActionPerformed(java.awt.event.ActionEvent evt) {                                            
    	
    	setVisible(false);
    	frmUser.setVisible(true);

    }                                           

    private void formWindowActivated(java.awt.event.WindowEvent evt) {                                     
    	// The child frames are built on the first activation only and then reused, so they keep
    	// their state. Both receive this window as parent.
    	if (frmFileExplorer == null) {
    		frmFileExplorer = new JFrmFileExplorer();
    		frmFileExplorer.setFrmParent(this);
    		
    		frmUser = new JFrmSelectUser();
    		frmUser.setFrmParent(this);
    	}
    	
    	// This runs on every activation, not only the first, so a user changed in Env while this
    	// window was hidden shows once it regains focus.
    	refreshUser();
    }                                    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // invokeLater keeps construction and display of the Swing components on the event
                // dispatch thread.
                new JFrmPrincipal().setVisible(true);
            }
        });
    }    
    
    public void refreshUser(){
    	
		List<Role> roles;
		Role role;
		User user;
		user = Env.getUsrRole();
		
		// With no current user, the FileSystem button is disabled and the method stops here.
		if (user == null){
			
			jBtnFileSystem.setEnabled(false);
			jLblUserSelected.setText("No user selected");
			
			return;
		}
		
		roles = user.getRoles();
		// A null role list is treated as empty so it takes the same disabled path below.
		if (roles == null)
			roles = new ArrayList<Role>();
		
		// A user with no roles is shown exactly like no user.
		if (roles.size() == 0){
			jBtnFileSystem.setEnabled(false);
			jLblUserSelected.setText("No user selected");
			
			return;
		}		
		
		// Only the first role picks the label, e.g. roles [RoleB, RoleA] show "name (RoleB)".
		role = roles.get(0);
	
		// Enabling only opens the explorer; role checks on each FileSystem operation happen in
		// FileSystem_ACAspect, not here.
		jBtnFileSystem.setEnabled(true);
		String userStr = user.name;
		// The checks run RoleA, RoleB, DefaultRole in that order, so a role matching more than one
		// gets the first label, and any other role type leaves just the name.
		if(role instanceof RoleA){
			userStr += " (RoleA)";
		}
		else if(role instanceof RoleB){
			userStr += " (RoleB)";
		}	
		else if(role instanceof DefaultRole){
			userStr += " (DefaultRole)";
		}
		jLblUserSelected.setText(userStr);
    }

}
