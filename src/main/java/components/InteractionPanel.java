/*
 * Side panel for a game, stacked in one GridBag column: a prompt, a vertex-count chooser with less
 * and more buttons, a new-game button, a length label, and optionally a time label and a check
 * button. The count lives in number, starts at 10 and is clamped to the Settings range. Each less
 * or more click updates it and then sends the outer listener an extra BUTTON_HIGHSCORE event. The
 * outer listener also receives the command of every button directly, and switchLanguage reloads
 * the texts from props.
 */
package components;

import common.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InteractionPanel extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	  private JButton buttonNew;
	  private JButton buttonCheck;
	  private JLabel labelLength;
	  private JLabel labelNew;
	  private JLabel labelTime;
	  // Knoepfe, mit denen die Knotenanzahl geaendert werden kann
	  protected  JButton[] nButton;
	  private JLabel numberField;
	  /**
	   * Receives all button commands of this panel as well as the follow-up event after a count
	   * change.
	   */
	  private final ActionListener listener;

	  private int number = 10;
	

	public InteractionPanel( ActionListener listener, boolean showButton, boolean showTime){

		this.listener = listener;
		
		// Rows 0 to 3 are always filled; row 4 (time) and row 5 (check) appear only with their
		// flags, and a missing row leaves a gap index rather than shifting the next one.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
	    gc.gridx = 0;
	    gc.gridy = 0;
	    gc.anchor=gc.NORTH;
	    gc.weightx = 1.0;
		gc.insets = new Insets(0,5,5,5);
	    this.add(getLabelNew(), gc);
	    gc.gridy = 1;
	    gc.anchor=gc.NORTH;	
	    gc.weightx = 0.0;
	    this.add(getNumberPanel(), gc);
	    gc.gridy = 2;
	    gc.anchor=gc.NORTH;	    
	    this.add(getButtonNew(), gc);
	    gc.gridy = 3;
	    gc.weightx = 1.0;
	    gc.anchor=gc.WEST;	    
	    this.add(getLabelLength(),gc);
	    if (showTime){
	    gc.gridy = 4;
	    gc.weightx = 1.0;
	    gc.anchor=gc.WEST;	    
	    this.add(getLabelTime(),gc);}
	    if (showButton){
	    gc.gridy = 5;
	    gc.weightx = 0.0;
	    gc.anchor=gc.NORTH;
	    add(getButtonCheck(),gc);
	    }
	}
	/**
	 * Only the two count buttons register this panel, so the command is "less" or "more". Any
	 * other command leaves number unchanged but still refreshes and notifies.
	 */
	public void actionPerformed(ActionEvent e) {
		
	    if (e.getActionCommand().equals("less")){this.number--;}
	    else if (e.getActionCommand().equals("more")){ this.number++;}

	    this.refreshNumber();
	      // Listener ueber die geaenderte Knotenanzahl benachrichtigen
	      ActionEvent actionEvent = new ActionEvent(this,0,Settings.BUTTON_HIGHSCORE);
	      this.listener.actionPerformed( actionEvent);
	}
	  /**
	   * Starting at 6, one less gives 5, which is raised back to 6 and disables the less button;
	   * at 40 the more button is disabled. nButton already exists here because the constructor
	   * calls getNumberPanel.
	   */
	  private void refreshNumber() {
		   if (this.number < Settings.VERTEX_COUNT_MIN)
		        this.number = Settings.VERTEX_COUNT_MIN;
		      if (this.number > Settings.VERTEX_COUNT_MAX)
		        this.number = Settings.VERTEX_COUNT_MAX;
		      this.getNumberField().setText(""+this.number);

		      this.nButton[0].setEnabled( this.number>Settings.VERTEX_COUNT_MIN);
		      this.nButton[1].setEnabled( this.number<Settings.VERTEX_COUNT_MAX);
	  }

	public void switchLanguage() {
	    // Creates the check button lazily even when the constructor did not add it, so this works
	    // with either layout.
	    this.getButtonCheck().setText( Settings.props.getProperty("check","Check"));
	    this.getLabelNew().setText( Settings.props.getProperty("number.tip"));
	    this.getButtonNew().setText( Settings.props.getProperty("game.new"));
	    this.nButton[1].setToolTipText( Settings.props.getProperty("more"));
	    this.nButton[0].setToolTipText( Settings.props.getProperty("less"));
		}
	private JButton getButtonNew() {
		    if (this.buttonNew==null) {
		      this.buttonNew = new JButton(
			      Settings.props.getProperty("game.new"),
			      Settings.getMenuIcon( "game.new"));
		      this.buttonNew.addActionListener(this.listener);
		      this.buttonNew.setActionCommand( Settings.MI_NEW);
		      this.buttonNew.setPreferredSize( new Dimension( 140, 32));
		    }
		    return this.buttonNew;
		  }

	  private JPanel getNumberPanel() {
		    // Dieses Panel enthält die Knöpfe klein, groß sowie Zahlzonen
		    JPanel panel = new JPanel();
		    panel.setLayout(null);
		    panel.setPreferredSize(new Dimension(120,32));
		    panel.setMinimumSize(new Dimension(120,32));

		    // Index 0 is less and index 1 is more; refreshNumber and switchLanguage rely on this
		    // order.
		    this.nButton = new JButton[2];
		    this.nButton[0] = new JButton(Settings.getMenuIcon(Settings.BUTTON_LESS));
		    this.nButton[0].setActionCommand(Settings.BUTTON_LESS);
		    this.nButton[1] = new JButton(Settings.getMenuIcon(Settings.BUTTON_MORE));
		    this.nButton[1].setActionCommand(Settings.BUTTON_MORE);
		    // Listener und Position der beiden JButton setzen
		    for (int i=0; i<2; i++) {
		      this.nButton[i].addActionListener( this);
		      this.nButton[i].addActionListener( this.listener);
		      // The panel has a null layout, so x is 5 for less and 75 for more, leaving room for
		      // the number field placed at x 48.
		      this.nButton[i].setBounds(5+70*i,0,32,32);
		    }

		    panel.add(this.nButton[0]);
		    panel.add(this.getNumberField());		    
		    panel.add(this.nButton[1]);
		    return panel;
		  }
	  public int getNumber() { return this.number;}

	  public JButton getButtonCheck() {
		    if (this.buttonCheck==null) {
		      this.buttonCheck = new JButton();
		      // Starts disabled, showing the icon named with the ".disabled" suffix until
		      // something enables it through the public getter.
		      this.buttonCheck.setEnabled(false);
		      this.buttonCheck.setPreferredSize(new Dimension(120,24));
		      this.buttonCheck.addActionListener( this.listener);
		      this.buttonCheck.setActionCommand(Settings.BUTTON_CHECK);
		      this.buttonCheck.setIcon(Settings.getMenuIcon(Settings.BUTTON_CHECK));
		      this.buttonCheck.setDisabledIcon( Settings.getMenuIcon( Settings.BUTTON_CHECK+".disabled"));
		    }
		    return this.buttonCheck;
	  }

	  protected JLabel getNumberField() {
		    if (this.numberField==null) {
		      // Shows the initial count of 10 before any refresh.
		      this.numberField = new JLabel(""+this.number);
		      this.numberField.setFont(new Font("Dialog",Font.BOLD,16));
		      this.numberField.setBounds(48,0,32,32);
		    }
		    return this.numberField;
		  }
	  protected JLabel getLabelNew() {
		    if ( this.labelNew==null) {
				this.labelNew= new JLabel(" ");
				this.labelNew.setFont(Settings.PLAIN_FONT);
		    }
		    return this.labelNew;
		  }
	  
	  public JLabel getLabelLength() {
		    if ( this.labelLength==null) {
				this.labelLength= new JLabel(" ");
				this.labelLength.setFont(Settings.PLAIN_FONT);
		    }
		    return this.labelLength;
		  }
	  
	public JLabel getLabelTime() {
	    if ( this.labelTime==null) {
			this.labelTime= new JLabel(" ");
			this.labelTime.setFont(Settings.PLAIN_FONT);
	    }
	    return this.labelTime;
	  }  
	  
}
