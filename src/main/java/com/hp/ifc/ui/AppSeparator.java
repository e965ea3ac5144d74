package com.hp.ifc.ui;

import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.Orientation;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Rectangle;

/**
A control that provides a line of various styles that can be used to separate sections of a form.
@revision $Revision: 7 $
*/
public final class AppSeparator extends com.ms.wfc.ui.Control {
	public static final String REVISION = "$Revision: 7 $"; //$NON-NLS-1$
	/**
    Default constructor.  The Orientation property defaults to horizontal.
	*/
	public AppSeparator(){
		// Orientation 0 is horizontal, so the default separator is a horizontal line.
		this(0);
	}
	/** Constructs this separator setting the orientation
	@param aOrientation orientation property value
	*/
	public AppSeparator(int aOrientation){
		setOrientation(aOrientation);
		setTabStop(false);
		setStyle(4,true);
	}
	/** Constructs this separator setting the horizontal orientation style and the title
	@param aTitle separator title
	*/
	public AppSeparator(String aTitle){
		// this() has already applied orientation while the text was still empty, which sets the
		// height to 3.
		this();
		setText(aTitle);
		// Orientation is applied again after setText so the height becomes 18 for a titled
		// separator.
		setOrientation(0);
	}
	/**
	Constructs this separator setting the horizontal orientation style and the title.
	@param aLabelID resource's string identifier
	*/
	public AppSeparator(long aLabelID){
		// this() has already applied orientation while the text was still empty, which sets the
		// height to 3.
		this();
		setText(AppUIManager.getSession().getDictionary().getLabelText(aLabelID));
		// Orientation is applied again after setText so the height becomes 18 for a titled
		// separator.
		setOrientation(0);
	}
	/** Gets the DisplayStyle property. The DisplayStyle property is used to display the line style.
	@return Returns displayStyle.
	*/
	public final int getDisplayStyle(){
		return this.displayStyle;
	}
	/**
	  Gets the Orientation property. The Orientation property is used to display the line style.
	@return returns orientation
	*/
	public int getOrientation() {
		return orientation;
	}
	/**
	Sets the DisplayStyle property. The DisplayStyle property is used to display the line style.
	@param value the new display style mode
	 */
	public final void setDisplayStyle(int value){
		// Setting the current value again skips both validation and the repaint.
		if(this.displayStyle != value){
			if(!AppSeparatorStyleEnum.valid(value))
				throw new com.ms.wfc.core.WFCInvalidEnumException(
					"displayStyle",value,styleEnumClass != null ? //$NON-NLS-1$
					styleEnumClass : (styleEnumClass = loadClass("com.hp.ifc.ui.AppSeparatorStyleEnum")) //$NON-NLS-1$
				);
			this.displayStyle = value;
			invalidate();
		}
	}
	/**
	Paints the separator in the current display style (1 inset line, 2 title bar).
	*/
	protected void onPaint(PaintEvent event){
		// Any display style other than 1 or 2 paints nothing.
		switch(this.displayStyle){
			case 1 : drawInsetStyle(event); break;
			case 2 : drawTitleBarStyle(event); break;
		}
  	}
	/**
	 * An invalid value throws and leaves the orientation and size unchanged.
	 */
	public void setOrientation(int value){
       // A horizontal separator only has its height set (3 without text, 18 with text). A vertical
       // one only has its width set to 3. The other dimension is left as the caller set it.
       if(Orientation.valid(value)){
			this.orientation = value;
			// 0 is horizontal: a titled separator needs room for the text
			if(this.orientation == 0)
				if(getText().equals("")) setHeight(3);
				else setHeight(18);
			else
                setWidth(3);
		}
        else throw new com.ms.wfc.core.WFCInvalidEnumException(
			"orientation",value,orientationClass != null ? //$NON-NLS-1$
				orientationClass : (orientationClass = loadClass("com.ms.wfc.ui.Orientation")) //$NON-NLS-1$
		);
	}
	private void drawTitleBarStyle(PaintEvent event){
		Graphics graphics = event.graphics;
		Rectangle rectangle = getClientRect();

		//draw the background
		graphics.fill(rectangle,Brush.CONTROLDARK);

		//set the background color if more text will be needed
		graphics.setBackColor(Color.CONTROLDARK);

		//set the color of the text
		if(getEnabled()) graphics.setTextColor(Color.ACTIVECAPTIONTEXT);
		else graphics.setTextColor(Color.INACTIVECAPTIONTEXT);
		
		//set the default font;
		graphics.setFont(getFont());

		//draw the text
		graphics.drawString(getText(),1,1,rectangle.width - 2,rectangle.height - 2,
			32768
		);

		//release the graphics
		graphics.dispose();graphics = null;
	}
	private void drawInsetStyle(PaintEvent event){
		Graphics graphics = event.graphics;
		int width = getWidth(),height = getHeight();
		// The two lines sit centred one above the other. Height 3 gives 0 and 1; height 18 gives 8
		// and 9.
		int separatorY = (height / 2) - 1;

		graphics.clearRect(event.clipRect);

		graphics.setPen(new Pen(Color.CONTROLDARK));
		//drawing the first line
			if(orientation == 0) graphics.drawLine(0,separatorY,width,separatorY);
            else
                graphics.drawLine(0,0,0,height);
		graphics.setPen(new Pen(Color.CONTROLLIGHTLIGHT));
		if(orientation == 0){
			graphics.drawLine(0,separatorY + 1,width,separatorY + 1);
			if(!getText().equals("")) {
				// The trailing space widens the opaque text background, leaving a gap between the
				// title and the line.
				String aux = getText() + " ";//$NON-NLS-1$
				graphics.setOpaque(true);
				// When disabled, a light copy is drawn one pixel down and right. A transparent
				// dark copy is then drawn over it, giving an embossed look.
				if(getEnabled()) graphics.drawString(aux,0,0);
				else{
					graphics.setTextColor(Color.CONTROLLIGHTLIGHT);
					graphics.drawString(aux,1,1);
					graphics.setOpaque(false);
					graphics.setTextColor(Color.CONTROLDARK);
					graphics.drawString(aux,0,0);
				}
			}
		}
        else {
			graphics.drawLine(1,0,1,height);
        }

		graphics.dispose(); graphics = null;
	}
	private static Class orientationClass;
	private static Class styleEnumClass;
	public static class ClassInfo extends com.ms.wfc.ui.Control.ClassInfo {}

	/**
	 * A missing enum class is turned into an Error, because the name is a fixed constant.
	 */
	private static Class loadClass(String clsName){try{return Class.forName(clsName);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
	protected void propertyChanged(int propid){
		super.propertyChanged(propid);
		// Property id 2 is the one that needs a repaint; the base class handles every change
		// first.
		if(propid == 2) invalidate();
	}

    /**
     * Orientation 0 (horizontal) and style 1 (inset) are the defaults.
     */
    private int orientation = 0;
	private int displayStyle = 1;

}
