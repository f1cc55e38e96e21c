/*
 * An AWT Dialog that acts as a RootPaneContainer by holding one JRootPane, created in each
 * constructor. The content, glass and layered pane and menu bar accessors all forward to that root
 * pane, so changes made through them land inside it rather than on the dialog itself. Each
 * constructor also sets the close operation to HIDE_ON_CLOSE; the value is only stored and
 * returned, and nothing here reacts to it.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

public class JDialog extends Dialog implements RootPaneContainer {
	private static final long serialVersionUID = 1L;
	/**
	 * Close-operation codes 0 to 2 used by setDefaultCloseOperation; nothing in this class checks
	 * values against them.
	 */
	public  static final int DO_NOTHING_ON_CLOSE = 0;
	public  static final int HIDE_ON_CLOSE       = 1;
	public  static final int DISPOSE_ON_CLOSE    = 2;

	/**
	 * Never null after construction, since every constructor assigns it; getRootPane hands out
	 * this same instance.
	 */
	protected JRootPane rootPane;
	protected int defaultCloseOperation;

	public JDialog(){
		// The cast picks the Frame constructor of Dialog, since a bare null would be ambiguous
		// between the Frame, Dialog and Window overloads.
		super((Frame)null);
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	
	public JDialog(Frame owner) { 
		super(owner); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Frame owner, boolean modal) { 
		// Frame-owner constructors pass the owner on to Dialog; the Dialog and Window overloads
		// below pass a null Frame instead.
		super(owner, modal); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Frame owner, String title) { 
		super(owner, title); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Frame owner, String title, boolean modal) { 
		super(owner, title, modal); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Dialog owner) { 
		super((Frame)null); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Dialog owner, boolean modal) { 
		super((Frame)null, modal); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Dialog owner, String title) { 
		super((Frame)null, title); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Dialog owner, String title, boolean modal) { 
		super((Frame)null, title, modal); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}

	public JDialog(Window owner) { 
		super((Frame)null); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Window owner, String title) { 
		super((Frame)null, title); 
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}
	public JDialog(Window owner, Dialog.ModalityType modalityType) {
		super((Frame)null);
		rootPane = new JRootPane();
		defaultCloseOperation = HIDE_ON_CLOSE;
	}

	@Override
	public Container getContentPane() {
		// Reads from rootPane on each call rather than caching, so it follows any replacement made
		// through setContentPane.
		return rootPane.getContentPane();
	}

	public int getDefaultCloseOperation() {
		return defaultCloseOperation;
	}

	@Override
	public Component getGlassPane() {
		return rootPane.getGlassPane();
	}

	public JMenuBar getJMenuBar() {
		return rootPane.getJMenuBar();
	}

	@Override
	public JLayeredPane getLayeredPane() {
		return rootPane.getLayeredPane();
	}

	@Override
	public JRootPane getRootPane() {
		return rootPane;
	}

	@Override
	public void setContentPane(Container contentPane) {
		rootPane.setContentPane(contentPane);
	}

	/**
	 * Any int is stored as given, including values outside the three codes.
	 */
	public void setDefaultCloseOperation(int operation) {
		this.defaultCloseOperation = operation;
	}

	@Override
	public void setGlassPane(Component glassPane) {
		rootPane.setGlassPane(glassPane);
	}

	public void setJMenuBar(JMenuBar menuBar) {
		rootPane.setJMenuBar(menuBar);
	}

	@Override
	public void setLayeredPane(JLayeredPane layeredPane) {
		rootPane.setLayeredPane(layeredPane);
	}
}
