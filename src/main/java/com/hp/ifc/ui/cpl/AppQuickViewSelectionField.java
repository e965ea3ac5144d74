/*
 * Edits an entity set of quick-view entities, each holding a position, alignment, visibility,
 * width and a nested set of sub-field entities with a sequence and an attribute id. setValue reads
 * the set into a sorted AppFieldInfo array and shows it as text in the edit. onChoose opens a
 * customizer dialog on that array, deletes every entity in the set and calls updateFieldInfo to
 * add new ones from the chosen fields. The two attribute selections built in the constructor
 * decide which attributes are read and written, with asSortedFields nested inside asFields for the
 * sub-field set. onChoose and updateFieldInfo depend on oEntitySet and oEntityID from an earlier
 * setValue call.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppFieldsCustomizer;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.util.List;

/**
 * This is field which let you to select fields to view in list view.
 * This field shows the selected fields as text.
 */
public class AppQuickViewSelectionField extends AppChooserField
{
    /**
     * Entity set to edit
     */
    protected IAppEntitySet oEntitySet;
    /**
     * Fields.
     */
    protected AppFieldInfo[] oFields;

    /**
     * Fields info available in quick view.
     */
    protected AppFieldInfo[] fisAvailable;

    /**
     * Entity id
     */
    protected AppOID oEntityID;

    /**
     * Attribute Selection object used to the Open method
     */
    protected final AppAttributeSelection asFields = new AppAttributeSelection();

    /**
     * Attribute Selection object used to the Open method
     */
    protected final AppAttributeSelection asSortedFields = new AppAttributeSelection();

    /**
     * @exclude - for internal use only
     */
    public static final String REVISION = "$Revision: 8 $";
    
    /**
     * Lets the user pick the fields in a customizer dialog and rewrites the entity set.
     */
    protected void onChoose( Event event )
    {
        // The entity info of the edited entity is only needed to work out the available fields.
        AppEntityInfo eInfo = AppObjectModel.getEntityInfo( oEntityID );
        // The available fields are computed once and cached here; setValue sets the cache back to
        // null, so a new value recomputes them on the next choose.
        if ( fisAvailable == null )
            fisAvailable = AppFieldInfo.getAvailableFields( AppUIManager.getSession().getRoleInfo(), eInfo );

        AppFieldsCustomizer fCustomizer = new AppFieldsCustomizer( oEntityID, oFields, fisAvailable, false );
        // Only an OK result rewrites the set; on any other result the dialog is just disposed
        // below.
        if ( fCustomizer.showDialog() == DialogResult.OK )
        {
            // The previous cursor is kept so that the finally block restores it even if deleting
            // or adding entities throws.
            Cursor current = AppCursor.getCurrent();
            try
            {
                Cursor.WAIT.setCurrent();
                // Every existing quick-view entity is deleted first, so updateFieldInfo adds the
                // full new list instead of merging with the old one.
                AppOID[] idList = oEntitySet.getIdList();
                for ( int i = 0; i < idList.length; i++ )
                    oEntitySet.delete( idList[ i ] );

                oFields = fCustomizer.getFields();
                // store the selection on the parent's entity info
                AppObjectModel.getEntityInfo( oEntitySet.getParent().getID() ).setQuickViewSelection( oFields );

                // This must run after oFields is replaced, because it writes one entity per entry
                // of oFields.
                updateFieldInfo();
            }
            finally
            {
                current.setCurrent();
            }
        }

        // Disposed whether or not the user confirmed.
        fCustomizer.dispose();
    }

    /**
     * Does nothing; the text is set in setValue.
     */
    public void onFormat( Event event )
    {
    }

