package com.hp.ifc.ui;

import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.rep.forms.AppPageInfo;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ScrollBar;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.ui.VScrollBar;
import com.ms.wfc.util.List;

/**
 * A pane showing the pages of a form: a main page and tab pages, with a
 * vertical scroll bar.
 */
public final class AppDataPane extends Control
{
    /**
     * Stays null when the form has no pages, so every handler that reaches the page container
     * checks it first or runs only after construction has completed.
     */
    private Panel pageContainer = null;
    private VScrollBar vScrollBar;
    private Splitter splitter;  // it may be null.

    private Control main;
    private Control[] pages;

    private boolean resizable = false;
    private final int MINIMAL_HEIGHT = 80;       //16*5
    private TabControl tc = null;
    private AppArrowButton bMore = new AppArrowButton();

    private int minSize = 0;
    private int[] pageLength;
    private int longestPageSize = 0;

    /**
     * Provide the capability of move the container when an field gets focus.
     */
    private EventHandler ehFieldEnter = new EventHandler(this, "fieldEnter");
    private List lTrickyDelegates = new List();

    public static final String REVISION = "$Revision: 30 $";

    /*
     * Scrolls the page container so that the control which got the focus
     * is visible.
     */
    private void fieldEnter(Object o, Event e)
    {
        Control c = (Control)o;

        //Handle the event from a tab control only when it is the form's
        //active control.
        if (c instanceof TabControl
            && ((Control)this).getForm().getActiveControl() != c)
            return;

        //don't monitor the fieldEnter event from pageContainer, it is just
        //a container.
        if (c == pageContainer)
            return;

        /*
         * Turn off the tab stop of the pending tricky delegates once the
         * first 'on enter' event arrives.
         */
        if (lTrickyDelegates.getSize() != 0)
        {
            // The delegates need a tab stop only until the first enter event. After that they are
            // taken out of the tab order once, and the list is emptied so this does not repeat.
            for ( int i=0; i<lTrickyDelegates.getSize(); i++ )
            {
                if (lTrickyDelegates.getItem(i) instanceof Control)
                {
                    ((Control)lTrickyDelegates.getItem(i)).setTabStop(false);
                }
            }
            lTrickyDelegates.removeAllItems();
        }

        // The grid fields are left alone here; moving the container is needed only while the
        // scroll bar shows.
        if (vScrollBar.getVisible()
            && !(o instanceof AppGridPaneField)
            && o instanceof Control)
        {
            int top = 0;
            int bottom = 0;
            Control cParent = ((Control)o).getParent();

            // For a tab control, top stays 0 and only the parent's height counts toward the
            // bottom.
            if (o instanceof TabControl)
            {
                bottom = top + cParent.getHeight();
            }
            else if (cParent.getHeight() < getClientSize().y )
            {
                top =
                    this.pointToClient(cParent.pointToScreen(new Point(0, 0))).y;
                bottom = top + cParent.getHeight();
            }
            else
            {
                top =
                    this.pointToClient(
                        ((Control)o).pointToScreen(new Point(0, 0))).y;
                bottom = top + ((Control)o).getHeight();
            }

            // The control's bottom edge is below the view. If the control fits, the container
            // moves up just enough to show its bottom; otherwise the control's top is aligned with
            // the top of the view.
            if (bottom > this.getClientSize().y)
            {
                if (bottom - top < this.getClientSize().y)
                {
                    ((Control)pageContainer).setTop(
                        (((Control)pageContainer).getTop()
                            - (bottom - this.getClientSize().y)));
                }
                else
                {  //bottom - top >= form.getclientsize().y
                    ((Control)pageContainer).setTop(
                        (((Control)pageContainer).getTop() - top));
                }
            }
            else if (top < 0)
            {
                ((Control)pageContainer).setTop(
                    (((Control)pageContainer).getTop() - top));
            }
        }
    }

