/*
 * Builds and immediately shows a fixed-size, centered about dialog whose content is an InfoPanel
 * with a close button placed absolutely on it.
 */
package components;

import common.Settings;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Info-Fenster
 */
public class InfoDialog extends JDialog implements ActionListener {

	static final long serialVersionUID = 1L;
	private static final int BREITE = 340, HOEHE = 315;
	private final JButton btn ;
	private final InfoPanel panel ;

	public InfoDialog() {
		// Text and icon both come from the "info.close" key.
		btn = new JButton(
				Settings.props.getProperty("info.close"),
				Settings.getMenuIcon("info.close"));
		btn.addActionListener(this);
		btn.setBounds( 15, 255, 75, 30);

		panel = new InfoPanel();
		panel.setLayout(null);
		panel.setSize(BREITE,HOEHE);
		panel.add(btn);

		this.getContentPane().setLayout(null);
		this.getContentPane().add(panel);

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle( Settings.props.getProperty("info.title"));

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(BREITE,HOEHE+20);
		this.setResizable(false);
		// The height adds 20 to the panel's height for the title bar, and centering uses that full
		// size; on a 1920x1080 screen the dialog lands at (790, 372).
		this.setLocation( (d.width-BREITE)/2, (d.height-(HOEHE+20))/2);
		this.setVisible(true);
	}

	/**
	 * Only hides the dialog; disposal happens when the window's own close control is used.
	 */
	public void actionPerformed(ActionEvent e) { this.setVisible(false);}

}
