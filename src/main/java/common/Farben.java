package common;

import java.awt.Color;

/**
 * Die Farben von Knoten und Kanten, über ihre Farbnummer erreichbar.
 * Farbe 0 ist die normale Farbe, Farbe 18 steht für ungefärbt.
 */
public class Farben {

	public static final Color[] FARBEN = {
		new Color(90, 140, 230),  new Color(230, 50, 50),   new Color(40, 170, 60),
		new Color(240, 210, 0),   new Color(255, 140, 0),   new Color(160, 80, 210),
		new Color(0, 200, 200),   new Color(255, 150, 200), new Color(150, 90, 40),
		new Color(140, 140, 0),   new Color(160, 230, 110), new Color(40, 60, 160),
		new Color(230, 0, 180),   new Color(230, 210, 160), new Color(130, 130, 130),
		new Color(150, 20, 20),   new Color(160, 210, 255), new Color(0, 110, 60),
		new Color(215, 215, 215)
	};

	public static final String[] FARBEN_NAMEN = {
		"Blau", "Rot", "Grün", "Gelb", "Orange", "Violett", "Türkis", "Rosa", "Braun", "Oliv",
		"Hellgrün", "Dunkelblau", "Magenta", "Beige", "Grau", "Dunkelrot", "Hellblau", "Dunkelgrün",
		"ungefärbt"
	};

	/** dunkler Farbton für Symbole */
	public static final Color DUNKEL = new Color(60, 60, 60);

	/** Farbe der Markierung, durchscheinend, damit markierte Kanten sichtbar bleiben */
	public static final Color MARKIERUNG = new Color(255, 170, 0, 150);
}
