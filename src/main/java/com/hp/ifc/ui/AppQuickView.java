/*
 * Shows one shared, borderless, top-most balloon that lists "name: value" lines for an entity next
 * to a screen point. It hides itself after four seconds, or on a click, focus loss or
 * deactivation. showEntity picks the anchor point and has the static loadData build the lines,
 * which are stored in a static cache. optimizeBounds then sizes and places the window, clips it to
 * a rounded box joined with a pointer triangle, and onPaint draws the outline. The timer, the
 * cache and the single instance are shared by every call.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Brush;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Region;
import com.ms.wfc.util.HashTable;

public final class AppQuickView extends Form 
{
  /**
   * The single instance that every showEntity call reuses.
   */
  private static AppQuickView self;
  /**
   * A single timer shared by all calls; showEntity restarts it and its handler hides the balloon.
   */
  private static Timer timer = new Timer();
  private final Edit eText;
  private Point startPos;
  private Rectangle balloonRect;
  /**
   * The three points of the pointer triangle in window coordinates; optimizeBounds sets them
   * together with balloonRect, and onPaint draws them only once balloonRect is non-null.
   */
  private Point arrow[];
  /**
   * Maps "entityId:objRef" to the formatted lines; showEntity overwrites the entry just before
   * reading it.
   */
  private static final HashTable cache = new HashTable();

  // created after timer and cache, which the constructor relies on
  static
  {
    self = new AppQuickView();
  }
  
protected void onLostFocus(Event e)
{
	super.onLostFocus(e);
	hide();
}

 /**
  * Corner radius of the box, also used as padding and added to the height in optimizeBounds.
  */
 private static final int RADIUS = 10;
 private static final int WIDTH  = 260;
  
/**
 * Sets up the borderless balloon window and its read-only text field.
 */
private AppQuickView() 
{
  super();

  // The height of 300 is only initial; optimizeBounds resizes the window from the line count.
  setClientSize(new Point(WIDTH, 300));
  
  setBorderStyle(0);
  setBackColor(Color.INFO);
  setTopMost(true);
  setStartPosition(0);
  setShowInTaskbar(false);

  eText = new Edit();
  eText.setBackColor(Color.INFO);
  eText.setMultiline(true);
  eText.setReadOnly(true);
  eText.setSize(0, 0);
  eText.setEnabled(false);
  eText.setBorderStyle(0);

  // 4000 ms, so the balloon stays up for four seconds after each show.
  timer.setInterval(4000);
  timer.addOnTimer(new EventHandler(this, "timerExpired"));
  
  add(eText);
}

/**
 * Hides the balloon once its display time is over.
 * 
 * @param sender Object
 * @param e com.ms.wfc.core.Event
 */
private void timerExpired(Object sender, Event e)
{
  hide();  
  invalidate();
  update();

  // Stopping here makes the timer fire once per show.
  timer.stop();
}

protected void onDeactivate(Event e)
{
	super.onDeactivate(e);
	hide();
}

private final void loadData(String key, AppEntityInfo entity, IAppEntity entityData, AppOID objRef)
{
  cache.setValue(key, loadData(entity, entityData, objRef));
}

/**
 * Builds the "name: value" lines of the quick view, opening the
 * entity if the needed attributes are not loaded yet.
 * @param entityInfo AppEntityInfo
 */
