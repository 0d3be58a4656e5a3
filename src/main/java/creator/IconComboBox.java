package creator;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The items are Integer indices. The renderer looks up the label and icon for each index in
 * eintraege and bilder.
 */
public class IconComboBox extends JComboBox {

	static final long serialVersionUID = 1L;

	/** Beschriftungen der einzelnen Einträge */
	private String[] eintraege;
	/** Icons der einzelnen Einträge */
	private ImageIcon[] bilder;

	public IconComboBox(ComboBoxModel aModel) {
		super(aModel);
		initialize();
	}

	public IconComboBox(Object[] items) {
		super(items);
		initialize();
	}

	public IconComboBox(Vector items) {
		super(items);
		initialize();
	}

	public IconComboBox() {
		super();
		initialize();
	}

	private void initialize() {
	}

	/**
	 * If set, the array must hold at least as many icons as eintraege has entries, or rendering
	 * goes out of bounds.
	 */
	public void setBilder(ImageIcon[] i) {
		bilder = i;
	}

	public void setEintraege(String[] s) {
		eintraege = s;
		// The items are rebuilt as 0 to length - 1, so each index matches a position in s.
		removeAllItems();
		for (int i = 0; i < eintraege.length; i++)
			addItem(new Integer(i));
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		setRenderer(renderer);
	}

	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		static final long serialVersionUID = 1L;

		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}

		/*
		 * This method finds the image and text corresponding to the selected
		 * value and returns the label, set up to display the text and image.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			// Get the selected index. (The index param isn't
			// always valid, so just use the value.)
			int selectedIndex = ((Integer) value).intValue();

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// Set the icon and text.
			if (bilder != null) {
				// The icon is read on every paint, so setBilder takes effect even after
				// setEintraege.
				setIcon(bilder[selectedIndex]);
			}
			setText(eintraege[selectedIndex]);
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

			// One label is reused for every cell.
			return this;
		}
	}

}
