/*
 * Grid field showing the child entities of a parent's entity set and letting the user relate or
 * unrelate them. Unrelate deletes the selected OIDs from the entity set; relate opens an advanced
 * find dialog with negated criteria that exclude the parent, its parents and OIDs already in the
 * set, then adds the chosen OIDs; dropping an entity set of the same entity type also adds rows.
 * Each operation sets the wait cursor and restores the previous one in finally, and shows failures
 * in an error box. For one fixed parent/child entity pair, relate first checks two attributes of
 * the chosen entities and may leave out those that have values.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;

import java.util.Vector;

/**
 * The AppParentChildRelationField controls relations between entities.
 */
public class AppParentChildRelationField extends AppGridPaneField
{
	public static final String REVISION = "$Revision: 37 $";

protected void onUnrelateRow( Event e )
{
	// catch the selected OIDs
	AppOID[]		oids = ((AppGridView)super.oField).getItems( 2 );

	// Returns quietly when nothing is selected or the field is read-only.
	if (oids == null || oids.length <= 0 || getReadonly()) return;

	Cursor			hOldCursor = AppCursor.getCurrent();

	try
	{
		Cursor.WAIT.setCurrent();

		// AllowDelete is saved, forced on for the deletions, and restored after the loop.
		boolean		allowDelete = ((GridEX)super.oField).getAllowDelete();

		// delete selected entities
		((GridEX)super.oField).setAllowDelete( true );
		
		for (int i=0; i<oids.length; i++)
		{
			((AppGridView)super.oField).moveToID(oids[i]);
			super.oEntitySet.deleteEntity( oids[i] );
		}
		((GridEX)super.oField).setAllowDelete( allowDelete );
			
		enableButtons();
	}
	catch (Throwable t)
	{
		AppUIManager.showErrorBox( t, getText() );
	}
	finally
	{
		hOldCursor.setCurrent();
	}
}

/**
 * Create the AppParentChildRelationField.
 */
public AppParentChildRelationField()
{
	((Control)super.oField).setAllowDrop(true);
	((Control)super.oField).addOnDragDrop(new DragEventHandler( this, "fieldDragDrop" ));
	((Control)super.oField).addOnDragOver(new DragEventHandler( this, "fieldDragOver" ));

	setButtonsVisible(true, true, true, true, true, false, false);
	updateControls();
}

/**
 * Create relationships between selected entities in this field and selected entities
 * in the advanced find.
 */
protected 
void onRelateRow( Event e )
{

	// protection for readonly
	if ( getReadonly() ) return;

	Cursor				hOldCursor = AppCursor.getCurrent();

	Cursor.WAIT.setCurrent();

	// Created before the try so finally can always dispose it.
	AppAdvancedFind		dlg = new AppAdvancedFind();
	
	try
	{
		enableButtons();

		dlg.setEntityInfo( super.oEntitySet.getEntityInfo() );
		AppWhere		where = new AppWhere( 3, 1 );

		// First negated criterion keeps the parent entity itself out of the results.
		AppCriterium    cr = new AppCriterium( super.oEntitySet.getEntityInfo().getPrimaryKeyID().longValue(),
								super.oEntitySet.getParent().getID() );
		
		// negate the criterium
		cr.setNegator(true);
		
		// AND it with the offset condition
		where.putValue(1, cr);
		
		java.util.Vector v = super.oEntitySet.getParent().getParents();

		// not conditions
		if (v != null && v.size() > 0)
		{
			AppOID[] oids = new AppOID[v.size()];
			v.copyInto(oids);

			boolean done = false;
			// getChunk returns null past the last chunk, which ends the loop; each chunk adds a
			// negated criterion for that group of parent OIDs.
			for (int i=0; !done; i++)
			{
				// break into chunks...
				AppOID[] thisset = AppCriterium.getChunk(oids, i);
				if (thisset == null)
				{
					done = true;
					break;
				}

				// negate the criterium
				cr = new AppCriterium( super.oEntitySet.getEntityInfo().getPrimaryKeyID().longValue(), thisset );
				cr.setNegator(true);
				
				// AND it with the offset condition
				where.putValue(1, cr);
			}
		}

		// Exclude OIDs already contained in the entity set
		AppOID[]		oidList = super.oEntitySet.getIdList();

		if (oidList != null && oidList.length > 0)
		{
			boolean		bDone = false;

			// OIDs already in the entity set are excluded the same chunked way so they are not
			// offered again.
			for (int i=0;!bDone;i++)
			{
				AppOID[]	appOIDsChunk = AppCriterium.getChunk( oidList, i );

				if (appOIDsChunk == null)
				{
					bDone = true;
					break;
				}
				else
				{
					AppCriterium	cr1 = new AppCriterium( super.oEntitySet.getEntityInfo().getPrimaryKeyID().longValue(), appOIDsChunk );

					// negate the criterium
					cr1.setNegator( true );
			
					// AND it with the offset condition
					where.putValue( 1, cr1 );
				}
			}
		}

		// The parent may add its own list conditions for this attribute to the query.
		if (super.oEntitySet.getParent() != null &&
			getAttributeInfo() != null)
			super.oEntitySet.getParent().
				getListWhere(getAttributeInfo().getID(), where);

		dlg.setWhere(where);
		dlg.setMultiSelect(true);

		int result = dlg.showDialog();
		// The form is repainted and the wait cursor set again after the modal dialog closes.
		getForm().update();

		Cursor.WAIT.setCurrent();
 
		// user hit "ok" .. copy selected entities to relate set
		if ( result == DialogResult.OK )
		{
			AppOID[]	oids = dlg.removeSelectedItems();

			// entity-specific handling: warn before relating entities that have values for the checked attributes
      try {
        AppOID ParentOID = super.oEntitySet.getParent().getEntity();
        AppOID EntityOID = super.oEntitySet.getEntity();

        // Special handling applies only when both the parent and child entity OIDs match these
        // fixed values.
        if (ParentOID.longValue() == 281478419251378L && EntityOID.longValue() == 281478453133419L) {
          StringBuffer sb = new StringBuffer();
          StringBuffer sb1 = new StringBuffer();
          AppEntity found = null;
          AppOID[] attrIDs =
                new AppOID[] { AppOIDPool.getOID(281478510018672L), AppOIDPool.getOID(281478419251383L) };
          AppAttributeSelection aas = new AppAttributeSelection();
          aas.putValue(attrIDs);

          // OIDs without values for the checked attributes
          Vector withoutValues = new Vector();

          int len = oids.length;
          for (int i = 0; i < len ; i++) {
            // Each chosen OID is opened with a two-attribute selection; those with values add the
            // values to sb1 and another attribute to sb, while found entities without values go to
            // withoutValues.
            found = (AppEntity) AppUIManager.getSession().getEntityHome(new AppOID(281478453133419L)).open(oids[i], aas);
            if (found != null) {
              Object oo = found.getValue(attrIDs);
              if (oo != null) {
                sb1.append(oo).append(",");
                sb.append(found.getValue(AppOIDPool.getOID(281478432555121L))).append(",");
              } else withoutValues.addElement(oids[i]);
            }
          }
          // only show the warning if some selected entities have values
          if (len != withoutValues.size() && AppUIManager.showMessageBox(281476948426829L, "SLA related Services Warning", 
                52, "{"+sb.toString().substring(0, sb.length()-1)+"}", "{"+sb1.toString().substring(0, sb1.length()-1)+"}") != DialogResult.YES) {
            oids = new AppOID[withoutValues.size()];
            for (int i = 0, size = withoutValues.size(); i < size ; i++) oids[i] = (AppOID)withoutValues.elementAt(i);
          }
        }
      } catch (Exception e1) {
        // Any failure in this check is only logged, leaving oids as chosen so relating goes on.
        AppDebug.printStackTrace(e1);
      }

			if ( oids != null )
			{
				// build a selection for create
				IAppDataWindow win = AppUIManager.createDataWindow(super.oEntitySet.getEntityInfo());
				// Uses the data window's attribute selection when one exists for the entity, else
				// the set's own.
				AppAttributeSelection aas = win == null ? super.oEntitySet.getAttributeSelection() : win.getAttributeSelection();
				
				for (int i=0; i<oids.length; i++)
				{
					AppOID newOid = oids[i];
					
					// OIDs already in the set are skipped, so duplicates are never added.
					if (!super.oEntitySet.containsOID(newOid))
					{
						super.oEntitySet.addEntity( newOid, aas );
						((AppGridView)super.oField).moveToID(newOid);
						AppOID			oidSelectedID = ((AppGridView)super.oField).getSelectedID();

						// The row is refreshed only when the grid actually moved to the new
						// entity, so create values appear.
						if ( newOid.equals( oidSelectedID ))
						{
							// refresh the row to display any create values
							int row = ((GridEX)super.oField).RowIndex(((GridEX)super.oField).getRow());
							((GridEX)super.oField).Update();
							if( row > 0 )
							{
								((GridEX)super.oField).MoveToRowIndex( row );
								((GridEX)super.oField).RefreshRowIndex(row);
							}
							if ( oidSelectedID != null )
								((GridEX)super.oField).setRowSelected( ((GridEX)super.oField).getRow(), true );
						}
					}
				}
				((GridEX)super.oField).RefreshSort();
			}
		}
	}
	catch (Throwable t)
	{
		AppUIManager.showErrorBox( t, getText() );
	}
	finally
	{
		if( dlg != null ) dlg.dispose();
		dlg = null;
		hOldCursor.setCurrent();
	}
}