    /**
     * @see Control#onCreateControl
     * Just tell the tab to resize itself. In order to resize it's bounds, we
     * need the parent's size.
     */
    protected void onCreateControl()
    {
        if (tc != null)
        {
            Point p = ((Control)tc).getParent().getClientSize();
        
            TabPage[] tps = tc.getTabs();
            //True when there is no visible main page.
            boolean criterion = (main == null || !main.getVisible());

            //No visible main page, several tab pages.
            if (criterion && tps.length > 1)
            {   //Leave a little room on top so that all but the selected tab page have a gap.
                ((Control)tc).setLocation(7, 7);
                //7 pixels on each side so that all non-selected tab pages have a gap.
                ((Control)tc).setClientSize(p.x - 14, p.y - 7);
            }
            
            //No visible main page, only one tab page.
            else if (criterion && tps.length == 1)	//one tabpage
            {
                Point pageClientSize = ((Control)pageContainer).getClientSize();
                Control c = tps[0];
                // A single tab page is lifted out of the tab control so it shows without a tab
                // header. The tab control and its holder panel are then discarded, and main is
                // cleared so later sizing ignores it.
                tc.remove(c);
                c.setAnchor(AnchorStyles.TOP | AnchorStyles.BOTTOM |
                                AnchorStyles.LEFT | AnchorStyles.RIGHT);
                c.setLocation(0,0);
                //7 pixels on top so that all non-selected tab pages have a gap.
                c.setClientSize(pageClientSize.x, pageClientSize.y - 7);
                
                ((Control)getForm()).setClientSize(((Control)getForm()).getClientSize().x,
                    pageClientSize.y + 100);
                
                // Put the single tab page directly into the page container and
                // drop the tab control together with the panel holding it.
                Control parent = ((Control)tc).getParent();
                parent.remove(tc);
                ((Control)pageContainer).remove(parent);
                
                main = null;
                c.setVisible(true);
                ((Control)pageContainer).add(c);
            }
            
            //A visible main page beside the tab control.
            else
            {
                ((Control)tc).setLocation(0, 7);
                ((Control)tc).setClientSize(p.x, p.y - 7);
            }
        }
        // Layout has to be finished before the base creates the handle; the parent's client size
        // is read at that point.
        super.onCreateControl();
    }


    /**
     * Hooks the enter handler onto every tab field of the data fields on the page, and collects
     * their delegates to be untabbed on the first enter event.
     */
    private void setFieldHandlers( Control page )
    {
        Control[] fields = page.getControls();

        for ( int ii=0; ii<fields.length; ii++ )
        {
            if ( fields[ii] instanceof IAppDataField )
            {
                Control[] lData = ((IAppDataField)fields[ii]).getTabFields();
                
                Control dataEntry = ((IAppDataField)fields[ii]).getTrickyDelegate();
                if ( dataEntry != null )
                {
                    lTrickyDelegates.addItem(dataEntry);
                }
                
                for (int j = 0; j < lData.length; j++)
                {
                    lData[j].addOnEnter(ehFieldEnter);
                }
            }
        }
    }


    public AppDataPane()
    {

    }

