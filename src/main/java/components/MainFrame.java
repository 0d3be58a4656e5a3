/*
 * Main window: a menu bar built from a two-dimensional MyMenuItem table, and a split pane with the
 * graph panel on the left and a control panel on the right. In each row of the table, entry 0
 * supplies the menu's title key and entries from 1 on become menu items, so every loop over items
 * starts at 1. Resizing keeps the frame at least 620x480 and tells the graph panel the side of the
 * largest square that fits. switchLanguage relabels the menus, and changeMyMenu replaces one row
 * and attaches the listener to its new items.
 */
package components;

import common.Settings;

import graphen.GraphPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;

public class MainFrame extends JFrame implements ComponentListener {
	
	private static final long serialVersionUID = 1L;
	private JMenu [] menus = null;
	/**
	 * Parallel to myMenuItems; index 0 of each row stays null because that entry is the menu
	 * title.
	 */
	private JMenuItem [][] menuItems = null;
	private MyMenuItem [][] myMenuItems = null;
	private GraphPanel graphPanel = null;
	private JSplitPane splitPane = null;
	
	/**
	 * fillMenu reads props before the split pane exists, so a language must already be loaded.
	 */
	public MainFrame(GraphPanel graphPanel, JPanel rightPanel, MyMenuItem[][] myMenuItems) {
		this.myMenuItems = myMenuItems;
	    this.fillMenu();
	    this.setSize(620,480);
	    
	    this.splitPane = new JSplitPane();
	    this.graphPanel = graphPanel;
	    this.splitPane.setLeftComponent(graphPanel);    
	    this.splitPane.setRightComponent(rightPanel);
	    	
	    this.splitPane.setDividerLocation(400);
	    // Weight 1.0 gives all extra width to the graph side when the frame grows.
	    this.splitPane.setResizeWeight( 1.0);
	    
	    JPanel jContentPane = new JPanel();
	    jContentPane.setLayout(new BorderLayout());	  
	    jContentPane.add(this.splitPane, BorderLayout.CENTER);
	    this.setContentPane(jContentPane);
	    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    this.setIconImage(Settings.getGraphIcon().getImage());	    
	    this.addComponentListener( this);
	    this.setVisible(true);
	  }

	public void componentHidden( ComponentEvent e) {}
	  public void componentMoved( ComponentEvent e) {}
	  public void componentShown( ComponentEvent e) {}
	  /**
	   * Below the minimum, the frame is enlarged and no fitting happens in that call. Otherwise
	   * the graph panel gets the smaller side of the left component, e.g. 380 for a 400x380 area.
	   */
	  public void componentResized( ComponentEvent e) {
	    if ( (this.getWidth()<620) || (this.getHeight()<480))
	      this.setSize( Math.max(this.getWidth(),620),
			    Math.max(this.getHeight(),480));
	    else {
	      int groesse = Math.min( this.splitPane.getLeftComponent().getHeight(),
				      this.splitPane.getLeftComponent().getWidth());
	      this.graphPanel.setGroesseEinpassen( groesse);
	    }
	  }
	  
	/**
	 * Also replaces graphPanel so later resizes fit the new panel.
	 */
	public void setPanelGraph(GraphPanel panelGraph) {
		this.graphPanel = panelGraph;
		this.splitPane.setLeftComponent(panelGraph);
	}

	public void setPanelRight(JPanel panelRight)
	{
		this.splitPane.setRightComponent(panelRight);
	}
	