    /**
     * Sets <code>IAppEntitySet</code> value.  All field info's attributes
     * and other details are set based on the quick view entities of the set.
     */
    public void setValue( Object value )
    {
        // Any value that is not an entity set, null included, clears the set and the edit text.
        if ( value instanceof IAppEntitySet )
        {
            // Passing the same set instance again skips the rereading; only the available-fields
            // cache is cleared.
            if ( oEntitySet != (IAppEntitySet)value )
            {
                oEntitySet = (IAppEntitySet)value;
                // The entity id is taken from a value of the set's parent and is used for the
                // entity info lookups and the text.
                oEntityID = (AppOID)oEntitySet.getParent().getValue( 21L );

                AppOID[] idList = oEntitySet.getIdList();
                List lFieldInfo = new List();
                for ( int i = 0; i < idList.length; i++ )
                {
                    // Opening with asFields also loads the nested sub-field set with the
                    // attributes in asSortedFields.
                    IAppEntity eQuickView = oEntitySet.open( idList[ i ], asFields );
                    Integer iPosition = (Integer)eQuickView.getValue( 428015639L );
                    Integer iAlign = (Integer)eQuickView.getValue( 428015633L );
                    Boolean bVisible = (Boolean)eQuickView.getValue( 428015630L );
                    Integer iWidth = (Integer)eQuickView.getValue( 428015636L );
                    IAppEntitySet sfpQSFP = (IAppEntitySet)eQuickView.getValue( 428539906L );

                    AppOID[] attributes = sfpQSFP.getIdList();
                    // A quick view with no sub-fields yields no AppFieldInfo, so oFields can have
                    // fewer entries than the set has entities.
                    if ( attributes.length > 0 ) // quick views without sub-fields are skipped
                    {
                        int length = attributes.length;
                        AppOID[] toBeSorted = new AppOID[ length ];
                        for ( int j = 0; j < length; j++ )
                        {
                            IAppEntity eQuickViewSubField = sfpQSFP.open( attributes[ j ], asSortedFields );

                            AppOID oAttribID = (AppOID)eQuickViewSubField.getValue( 428277765L );
                            int sequence = ((Integer)eQuickViewSubField.getValue( 428277764L )).intValue();
                            
                            // Each attribute goes to the slot given by its stored sequence, so the
                            // order follows the sequence and not the id list. For example, with
                            // three sub-fields whose sequences are 2, 0, 1, the attribute read at
                            // j=0 lands in slot 2, j=1 in slot 0 and j=2 in slot 1. A sequence at
                            // or past the length falls back to the loop index.
                            if ( sequence < length )
                                toBeSorted[ sequence ] = oAttribID;
                            else
                                toBeSorted[ j ] = oAttribID;
                        }
                        AppFieldInfo v = new AppFieldInfo( toBeSorted );
                        v.setColPosition( iPosition.shortValue() );
                        v.setAlignment( iAlign.intValue() );
                        v.setVisible( bVisible.booleanValue()  );
                        v.setWidth( iWidth.intValue() );
                        lFieldInfo.addItem( v );                                                 
                    }
                }
                // The collected infos are sorted with AppArrays.sort before being shown, so the
                // text follows AppFieldInfo's own ordering rather than the order of the set.
                oFields = (AppFieldInfo[])lFieldInfo.getAllItems( com.hp.ifc.rep.views.AppFieldInfo.class );
                AppArrays.sort( oFields );
                Edit header = getEdit();
                header.setText( ViewUtils.toString( AppObjectModel.getEntityInfo( oEntityID ), oFields ) );
            }
        }
        else
        {
            oEntitySet = null;
            Edit header = getEdit();
            header.setText( null );
        }
        // Cleared on every call, so onChoose recomputes the available fields for the current
        // value.
        fisAvailable = null;
    }

    /**
     * Returns <code>IAppEntitySet</code> value.
     */
    public Object getValue()
    {
        return oEntitySet;
    }

    /**
     * Returns the text shown in the edit.
     */
    public String toString()
    {
        Edit header = getEdit();
        return header.getText();
    }