	/**
	 * This method will determine if the passed drag contains supported data.
	 * The drag data is accepted if it is an AppDataObject whose entity set
	 * has the entity info of this field.
	 */
	protected AppDataObject checkForDrag( DragEvent de )
	{
		// ask the dragevent for an AppDataObject
		Object obj = de.data.getData( "WFCPersistentObject" );
		// Only data stored under the "WFCPersistentObject" format is considered.
		if( obj instanceof AppDataObject )
		{
			AppDataObject ado = (AppDataObject)obj;
			IAppEntitySet set = ado.getEntitySet();
			// Accepted only when the dragged set has the same entity info ID as this field.
			if( set != null && 
				getEntityInfo() != null &&
				set.getEntityInfo().getID().equals( getEntityInfo().getID() ) )
			{
				return ado;
			}
		}

		// drag type is not compatible
		return null;
	}

	private void fieldDragDrop(Object source, DragEvent de)
	{
		onFieldDragDrop( de );
	}
	
	protected void onFieldDragDrop( DragEvent de )
	{
		Cursor hOldCursor = AppCursor.getCurrent();

		try
		{
			Cursor.WAIT.setCurrent();
			
			AppDataObject ado = checkForDrag(de);
			if( ado != null )
			{
				IAppEntitySet srcSet = ado.getEntitySet();
				AppOID[] objects = ado.getIDs();
				IAppDataWindow win = AppUIManager.createDataWindow(super.oEntitySet.getEntityInfo());
				AppAttributeSelection aas = win == null ? super.oEntitySet.getAttributeSelection() : win.getAttributeSelection();
				
				for( int i=0; i<objects.length; i++ )
				{
					if( !super.oEntitySet.containsOID( objects[i] ) )
					{
						// if the source set is an AppEntitySet, remove the entity there first
						if( srcSet instanceof AppEntitySet)
						{
							srcSet.deleteEntity( objects[i] );
							srcSet.saveChanges();
						}
						super.oEntitySet.addEntity( objects[i], aas );
						((AppGridView)super.oField).moveToID(objects[i]);
						((GridEX)super.oField).RefreshRowIndex(((GridEX)super.oField).getRow());
					}
				}
				((GridEX)super.oField).RefreshSort();
			}
		}
		catch( Throwable t )
		{
			AppUIManager.showErrorBox( t );
		}
		finally
		{
			hOldCursor.setCurrent();
		}
	}
	
	private void fieldDragOver(Object source, DragEvent de)
	{
		onFieldDragOver( de );
	}
	
	protected void onFieldDragOver( DragEvent de )
	{
		// A nonzero effect is reported only when checkForDrag accepts the data.
		de.effect = checkForDrag( de ) == null ? 0 : 2;
	}

}