    /*
     * Create a panel with tabpages based on a form information.
     */
    public AppDataPane(AppFormInfo formInfo, AppDataBinder binder)
    {
        AppPageInfo[] pagesInfo = null;
        Control remark = null;

        pagesInfo = formInfo.getPages();

        this.setTabStop(false);

        // With no pages, the pane stays empty and pageContainer, vScrollBar and pages remain null.
        if (pagesInfo == null || pagesInfo.length == 0)
        {
            return;
        }


        pageContainer = new Panel();
        pageContainer.setAnchor(AnchorStyles.TOP | AnchorStyles.RIGHT
                                    | AnchorStyles.LEFT);
        pageContainer.addOnMove(new EventHandler(this, "pageContainer_move"));

        pageLength = new int[pagesInfo.length];
        for (int ii = 1; ii < pagesInfo.length; ii++)
            pageLength[ii] = 0;

        int maxHeight = 0;

        // A tab control exists only when there are at least two pages: page 0 is the main page and
        // the rest are tabs.
        if (pagesInfo.length >= 2)
        {
            //Create a panel to contain the tab control.
            remark = new Control();
            remark.setSize( AppUIManager.DEFAULT_FORM_SIZE.x /2, 100 );
            remark.setDock( DockStyle.FILL );
            remark.setTabStop(false);

            tc = AppUIManager.createTabControl();

            tc.addOnSelectedIndexChanged(new EventHandler(this, "tabSelected"));
            tc.addOnEnter(ehFieldEnter);
            ((Control)tc).setAnchor(AnchorStyles.LEFT | AnchorStyles.RIGHT
                                        | AnchorStyles.TOP | AnchorStyles.BOTTOM);
            ((Control)tc).setLocation(0, 7);
            
            //Leave a little room on top so that all but the selected tab page have a gap.
            ((Control)tc).setClientSize(remark.getWidth(), remark.getHeight()-7);

            remark.add(tc);

            resizable = true;
        }

        List pages = new List( pagesInfo.length );
        /*
         * create the main page and set its size to the maximum required space
         */
        AppPageAttributeInfo[] mainAttrs =
            pagesInfo[0].getAttributes(
                formInfo.getEntityInfo(),
                AppUIManager.getSession().getRoleInfo());

        if (mainAttrs != null && mainAttrs.length > 0)
        {
            main = new Control();
            main.setTabStop(false);
            main.setSize(AppUIManager.DEFAULT_FORM_SIZE.x / 2, 100);
            boolean isResizable = false;
            isResizable =AppUIManager.createFields(main, formInfo.getEntityInfo(),
                                    mainAttrs, binder);

            setFieldHandlers(main);
            this.resizable |= isResizable;
            // The main page reserves 15 pixels of padding and tab pages reserve 40, presumably for
            // the tab header. minSize grows only from pages that are not resizable.
            maxHeight = main.getSize().y + 15;
            if (!isResizable)
            	minSize = maxHeight ;
            pageLength[0] = maxHeight;

            main.setDock(DockStyle.FILL);

            pages.addItem(main);
        }

        for (int ii = 1; ii < pagesInfo.length; ii++)
        {
            AppPageAttributeInfo[] attrs =
                pagesInfo[ii].getAttributes(
                    formInfo.getEntityInfo(),
                    AppUIManager.getSession().getRoleInfo());

            if (attrs != null && attrs.length > 0)
            {
                TabPage page = new TabPage();
                page.setText( AppUtilities.toCaptionWithoutAmpersand( pagesInfo[ii].toString() ) );
                
                page.addOnLeave(new EventHandler(this, "tabPageLeave"));
                boolean isResizable = false;

                isResizable = AppUIManager.createFields(page, formInfo.getEntityInfo(), attrs, binder);
                
                setFieldHandlers(page);
                if (page.getHeight() + 40 > maxHeight)
                    maxHeight = page.getHeight() + 40;

                if (!isResizable && page.getHeight() + 40 > minSize)
                	minSize = page.getHeight() + 40;
                
                //a page holding only a separator is not shown
                if(page.getControlCount() != 1 || !(page.getControl(0) instanceof AppSeparator))
                {
                    tc.add(page);
                    pageLength[tc.getTabCount()] = page.getHeight() + 40;
                    pages.addItem(page);
                }
            }
        }

        // Height is never less than 80.
        if (maxHeight < MINIMAL_HEIGHT)
            maxHeight = MINIMAL_HEIGHT;

        vScrollBar = new VScrollBar();
        this.add(vScrollBar);
        this.add(pageContainer);

        // The main page docks left and sits before the splitter and the tab holder. With no tab
        // holder it fills the pane instead; with neither, the pane stays empty.
        if (main != null)
        {
            main.setDock(DockStyle.LEFT);
            pageContainer.add(main);
            this.setClientSize( AppUIManager.DEFAULT_FORM_SIZE.x -50,  maxHeight);
        }
        if (remark!=null)
        {
            if ( main != null )
            {
                splitter = new Splitter();
                splitter.setDock(DockStyle.LEFT);
                this.pageContainer.add(this.splitter);
            }

            this.pageContainer.add(remark);
            
            if ( main != null )
                this.setClientSize( AppUIManager.DEFAULT_FORM_SIZE.x +140,  maxHeight);
            else	//Only has tab pages.
                this.setClientSize( AppUIManager.DEFAULT_FORM_SIZE.x -50, pages.getSize()>1?maxHeight:(maxHeight-30));  
           
        }
        else if (main != null)
            main.setDock(DockStyle.FILL);
		
        this.pages =
            (Control[])pages.getAllItems(Control.class);
                
        this.setDock(DockStyle.FILL);       
        pageContainer.setLocation(0, 0);
        initScrollBar(pageLength);
        this.addOnResize(new EventHandler(this, "dataPane_Resize"));

    }


    private void tabPageLeave(Object sender, Event e)
    {
        // Leaving a tab page re-runs the scroll check for its tab control.
        if ((Control)sender instanceof TabPage)
            fieldEnter(((Control)sender).getParent(), Event.EMPTY);
    }
    
	

    public void setResizable(boolean b)
    {
        this.resizable = b;
    }

    private void initScrollBar(int [] length)
    {
        if (vScrollBar != null)
        {
            vScrollBar.setDock(DockStyle.RIGHT);

            vScrollBar.addOnValueChanged(
                new EventHandler(this, "vScrollBar_valueChanged"));
            vScrollBar.setMinimum(0);
            ((ScrollBar)vScrollBar).setSmallChange(1);       
            vScrollBar.bringToFront();
            this.setLongestPageSize();
            updateVScrollBar();

        }
    }
    
    public void initScrollBar()
    {
    	this.dataPane_Resize( null, null );
    }
    
	//Get the current sele tab page's name
	public String getSelectPageName()
	{		
		if( tc != null && tc.getSelectedTab() != null )
			return tc.getSelectedTab().getText();
		else
			return null;
	}
	
	public Control getMainPage()
	{
		return main;	
	}

