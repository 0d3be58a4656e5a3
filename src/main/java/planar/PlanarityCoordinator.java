/*
 * Sets up the window for the planarity puzzle: the menus, the right panel with highscores, and
 * mouse handling on the graph panel. Zoom commands and the mouse wheel rescale node positions
 * through GraphPlanar. Releasing the mouse after a drag checks whether the board is solved, and
 * the bewertet flag lets a solved game be rated only once.
 */
package planar;

import common.GeneralGame;
import common.Settings;

import components.MyMenuItem;

import graphen.GraphPanel;

import highscore.HighscoreCoordinator;
import highscore.Highscores;
import highscore.RightPanelWithHighscore;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class PlanarityCoordinator extends HighscoreCoordinator implements MouseListener, MouseWheelListener
{

  /**
   * The last row is an empty placeholder that getMyMenuItems replaces with the language menu.
   */
  private static MyMenuItem[][] MENU_ITEMS = { { 
      // Spiel
      new MyMenuItem( "game" ),
      new MyMenuItem( "game.new", KeyStroke.getKeyStroke( KeyEvent.VK_N, InputEvent.CTRL_MASK, false ) ),
      new MyMenuItem( "game.again", KeyStroke.getKeyStroke( KeyEvent.VK_R, InputEvent.CTRL_MASK, false )),
      new MyMenuItem( "game.exit", KeyStroke.getKeyStroke( KeyEvent.VK_F4, InputEvent.ALT_MASK, false ) ) },
      { // Extra
        new MyMenuItem( "extra" ), 
        new MyMenuItem( "extra.solution" ),
        new MyMenuItem( "extra.number", JCheckBoxMenuItem.class ),
        new MyMenuItem( "extra.adjacent", JCheckBoxMenuItem.class ) },
      {
        new MyMenuItem( "zoom" ),
        new MyMenuItem( "zoom.in" ), 
        new MyMenuItem( "zoom.out" ) },  
      { // Info
        new MyMenuItem( "info" ), 
        new MyMenuItem( "info.info" ) },
      new MyMenuItem[ 0 ] };

  protected MyMenuItem[][] getMyMenuItems() {
    // The shared static table is rewritten on every call, so its last row always matches the
    // current langString: a lang header followed by one item per entry.
    int index = MENU_ITEMS.length - 1;
    MENU_ITEMS[ index ] = new MyMenuItem[ langString.length + 1 ];
    MENU_ITEMS[ index ][ 0 ] = new MyMenuItem( "lang" );
    for ( int i = 0; i < langString.length; i++ )
      MENU_ITEMS[ index ][ i + 1 ] = new MyMenuItem( langString[ i ] );
    return MENU_ITEMS;
  }
  
  
  protected JPanel getRightPanel()
  {
    // Each sub-panel is stored in an inherited field before the panel is returned, so the
    // coordinator can reach it later.
    RightPanelWithHighscore panel = new RightPanelWithHighscore(this, false);
    highscorePanel = panel.getHighscorePanel();
    descriptionPanel = panel.getDescriptionPanel();
    interactionPanel = panel.getInteractionPanel();
    return panel;
  }
  
  
  
  // Main-Funktion.

  public static void main( String[] args )
  {
    // Programm starten. Ermoeglicht das Setzen eines Highscorenamens.
    if ( args != null && args.length == 2 && args[ 0 ].startsWith( "-highscore" ) )
    {
      // The second argument becomes the highscore name only when there are exactly two arguments
      // and the first starts with -highscore.
      Highscores.HIGHSCORE_NAME = args[ 1 ];
    }
    
    // The Thread serves only as a Runnable: invokeLater runs its run method on the Swing event
    // thread, and the coordinator is built there.
    Thread mainThread = new Thread() {
      public void run()
      {
        new PlanarityCoordinator();
      }
    };
    SwingUtilities.invokeLater( mainThread );
  }
    
  
  
  public PlanarityCoordinator()
  {
    // No check button is shown, because the solved state is tested when the mouse is released.
    interactionPanel.getButtonCheck().setVisible( false );
    graphPanel.addMouseWheelListener( this );
    graphPanel.addMouseListener( this );
    graphPanel.setAktion( GraphPanel.SPIEL | GraphPanel.VERSCHIEBEN );
    newGraph();
  }
  
  
  
  protected GeneralGame getGame()
  {
    return new Planarity( this );
  }

  protected String getControllerName()
  {
    return Settings.props.getProperty( "planar.name", "Planarity Game" );
  }

 
  public void actionPerformed( ActionEvent e )
  {
    super.actionPerformed( e );
    String actionCommand = e.getActionCommand();
    // Zoom in grows the layout by 20 percent, or stretches it to fill the unit square if growing
    // would push a node out. Zoom out scales it to 80 percent toward the centre.
    if ( actionCommand.equals( "zoom.in" ))
      GraphPlanar.vergroessereGraph( game.getGraph());
    else if ( actionCommand.equals( "zoom.out" ))
      GraphPlanar.verkleinereGraph( game.getGraph(), 0.8 );
  }
  
  
  // Wenn das Rad nach unten gedreht wird (getUnitsToScroll() > 0) verkleinere, bei Hochdrehen vergroessere:
  public void mouseWheelMoved( MouseWheelEvent e )
  {
    if ( e.getUnitsToScroll() < 0 )
      GraphPlanar.vergroessereGraph( game.getGraph());
    else if ( e.getUnitsToScroll() > 0 )
      GraphPlanar.verkleinereGraph( game.getGraph(), 0.8 );
    graphPanel.repaint();
  }
  
  
  
  public void mouseClicked( MouseEvent arg0 ) {}
  public void mouseEntered( MouseEvent arg0 ) {}
  public void mouseExited( MouseEvent arg0 ) {}
  public void mousePressed( MouseEvent arg0 ) {}

  // Beim Loslassen muss ich nun ueberpruefen, ob der Graph geloest ist!
  public void mouseReleased( MouseEvent arg0 )
  {
    refresh(); // Hole Arbeit nach, die beim ziehen nicht geleistet wird.
    // isReady reads the crossing count cached by Planarity.getText, so it sees the board as of the
    // last text update. Setting bewertet first keeps later releases from scoring the same game
    // again.
    if ( !bewertet && ( (Planarity) game ).isReady() ) {
      bewertet = true;
      ( (Planarity) game ).checkResponseWithTime( seconds );
    }
  }
  
  
  
  
}