	/**Setzt den ActionListener für alle Menüknöpfe */
	public void setActionListener(ActionListener listener)
	{
		for (int i=0; i<this.menuItems.length; i++){
		// Starts at 1 because index 0 holds no item.
		for (int j=1; j<this.menuItems[i].length; j++){
			this.menuItems[i][j].addActionListener(listener);
			}}
		
	}
	/**Holt die menutitel aus properties und tooltips zu den einträgen*/
	public void switchLanguage() {
		for (int i=0; i<this.menus.length; i++){
			// Menu titles take no default text, while item texts fall back to their key.
			this.menus[i].setText( Settings.props.getProperty(this.myMenuItems[i][0].text));
			this.menus[i].setToolTipText( Settings.props.getProperty(this.myMenuItems[i][0].text+".tip"));
		for (int j=1; j<this.menuItems[i].length; j++){
			this.menuItems[i][j].setText( Settings.props.getProperty(this.myMenuItems[i][j].text, this.myMenuItems[i][j].text));
			this.menuItems[i][j].setToolTipText( Settings.props.getProperty(this.myMenuItems[i][j].text+".tip"));
			}}
	}
	/**
	 * Builds row i of menuItems by instantiating each entry's classType reflectively, so it must
	 * be a JMenuItem subclass with a public no-arg constructor. A failing entry is printed and
	 * leaves its slot null. The key text serves as fallback label, action command and icon name.
	 */
	private void fillMenuItems(int i){
		  // die Einträge werden aus der jeweils angegebenen Klasse instanziert
	    this.menuItems[i] = new JMenuItem[this.myMenuItems[i].length];
	    ButtonGroup group = new ButtonGroup();
	    //die Einträge aus labels holen übersetzen und in menuItems ab stelle eins schreiben
	    for (int j=this.menuItems[i].length-1; j>0; j--) {
	        try {	        	
	          this.menuItems[i][j] = (JMenuItem)this.myMenuItems[i][j].classType.newInstance();
	          this.menuItems[i][j].setFont(Settings.PLAIN_FONT);
	          this.menuItems[i][j].setText( Settings.props.getProperty(this.myMenuItems[i][j].text, this.myMenuItems[i][j].text));
	          this.menuItems[i][j].setActionCommand(this.myMenuItems[i][j].text);
	          this.menuItems[i][j].setAccelerator(this.myMenuItems[i][j].keyStroke);
	          this.menuItems[i][j].setIcon(Settings.getMenuIcon( this.myMenuItems[i][j].text));	          
	          	            
	          if (this.menuItems[i][j] instanceof JCheckBoxMenuItem )
	          { 
	        	  // Checkbox items take the flag from MyMenuItem, which defaults to true.
	        	  this.menuItems[i][j].setSelected(this.myMenuItems[i][j].selected); 
	          }
	          if (this.menuItems[i][j] instanceof JRadioButtonMenuItem )
	          {   // in Gruppe hinzufügen und selektieren
	              group.add(this.menuItems[i][j]);
	              this.menuItems[i][j].setSelected(true);
	          }
	        } catch (Exception e) {e.printStackTrace();}
	      
	    }
	
	}
	  public void fillMenu() {
		    // Ich besetze ein doppeldimensionales array von jMenu items mit componenten die ich von myMenuItems bekomme
		    this.menuItems = new JMenuItem[this.myMenuItems.length][];	    
		    for (int i=0; i<this.myMenuItems.length; i++) {
		    fillMenuItems(i);
		    }

		    // besetze die menus mit den komponenten und der bezeichnung aus labels an stelle null
		    this.menus = new JMenu[this.myMenuItems.length];
		    for (int i=0; i<this.menus.length; i++) {
		      this.menus[i] = new JMenu();
		      this.menus[i].setFont(Settings.PLAIN_FONT);
		      this.menus[i].setText( Settings.props.getProperty(this.myMenuItems[i][0].text));
		      for (int j=1; j<this.menuItems[i].length; j++)
		        this.menus[i].add(this.menuItems[i][j]);
		    }

		    JMenuBar menuBar = new JMenuBar();
		    for (int i=0; i<this.menus.length; i++)
		      menuBar.add(this.menus[i]);
		    // letztes Menue rechtsbuendig hinter den Zwischenraum setzen
		    menuBar.add(Box.createHorizontalGlue());
		    // A component has only one parent, so adding the last menu again moves it behind the
		    // glue to the right edge of the bar instead of showing it twice.
		    menuBar.add(this.menus[this.menus.length-1]);
		    this.setJMenuBar(menuBar);
		  }

	/**
	 * Does nothing if i is beyond the table. Only the items are rebuilt, given the listener and
	 * re-added; the menu title stays as it was.
	 */
	public void changeMyMenu(int i, MyMenuItem[] newItems, ActionListener listener ) 
	{
		if ( this.myMenuItems.length<=i) return;
	    this.myMenuItems[i]=newItems; 
 	    this.fillMenuItems(i);
 
 	    this.menus[i].removeAll();
 	    for (int j=1; j<this.menuItems[i].length; j++){
 	    	this.menuItems[i][j].addActionListener(listener);
 	    	this.menus[i].add(this.menuItems[i][j]);
 	    }
    }

	/**
	 * Ignores indices beyond the table; for a radio item, selecting it deselects the others in its
	 * group.
	 */
	public void selectMenu(int i, int j)
	{
		if ( this.menuItems.length<=i) return;
		if ( this.menuItems[i].length<=j) return;
		
		this.menuItems[i][j].setSelected(true);		
	}
}
