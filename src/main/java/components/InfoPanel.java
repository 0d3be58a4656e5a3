/*
 * Draws the about screen: a background image and a logo painted directly, with SmoothLabel texts
 * laid out absolutely on top. These are the title, author lines, version and year from props, a
 * thanks heading and one line per entry of Settings.CONTRIBUTORS.
 */
package components;

import common.Settings;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InfoPanel extends JPanel{
	
	static final long serialVersionUID = 1L;
	private static final Font FONT_SMALL = new Font("SansSerif", Font.PLAIN, 14);
	private static final Font FONT_NORMAL = new Font("SansSerif", Font.PLAIN, 18);
	private static final Font FONT_TITEL = new Font("SansSerif", Font.PLAIN, 26);
	
	private final Color DARKGREEN = new Color(40, 100, 40), DARKBLUE = new Color(40, 40, 100);
	private final Image background, logo;
	
	public InfoPanel() {
		background=Settings.getMenuIcon("infoback").getImage();
		this.logo = Settings.getMenuIcon("logo").getImage();
		// Waiting for both images here means paint draws them fully from its first call rather
		// than partially loaded.
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(this.background, -1);
		mediaTracker.addImage(this.logo, 1);

		try { mediaTracker.waitForAll();
		} catch (InterruptedException e) {e.printStackTrace();}
		this.setLayout(null);
		
		JLabel label = new SmoothLabel("Graphenspiele");
		label.setFont(FONT_TITEL);
		label.setForeground(Color.BLACK);
		label.setBounds(0, 40, 327, 32); 
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);

		label = new SmoothLabel("Anna Muster");
		label.setFont(FONT_NORMAL);
		label.setForeground(DARKBLUE);
		label.setBounds(0, 75, 327, 24);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);

		label = new SmoothLabel("Paul Muster");
		label.setFont(FONT_SMALL);
		label.setForeground(DARKBLUE);
		label.setBounds(0, 92, 327, 24);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);

		label = new SmoothLabel(Settings.props.getProperty("info.version"));
		label.setFont(FONT_SMALL);
		label.setForeground(DARKGREEN);
		label.setBounds(0, 110, 327, 24); 
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);

		// Version and year have no default text, unlike the thanks heading, which falls back to
		// "Thanks".
		label = new SmoothLabel("© "+Settings.props.getProperty("info.year"));
		label.setFont(FONT_SMALL);
		label.setForeground(DARKGREEN);
		label.setBounds(0, 124, 327, 24);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);
		
		label = new SmoothLabel(Settings.props.getProperty("info.thanks","Thanks"));
		label.setFont(FONT_NORMAL);
		label.setForeground(Color.BLACK);
		label.setBounds(30, 130, 300, 24);
		this.add(label);

		for (int i=0; i<Settings.CONTRIBUTORS.length;i++){
		label = new SmoothLabel(Settings.CONTRIBUTORS[i]);
		label.setFont(FONT_SMALL);
		label.setForeground(DARKGREEN);
		// Each contributor line moves 20 pixels down and its box gets 20 pixels narrower; because
		// the text is right-aligned, the lines step left, e.g. i=0 at y 155 with width 160 and i=2
		// at y 195 with width 120.
		label.setBounds(0, 155+20*i, 160-20*i, 24);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(label);
		}
	}

	/**
	 * Overrides paint itself, so the images go first and paintComponents then draws the labels
	 * over them; no border or panel background is painted.
	 */
	public void paint(final Graphics g) {
		g.drawImage(this.background, 0,0, this);
		g.drawImage(this.logo,97,170,this);
		this.paintComponents(g);
	}
}
