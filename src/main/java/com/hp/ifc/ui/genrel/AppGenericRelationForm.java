package com.hp.ifc.ui.genrel;

import com.hp.idk.rep.WFGenericRelation;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.FormEventHandler;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.ms.wfc.ui.Control;

/**
 * Dialog for editing a generic relation, whose From and To lookups only become usable once a
 * relationship type is set.
 */
public class AppGenericRelationForm extends AppDataDialog
{
	/** Generic relation entity */
    protected static final long enOid    = 633318787317840L;
	/** From attribute */
    protected static final long atFrom         = 633318787317845L;
	/** From label */
    protected static final long atFromDescription = 633318787317847L;
	/** Relationship type attribute */
    protected static final long atType    = 633318787317844L;
	/** To attribute */
    protected static final long atTo         = 633318787317846L;
	/** To label */
    protected static final long atToDescription = 633318787317851L;


	/** From lookupfield */
	protected AppLookupField from;
	/** To lookupfield */
	protected AppLookupField to;

	/** Binder used on the current form */
	protected AppDataBinder binder;

	/** Remember readonly state before disabling of fields */
	protected boolean fromReadonly, toReadonly;

	/** From oid */
	protected final AppOID fromOID = new AppOID(atFrom);
	/** To oid */
	protected final AppOID toOID = new AppOID(atTo);

	/** update lookup fields for from and to */
    public void updateRelatedItemsFields()
    {
        // if the relationship type is set, 
        // populate from and to with the proper entityrefs 
        // make it editable
        //
        // else
        // if the relationship type is not set
        // disable from and to

        WFGenericRelation gre = (WFGenericRelation)getEntity();
        AppEntity relType    = gre.getType();

        // A type with no ID counts as unset, so From and To stay disabled until a saved type is
        // chosen.
        if (relType!=null && relType.getID()!=null )
        {
            // The entity info for From and To is taken from the relation each time the type
            // changes, so the lookups offer entities matching the current type.
            from.setEntityInfo(gre.getEntityInfo(atFrom));
            ((AppAbstractEntityRefField)from).setDataProvider(binder);

            to.setEntityInfo(gre.getEntityInfo(atTo));
            ((AppAbstractEntityRefField)to).setDataProvider(binder);

			getEntity().setEnabled(fromOID, true);
			getEntity().setEnabled(toOID, true);

			// Readonly flags are restored after enabling, so fields that were readonly at open
			// stay readonly.
			restoreReadonlyState();
        }
        else
        {
			// The readonly flags are captured before disabling, so the later restore brings back
			// the pre-disable state rather than the disabled one.
			storeReadonlyState();

			getEntity().setEnabled(fromOID, false);
			getEntity().setEnabled(toOID, false);
        }
    }

	/** Called when the form is opened */
    public void handleOpen()
    {
		// set a default type
		setDefaultType();

		// remember the readonly state of the From, To fields
		storeReadonlyState();

		//
		// ok, we've got a type, configure the from and to fields to work
		//

		// from
		binder.addBinding(new AppOID(atFrom), from);
		// Attribute info is set after the binding is added and before updateRelatedItemsFields,
		// which then overrides the entity info according to the type.
		AppAttributeInfo pAttr = AppObjectModel.getAttributeInfo(
			new AppOID(atFrom));
		from.setAttributeInfo(pAttr);
		((AppAbstractEntityRefField)from).setDataProvider(binder);

		// to
		binder.addBinding(new AppOID(atTo), to);
		pAttr = AppObjectModel.getAttributeInfo(
			new AppOID(atTo));
		to.setAttributeInfo(pAttr);
		((AppAbstractEntityRefField)to).setDataProvider(binder);

		// setDefaultType runs first, so a type is normally present here unless none exist, in
		// which case that call has already thrown.
		updateRelatedItemsFields();
		binder.updateAllBindings();

		// clear default read-only state for to and from fields
		// they will be made readonly when the type is set
		binder.setFieldsReadonly(false);
    }


	/** Store the readonly state of from and to. This will be restored when enabling from and to */
	protected void storeReadonlyState()
	{
		// This reads the entity's current properties, so calling it twice without a restore in
		// between overwrites the saved state.
		fromReadonly = getEntity().getProperties().isReadOnly(fromOID);
		toReadonly = getEntity().getProperties().isReadOnly(toOID);
	}

	/** Restored stored the readonly state of from and to. */
	protected void restoreReadonlyState()
	{
		getEntity().setReadOnly(fromOID, fromReadonly);
		getEntity().setReadOnly(toOID, toReadonly);
	}

    public AppGenericRelationForm()
    {
		// grabEntityInfo is called twice because a constructor cannot hold a local before the
		// super call.
		super(grabEntityInfo(), new AppAttributeSelection(), grabEntityInfo().getName());

        addOnFormEvent(new FormEventHandler(this, "formEvent"));
	}

    private void formEvent(Object o, FormEvent fea)
    {
        // Event types 7 and 6 both run the full open setup, which adds the From and To bindings
        // again each time.
        if (fea.type==7)
        {
            handleOpen();
        }
        else if (fea.type==6)
        {
            handleOpen();
        }
        else if (fea.type==11)
        {
            handleEntityEvent((AppEntityEvent)fea.data);
        }
    }

    public void handleEntityEvent(AppEntityEvent evt)
    {
        if (evt.reason==1)
        {
            // Only the first changed attribute is checked, so an event reporting several
            // attributes refreshes only when the type comes first.
            if ( evt.attribute[0].longValue()== atType)
            {
                // if the entity event was the type changing
                // update the fields
                updateRelatedItemsFields();
				binder.updateAllBindings();
            }
        }
    }

	protected void setDefaultType()
	{
		// if there is no type
		WFGenericRelation gre = (WFGenericRelation)getEntity();
		AppOID type = gre.getSubOID(atType);
		if (type==null)
		{
			// use the first available type by default
			AppOID[] list = gre.getList(new AppOID(atType), new AppAttributeSelection(), new AppWhere()).getIdList();
			// With no relationship types the relation cannot be filled; a new entity's edit is
			// cancelled before throwing so no half-made record is left open.
			if (list.length<=0)
			{
				if (getEntity().isNew())
					getEntity().cancelEdit();

				// throw an exception if there aren't any relationship types
				throw new AppException(633318790922745L);
			}
			else
			{
				// set the type as the first type in the list
				type = list[0];
				// Setting the value may raise an entity event that calls updateRelatedItemsFields
				// before handleOpen has bound the fields.
				gre.setValue(atType, type);
			}
		}
	}

	/**
	 * This keeps the binder, which handleOpen and updateRelatedItemsFields use later, so it must
	 * run before either.
	 */
	protected Control createDataPane(AppDataBinder binder)
	{
		this.binder = binder;

		setOrientation(0);
		AppDataPane pane = new AppDataPane();

		pane.setSize(320,420);
		pane.setAnchor(15);
		pane.setResizable(true);

		// curIndex is the running layout position; each addToPane returns the next one, so the
		// fields appear in call order.
		int curIndex = 20;
		curIndex = addToPane(curIndex, pane, atType, binder);

		from = new AppLookupField();
		curIndex = addToPane(curIndex, pane, from, 0L);
		curIndex = addToPane(curIndex, pane, atFromDescription, binder);

		to = new AppLookupField();
		curIndex = addToPane(curIndex, pane, to, 0L);
		curIndex = addToPane(curIndex, pane, atToDescription, binder);

		return pane;
	}

	static AppEntityInfo grabEntityInfo()
	{
		return AppObjectModel.getEntityInfo(new AppOID(enOid));
	}
}
