package creator;

import common.Farben;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Stellt eine ComboBox mit allen Farben zum auswählen dar
 */
public class FarbenComboBox extends JComboBox implements ActionListener {

	/**
	 * Serialisierungskonstante
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Konstruktor
	 *
	 */
	public FarbenComboBox() {
		
		// Each item is an Integer color number from 0 to 18, drawn by the renderer with its name
		// and background from Farben.
		super();
		
		setFont(new Font("Dialog", Font.PLAIN, 12));
		
		setRenderer(new FarbenRenderer());
		
		// The items are the color numbers themselves, so FARBEN and FARBEN_NAMEN each need at
		// least 19 entries.
		for (int farbenzahl=0;farbenzahl<19;farbenzahl++)
			addItem(new Integer(farbenzahl));
		
		// The listener is added only after the items, so the selection made by the first addItem
		// never reaches actionPerformed; the initial color is set here instead.
		setBackground(Farben.FARBEN[0]);
		
		addActionListener(this);
		
	}
	
	/**
	 * wird aufgerufen, wenn der benutzer die ausgewählte Farbe geändert hat
	 */
	public void actionPerformed(ActionEvent e) {
		
		//Ändere Hintergrundfarbe
		setBackground(Farben.FARBEN
				[getSelectedIndex()]);
		
	}
	
	/**
	 * gibt die FarbeNummer der momentan ausgewählten Farbe zurück
	 */
	public int getFarbNr() {
		return getSelectedIndex();
	}
	
	/**
	 * Renderer, der jeden Eintrag in seiner Farbe darstellt
	 */
	private class FarbenRenderer extends JLabel implements ListCellRenderer {
		
		/**
		 * serialisierungskonstante
		 */
		static final long serialVersionUID = 1L;
		
		/**
		 * Konstruktor
		 */
		public FarbenRenderer() {
			//Deckend
			setOpaque(true);
		}
		
		/**
		 * Items must be Integers; any other item type fails at this cast.
		 */
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			
			//lese Farbnummer aus dem value
			int index2 = ((Integer) value).intValue();

			//schreibe NAme der Farbe in den Text
			setText(Farben.FARBEN_NAMEN[index2]);
			
			//Hintergrundfarbe
			setBackground(Farben.FARBEN[index2]);
			
			//Schriftart
			setFont(list.getFont());
			
			//Gib zur√ºck

			return this;
			
		}
		
	}
	
}