public static final String[] loadData(AppEntityInfo entityInfo, IAppEntity entityData, AppOID objRef)
{
  // In the branches below, unsaved data is used as-is with only the attributes that have no
  // sub-selection. Loaded data is reused when it already covers the condensed selection, and
  // otherwise the entity is reopened with a clone. A bare objRef is always opened. With neither,
  // entity stays null and an empty array is returned.
  AppAttributeSelection select = entityInfo.getQuickViewSelection();
  IAppEntity entity = null;
  
  String[] attNames = null;
  String[] values   = null;
  
  if (entityData != null && entityData.getID() != null)
  {
    if (entityData.isNew())
    {
      entity = entityData;

      AppAttributeSelection select2 = new AppAttributeSelection();
      for (int j=0; j<select.getSize(); j++)
       	if (!select.containsSubSelection(j))
          select2.putValue(select.getAttributeId(j));

      select = select2;
    }
    else
    {
      select = select.condense();
      
      if (entityData.getSelection().hasSubSet(select))
      	entity = entityData;
      else
        entity = AppUIManager.getEntityHome(entityInfo.getID()).open(entityData.getID(), (AppAttributeSelection) select.clone());
    }
  }
  else
  if (objRef != null)
  {
    select = select.condense();
    entity = AppUIManager.getEntityHome(entityInfo.getID()).open(objRef, (AppAttributeSelection) select.clone());
  }

  if (entity != null)
  {
    for (int j=0; j<select.getSize(); j++) 
    {
      // delete(j--) steps back because the next attribute moves into slot j. With A, B, C and B
      // denied, j=1 removes B, drops to 0, then returns to 1 to check C.
      if  (!AppUIManager.getSession().getRoleInfo().viewAllowed(entityInfo, AppObjectModel.getAttributeInfo(select.getAttributeId(j))))
        select.delete(j--);
    }
  	
    // sel[i] is paired with attNames[i]; a null path leaves values[i] null, which formats as
    // "Name: ".
    AppOID[][] sel = select.getAttribsSet();

    attNames = AppUIManager.getSession().getDictionary().translateAttributeSelection(select);
    values   = new String[attNames.length];
    
    for (int i=0; i<sel.length; i++)
    	if (sel[i] != null)
      {
        String str = entity.getValueAsString(sel[i]);
        
    		values[i] = str;
      }
  }
  
  return attNames == null ? new String[0] : formatData(attNames, values);
}