    protected void dataPane_Resize(Object o, Event e)
    {
    	if ( pageContainer != null )
    	{	
	    	// After growing, the container is pulled down to fill any empty space below the
	    	// longest page, but never past top 0.
	    	if (getClientSize().y>(longestPageSize+pageContainer.getTop()))
	    	{
		      	//move the container down to fill the space below the
		      	//longest page, but not beyond the top.
		      	int gap = getClientSize().y-(longestPageSize+pageContainer.getTop());
		      	if (pageContainer.getTop() + gap < 0)
		      	    pageContainer.setTop(pageContainer.getTop() + gap);
		      	else
		      	    pageContainer.setTop(0);
	    	}
	
	        updateVScrollBar();
        }
    }

    /**
     * Returns null for an index out of range, or when no pages were built.
     */
    public Control getPage(int i)
    {
        Control ret = null;
        if (pages != null)
            if (i >= 0 && i < pages.length)
                ret = pages[i];
        return ret;
    }

    private void tabSelected(Object sender, Event e)
    {
        setLongestPageSize();
        this.updateVScrollBar();
        fieldEnter(sender, Event.EMPTY);
    }

    private void vScrollBar_valueChanged(Object sender, Event e)
    {
        int initV;

        if (vScrollBar.getValue() <
               vScrollBar.getMaximum() - vScrollBar.getLargeChange())
            initV = vScrollBar.getValue();
        else
            initV =
                vScrollBar.getMaximum() - vScrollBar.getLargeChange();

        if (pageContainer.getTop() != -initV)
            pageContainer.setTop(-initV);

    }

    private void pageContainer_move(Object sender, Event e)
    {
        int	newV;
        if (vScrollBar != null && vScrollBar.getVisible())
        {
           if( longestPageSize !=0 )
           {
            	// Maps the container offset back onto the scroll range. For example, with a range
            	// of 0 to 400, longestPageSize 400 and top -100, the value is 100; without a
            	// non-zero longestPageSize the division would fail, so the bar is hidden instead.
            	newV = vScrollBar.getMinimum() +
					(vScrollBar.getMaximum() - vScrollBar.getMinimum())
						* -pageContainer.getTop() / longestPageSize;

            	if (vScrollBar.getValue() != newV)
                	vScrollBar.setValue(newV);
                	
           }
           else
           		vScrollBar.setVisible( false );
        }
    }


    public void updateVScrollBar()
    {
        if (this.getClientSize().y < longestPageSize)
        {
            vScrollBar.setVisible(true);
            pageContainer.setClientSize(
                getClientSize().x - vScrollBar.getWidth(),
                longestPageSize);
        }
        else
        {
            vScrollBar.setVisible(false);
            pageContainer.setClientSize(this.getClientSize());
        }
        if (vScrollBar.getVisible())
        
        	((ScrollBar)vScrollBar).setLargeChange(
				(vScrollBar.getMaximum() - vScrollBar.getMinimum())
					* this.getClientSize().y / longestPageSize);
          
    }
    
    /*
     * Get all the pages, the main page first if there is one.
     * @return Array of pages
     */
    public Control[] getPages()
    {
        return pages;
    }

    public void setSelectedPage(int tabPageIndex)
    {
        if (tc != null)
        {
            if ( tabPageIndex >= 0 && tabPageIndex < tc.getTabCount() )
            	tc.setSelectedIndex( tabPageIndex );
        }
    }

	public Splitter getSplitter()
	{
		return splitter;
	}	
    
    /*
     * Get currently select tab page
     */
    
    public Control getSelectedPage()
    {
    	TabPage ret = null;
    	if( tc != null )
    		ret = tc.getSelectedTab();
    	return ret;
    }
    
    private void setLongestPageSize()
    {
    	// longestPageSize is not reset first, so when the main page is hidden the previous value
    	// carries over and the result can only grow across tab switches.
    	if ( main != null && main.getVisible() )
           	longestPageSize = pageLength[0];
    	if( tc != null )
    	{	
    		int index = tc.getSelectedIndex()!=-1? tc.getSelectedIndex():0;
            // pageLength[0] belongs to the main page and tab i is stored at i + 1, so the lookup
            // is offset by one. Only tab pages actually added to the tab control get a slot, so
            // skipped pages do not shift that mapping.
            longestPageSize = longestPageSize < pageLength[index + 1] ?
            pageLength[index + 1] : longestPageSize;
        }
        // The scroll maximum is kept equal to the tallest relevant page height, so one scroll unit
        // corresponds to one pixel of container offset.
        vScrollBar.setMaximum(vScrollBar.getMinimum() + longestPageSize);
    }

    /*
     * Select tab page on a name basis.
     */
    public void selectPageByName( String tabPage )
    {
        if ( tabPage == null )
        	return;
        if ( tc != null )
        {
        	TabPage[] pages = tc.getTabs();
			for (int j=0; j< pages.length; j++ )
			{
				if ( tabPage.equals(  pages[j].getText() ) )
				{
					tc.setSelectedTab( pages[j] );
					break;
				}
			}        
        }
    }
}
