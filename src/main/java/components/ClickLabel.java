/*
 * Makes a JLabel behave like a link: hovering turns the text blue with a hand cursor, leaving
 * restores black and the default cursor, and a click sends an ActionEvent carrying the stored
 * action command to a single listener.
 */
package components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class ClickLabel extends JLabel implements MouseListener {

	private static final long serialVersionUID = 1L;
	private ActionListener listener;
	private final String actionCommand;

    public ClickLabel( String text, String actionCommand) {
        super(text);
        this.addMouseListener(this);
        this.actionCommand = actionCommand;
    }
   
    /**
     * Uses the listener given to setActionListener, so that must be called before the first click;
     * the event id is 0.
     */
    public void mouseClicked( MouseEvent e) {
      ActionEvent event = new ActionEvent(this,0,
					  this.actionCommand);
      this.listener.actionPerformed(event);
    }
  
    public void mouseEntered( MouseEvent e) {
	    this.setForeground(Color.blue);
	    this.setCursor( new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited( MouseEvent e) {
	    this.setForeground(Color.black);
	    this.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}

    /**
     * Replaces rather than adds, so only the last listener set receives clicks.
     */
    public void setActionListener( ActionListener listener) {
	    this.listener=listener;
    }
}
