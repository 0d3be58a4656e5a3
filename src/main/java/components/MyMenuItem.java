package components;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Describes one menu entry for MainFrame: the text is used as property key, action command and
 * icon name, together with an optional accelerator, item class and initial checkbox state. Fields
 * a constructor leaves unset keep their defaults: no accelerator, JMenuItem as the class and
 * selected true.
 */
public class MyMenuItem {
	
	public String         text;
	
	public KeyStroke      keyStroke;
    
	/**
	 * MainFrame instantiates this reflectively and casts it to JMenuItem, so it must be such a
	 * subclass with a public no-arg constructor.
	 */
	public Class          classType = JMenuItem.class;

	public boolean		  selected  = true;
	

    public MyMenuItem( String         text, 
		  KeyStroke      keyStroke,
		  Class          classType) {
	  this.text                = text;
	  this.keyStroke           = keyStroke;
	  this.classType           = classType;

    }
    public MyMenuItem( String         text, 
		  KeyStroke      keyStroke) {
	  this.text                = text;
	  this.keyStroke           = keyStroke;
	  
    }
    public MyMenuItem( String         text, 
	  Class          classType) {
	  
	  this.text                = text;

	  this.classType           = classType;
	  
	  
    }
    public MyMenuItem( String         text, 
	  Class          classType, boolean selected) {
	  
	  this.text                = text;

	  this.classType           = classType;
	  this.selected            = selected;
	  
	  
    }
	public MyMenuItem(String text) {
	this.text                = text;
	}
}