private static String[] formatData(String[] attributeNames, Object[] values)
{
  String[] res = new String[attributeNames.length];

  for (int i=0; i<attributeNames.length; i++)
  {
    Object obj = values[i];
    // A null value gives an empty text after the colon.
    res[i] = attributeNames[i] + ": " + (obj == null ? "" : obj.toString());
  }
        
  return res;
}

 protected void onMouseDown(MouseEvent e) 
 {
 	 super.onMouseDown(e);
 	 hide();
 }
 
 private final void optimizeBounds()
 {
   Point exp = SystemInformation.getPrimaryMonitorSize();
   Rectangle screenRect = new Rectangle(0, 0, exp.x, exp.y);
   Rectangle expectedBounds = new Rectangle(0, 0, WIDTH, 0);

   // The height is 15 pixels per line plus RADIUS; for example 4 lines give 70.
   expectedBounds.height = eText.getLines().length*15+RADIUS;

   int LENGTH = 15;
   
   Rectangle bounds = new Rectangle();

   // Bit value 2 means the balloon would pass the bottom edge and goes above the point; 1 means it
   // would pass the right edge and goes left of it. The switch maps the four combinations to an
   // arrow corner.
   int align = 0;

   // determine orientation of balloon
   if (startPos.y-LENGTH < screenRect.y)
     bounds.y = screenRect.y;
   else
   if (startPos.y+expectedBounds.height-LENGTH > screenRect.y + screenRect.height)
   {
     align = 2;
     bounds.y = startPos.y - (expectedBounds.height+LENGTH);
   }
   else
     bounds.y = startPos.y - LENGTH;

   if (startPos.x-LENGTH < screenRect.x)
     bounds.x = screenRect.x;
   else
   if (startPos.x+expectedBounds.width-LENGTH > screenRect.x + screenRect.width)
   {
     align++;
     bounds.x = startPos.x - (expectedBounds.width+LENGTH);
   }
   else
     bounds.x = startPos.x - LENGTH;
   
   Point pt1 = null;
   Point pt2 = null;
   Point pt3 = null;
   
   switch (align)
   {
     case 0:
           // In case 0 the box is pushed right by LENGTH, leaving room for the arrow on its left.
           expectedBounds.x = LENGTH;
           bounds.width = expectedBounds.width+LENGTH;
           bounds.height = expectedBounds.height;

           pt1 = new Point(0, LENGTH);
           pt2 = new Point(LENGTH, LENGTH);
           pt3 = new Point(LENGTH, LENGTH+8);

           eText.setLocation(20, RADIUS/2);
           break;

     case 1:
           bounds.width   = expectedBounds.width+LENGTH;
           bounds.height  = expectedBounds.height;

           pt1 = new Point(expectedBounds.width+LENGTH-2, LENGTH);
           pt2 = new Point(expectedBounds.width-2, LENGTH);
           pt3 = new Point(expectedBounds.width-2, LENGTH+8);

           eText.setLocation(RADIUS/2, RADIUS/2);
           break;

     case 2:
           bounds.width = expectedBounds.width;
           bounds.height = expectedBounds.height+LENGTH;

           pt1 = new Point(LENGTH, expectedBounds.height+LENGTH-2);
           pt2 = new Point(LENGTH, expectedBounds.height-2);
           pt3 = new Point(LENGTH+8, expectedBounds.height-2);

           eText.setLocation(RADIUS/2, RADIUS/2);
           break;

     case 3:
           bounds.width = expectedBounds.width;
           bounds.height = expectedBounds.height+LENGTH;

           pt1 = new Point(expectedBounds.width-16, expectedBounds.height+LENGTH-2);
           pt2 = new Point(expectedBounds.width-16, expectedBounds.height-2);
           pt3 = new Point(expectedBounds.width-24, expectedBounds.height-2);

           eText.setLocation(RADIUS/2, RADIUS/2);
           break;
   }

   // The desktop bounds are set before the region, because the region is given in window
   // coordinates.
   setDesktopBounds(bounds);

   balloonRect = expectedBounds;
   
   eText.setBounds(expectedBounds.x+5, expectedBounds.y+5, expectedBounds.width-2*5, expectedBounds.height-2*5);
   
   Region region = Region.createRoundedRectangular(balloonRect, RADIUS);
   
   arrow = new Point[] {pt1, pt2, pt3};
   
   // The window shape is the union of the triangle and the rounded box, so anything outside both
   // is cut away.
   setRegion(Region.createPolygonal(arrow).orWith(region));

   invalidate();
   update();
 }
 
 public static void showEntity(AppEntityInfo entity, IAppEntity data, AppOID objRef)
 {
   showEntity(entity, data, objRef, null);
 }

 public static void showEntity(AppEntityInfo entity, IAppEntity data, AppOID objRef, Point pos)
 {
   // With no position given, the balloon points at the current mouse position.
   self.startPos = (pos != null) ? pos : Control.getMousePosition();
   
   // A null objRef still forms a key, ending in "null".
   String key = entity.getID()+":"+objRef;
   
   self.loadData(key, entity, data, objRef);

   String[] str = (String[]) cache.getValue(key);

   if (str != null)
  	 self.eText.setLines(str);
  	
   self.optimizeBounds();
   
   self.setTopLevel(true);

   // Stopping before starting gives every show a full four seconds, even if a previous show is
   // still counting.
   timer.stop();
   timer.start();
   
   self.show();
	 
 }

protected void onPaint(PaintEvent e) 
{
	Graphics graphics = e.graphics;
	
  if (balloonRect != null)
  {
    graphics.setBrush(Brush.NULL);

    graphics.setPen(new Pen(Color.BLACK, 6, 1));

	  Rectangle r = new Rectangle(balloonRect);
	  // Shrinking by one keeps the right and bottom edges of the outline inside the clipped
	  // region.
	  r.height--;
	  r.width--;
	
    graphics.drawRoundedRect(r, RADIUS);
    graphics.drawPolygon(arrow);

    graphics.setPen(new Pen(Color.INFO));
    // Redraws the arrow's base in the background colour, erasing the seam between the triangle and
    // the box.
    graphics.drawLine(arrow[1], arrow[2]);
  }

	super.onPaint(e);
}

public static final String REVISION = "$Revision: 41 $";

}
