/*
 * Defines a variant of the custom-code view that groups its grid by the code-category column. The
 * constructor runs the inherited setup and then replaces the view's ID and name. TypeInfo loads
 * the nested view class by name on first request and caches it statically.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppOIDPool;

public class AppCustomCodeCategoryViewInfo extends AppCustomCodeViewInfo
{

//	/**
//	 * The form view
//	 */
    protected static class AppCustomCodeCategoryView extends AppCustomCodeViewInfo.AppCustomCodeView
    {
//		/**
//		 * Constructor
//		 */
        public AppCustomCodeCategoryView()
        {
            super();
        }

//		/**
//		 * Auto-format form after it has been loaded with data. Override to finish grid layout as desired.
//		 */
        protected void postLoadAutoFormat()
        {
            super.postLoadAutoFormat();
            // This runs after the inherited auto-format, so the grouping applies to the finished
            // base layout; cCodeCategory is a column inherited from the parent view.
            groupColumn(cCodeCategory,1);
            
        }

    }
//	/**
//	 * Type Info Class (static)
//	 */
    public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
    {
        public TypeInfo()
        {
            super();
        }

    public Class getViewerClass()
    {
        if (appCustomCodeCategoryViewClass != null)
            return appCustomCodeCategoryViewClass;
        else
        {
            // The class is resolved only on the first call; the static cache is shared by all
            // TypeInfo instances.
            appCustomCodeCategoryViewClass = classForName( "com.hp.ifc.ui.cpl.AppCustomCodeCategoryViewInfo$AppCustomCodeCategoryView");
            return appCustomCodeCategoryViewClass;
        }
    }

    private static Class appCustomCodeCategoryViewClass;

    private  static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            // The checked exception is rethrown as an Error, so a mistyped class name fails at the
            // first lookup.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    }


//	/**
//	 * Constructor
//	 */
    public AppCustomCodeCategoryViewInfo()
    {
        super();
        // These are set after super(), so they take effect over any ID or name set during the
        // inherited construction.
        setID( AppOIDPool.getOID( 633318814646815L ));
        setName(AppUIManager.getLabelText(633318814646817L));
    }

}
