package com.hp.idk.rep;

import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Template Home. Insert allowed on root
 */
public class TemplateHome extends EntityHome
{
    public static final String REVISION = "$Revision: 1 $";
    
    public void initialize()
    {
        super.initialize();
        
        // New templates may be inserted even at the root level; beforeSave still checks the role's
        // root rights.
        setInsertAllowed(true);
    }
    
    public AppAttributeSelection getInvisibleSelection()
	{
	    AppAttributeSelection select = super.getInvisibleSelection();
		
		// the append or delete button must not be visible for the folder ref.attribute
		select.putValue(81692L);  // entity attribute
		// An empty selection hides the append and delete buttons of the values set.
		select.putValue(81795L, new AppAttributeSelection());	  // templatevalues entityset
		select.putValue(633318810911259L);  // templatefolder attribute
		
		return select;
	}
}