    /**
     * Creates a new instance of <code>AppQuickViewSelectionField</code>
     */
    public AppQuickViewSelectionField()
    {
        // The edit is multiline with scroll bars and the field is two and a half default item
        // heights tall, so several lines of field names fit.
        Edit header = getEdit();
        header.setMultiline( true );
        header.setScrollBars( 2 );
        setHeight( (int)( AppUIManager.DEFAULT_ITEM_SIZE.y * 2.5 ) );

        // These attributes are read when sub-fields are opened in setValue and written when they
        // are added in updateFieldInfo.
        asSortedFields.putValue( 21L );
        asSortedFields.putValue( 428277764L );
        asSortedFields.putValue( 428277767L );
        asSortedFields.putValue( 428277765L );

        asFields.putValue( 21L );
        asFields.putValue( 428015633L );
        // Nesting asSortedFields here makes opening or adding a quick view bring its sub-field set
        // along.
        asFields.putValue( 428539906L, asSortedFields );
        asFields.putValue( 428015639L );
        asFields.putValue( 428671011L );
        asFields.putValue( 428015630L );
        asFields.putValue( 428015636L );
    }

    /**
     * Shows the fields as text and adds a quick view entity with its sub-fields for each field.
     */
    protected void updateFieldInfo()
    {
        AppEntityInfo ei = AppObjectModel.getEntityInfo( oEntityID );

        Edit header = getEdit();
        header.setText( ViewUtils.toString( ei, oFields ) );
        // The position written is the array index i, and each sub-field's sequence is its index j,
        // which is what setValue reads back to restore the order.
        for ( int i = 0; i < oFields.length; i++ )
        {
            AppFieldInfo fi = oFields[ i ];
            IAppEntity eQuickView = oEntitySet.addNew( asFields );
            // Values are set between beginEdit and transferChanges; each sub-field is committed
            // before its parent quick view.
            eQuickView.beginEdit();

            eQuickView.setValue( 428015639L, new Integer( i ) );
            eQuickView.setValue( 428015633L, new Integer( fi.getAlignment() ) );
            eQuickView.setValue( 428015630L, new Boolean( fi.getVisible( AppUIManager.getSession().getRoleInfo(), ei ) ) );
            eQuickView.setValue( 428015636L, new Integer( fi.getWidth() ) );

            IAppEntitySet setQSFP = (IAppEntitySet)eQuickView.getValue( 428539906L );
            AppOID[] attributes = fi.getAttribute();
            for ( int j = 0; j < attributes.length; j++ )
            {
                IAppEntity eSubField = setQSFP.addNew( asSortedFields );
                eSubField.setValue( 428277764L, new Integer( j ) );
                eSubField.setValue( 428277765L, attributes[ j ] );
                eSubField.transferChanges();
            }
            eQuickView.transferChanges();
        }
    }

    /**
     * No chooser is used; the selection is made in the customizer dialog of onChoose.
     */
    protected IAppChooser getChooser()
    {
        return null;
    }

    /**
     * Builds one line per non-null attribute of the entity: entity references become the target
     * entity's default show attribute and are dropped if that is null or the attribute has no
     * target entity info; other values become their string form.
     */
    private void fillShowText( IAppEntity e )
    {
        List list = new List();
        AppOID[] ids = AppObjectModel.getEntityInfo( e.getEntity() ).getAttributeIds();

        for ( int i = 0; i < ids.length; i++ )
        {
            Object value = e.getValue( ids[ i ] );
            AppAttributeInfo aInfo = AppObjectModel.getAttributeInfo( ids[ i ] );
            if ( value != null )
            {
                if ( value instanceof IAppEntity )
                {
                    IAppEntity ent = (IAppEntity)value;
                    if ( aInfo.getEntityToInfo() != null )
                    {
                        value = ent.getValue( aInfo.getEntityToInfo().getDefaultShowAttributeID() );
                        if ( value != null )
                            list.addItem( (String)value );
                    }
                }
                else
                    list.addItem( value instanceof String ? (String)value : value.toString() );
            }
        }
        getEdit().setLines( (String[])list.getAllItems( String.class ) );
    }

    public AppAttributeSelection getSubSelection( AppAttributeInfo aInfo )
    {
        // Returns a clone of the default view's selection for the target entity, or null when
        // aInfo is null or has no target entity info.
        if ( aInfo != null && aInfo.getEntityToInfo() != null )
        {
            return (AppAttributeSelection)AppDataViewManager.getDefaultView( aInfo.getEntityToInfo() )
                    .toAttributeSelection().clone();
        }
        return null;
    }
}
