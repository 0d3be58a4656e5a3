/*
 * Holds the program-wide constants and the shared text table: limits for the vertex count,
 * property keys used as menu, button and label identifiers, two fonts, and the static props object
 * that every component reads its display texts from. getLangStrings reads the language list and
 * then loads the default language file into props. loadLanguage can later merge another language
 * file into the same object. Icons are looked up as PNG resources by key name, so a key string
 * doubles as a resource file name.
 */
package common;

import java.awt.Font;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * allgemeine Einstellungen
 */
public class Settings
{
  /**
   * InteractionPanel clamps the vertex count to these bounds; VERTEX_SPACE is integer division, so
   * it equals 1.
   */
  public static final int
    VERTEX_COUNT_MIN = 6,
    VERTEX_COUNT_MAX = 40,
    VERTEX_SPACE     = 10/10;

  public static boolean
    SHOW_VERTEX_NR   = true;

  public static int
    FIRST_VERTEX     = 1;

  public static final String
    INSTANZ          = "instance=";

  public static final String [] CONTRIBUTORS = {
      "Bernhard", "Karl Obermeier", "Sabine"
  };

  /**
   * Each value is both a property key for the displayed text and, through getMenuIcon, the base
   * name of its icon; dotted names group an item under its menu key.
   */
  public static final String
    M_INFO                  = "info",
      MI_INFO               =   "info.info",
    M_GAME                  = "game",
      MI_NEW                =   "game.new",
      MI_AGAIN              =   "game.again",
      MI_EXIT               =   "game.exit",
    M_EXTRA                 = "extra",
      MI_SOLUTION           =   "extra.solution",
      MI_NUMBER             =   "extra.number",
      MI_ADJACENT           =   "extra.adjacent",
    M_SIZE                  = "zoom",
      MI_BIGGER             =   "zoom.in",
      MI_SMALLER            =   "zoom.out",
    M_GRAPH                 = "graph",
      MI_LOAD               =   "graph.load",
      MI_SAVE               =   "graph.save",
    M_TYPE                  = "type",
    M_ALGO                  = "algo",
    M_LANG                  = "lang",
    TYPE_TSP                =   "tsp",
    TYPE_STEINER            =   "steiner",
    TYPE_MST                =   "mst",
    TYPE_COLOR              =   "coloring",
    TYPE_CIRCLE             =   "cycles";

  public static final String [] MI_TYPE = {
      TYPE_TSP, TYPE_STEINER, TYPE_MST, TYPE_COLOR, TYPE_CIRCLE
  };

  /**
   * BUTTON_CONTROL_EJECT and BUTTON_ENDANI carry the same key, so both resolve to the same text
   * and icon.
   */
  public static final String
    BUTTON_ENDANI           = "animation.close",
    BUTTON_CHECK            = "check",
    BUTTON_MORE             = "more",
    BUTTON_LESS             = "less",
    BUTTON_TRY              = "highscore.try",
    BUTTON_CONNECT          = "internet.connect",
    BUTTON_HIGHSCORE        = "highscore.load",
    BUTTON_CONTROL_PLAY     = "control.play",
    BUTTON_CONTROL_PAUSE    = "control.pause",
    BUTTON_CONTROL_NEXT     = "control.next",
    BUTTON_CONTROL_PREVIOUS = "control.previous",
    BUTTON_CONTROL_REWIND   = "control.rewind",
    BUTTON_CONTROL_FORWARD  = "control.fastforward",
    BUTTON_CONTROL_EJECT    = "animation.close";

  public static final String
      LABEL_NO_CONNECTION   = "internet.noconnection",
      LABEL_HIGHSCORE_EMPTY = "highscore.empty";

  /**
   * Properties.load adds or overwrites entries without clearing, so keys missing from a newly
   * loaded language keep their earlier values, and the entries of lang.props land here as well.
   */
  public static Properties
    props = new Properties();

  public static final Font
	  PLAIN_FONT = new Font("SansSerif", Font.PLAIN, 12),
  BOLD_FONT = new Font("SansSerif", Font.BOLD,  12);

  public static ImageIcon getMenuIcon(String name) {
	  // Resolves against the classpath root, e.g. "game.new" becomes /resources/game.new.png; a
	  // missing file gives null, which is returned instead of an icon.
	  URL  file = Settings.class.getResource("/resources/"+name+".png");
	  if (file == null) return null;
	  return new ImageIcon(file);
  }

  public static ImageIcon getGraphIcon() { return getMenuIcon("Graph");}

  public static void loadLanguage(String language) {
    loadProps("/resources/"+language+".properties");
  }

  /**
   * A missing resource gives a null stream, so Properties.load throws. The exception is only
   * printed and props keeps its previous content. The stream is closed afterwards.
   */
  private static void loadProps(String resourcePath) {
    try (InputStream in = Settings.class.getResourceAsStream(resourcePath)) {
    	props.load(in);
    } catch (Exception e) {e.printStackTrace();}
  }

  /**
   * Reads lang.props into the same props object and splits its "all" entry at semicolons, e.g.
   * "de;en" gives {"de","en"}. It then loads the language named by "default". Any exception,
   * including one from a missing "all" entry, is printed and null is returned.
   */
  public static String[] getLangStrings() {
	try (InputStream in = Settings.class.getResourceAsStream("/resources/lang.props")) {
    	props.load(in);
		String s = props.getProperty("all"); String[] sa = s.split(";");
		loadLanguage(props.getProperty("default"));
		return sa;
	} catch (Exception e) {e.printStackTrace();}
	return null;
  }
}
