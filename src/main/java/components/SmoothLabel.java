/*
 * A JLabel that switches on text antialiasing before the normal label painting, so its text is
 * drawn smoothed.
 */
package components;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Label, dessen Text geglättet gezeichnet wird.
 */
public class SmoothLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public SmoothLabel(String text) {
		super(text);
	}

	/**
	 * The hint must be set before super.paintComponent, which is what draws the text.
	 */
	protected void paintComponent(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		super.paintComponent(g);
	}
}
