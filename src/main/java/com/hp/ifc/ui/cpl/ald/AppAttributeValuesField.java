/*
 * Provides an abstract form field that shows a set of attribute-value entities in a grid and edits
 * one row at a time in a modal dialog. Subclasses supply, through the abstract getters, the grid
 * column positions and attribute IDs of their value entity, so the grid and dialogs can run
 * against different entity types. The field delegates to a ValuesGrid: setValue hands the grid an
 * entity set, the grid hides the bookkeeping columns and formats required rows, and double click
 * or Enter calls openItems. openItems picks one of four dialogs from the row's attribute metadata,
 * and on OK writes the results back with beginEdit, setValue and transferChanges. The dialogs read
 * and return values as strings, converted through the attribute info.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.idk.rep.Entity;
import com.hp.idk.rep.WFAttributesPerCategory;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppHelpManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppTextField;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.fld.AppAbstractEntitySetRefField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

/**
 *  Base class.
 */
abstract public class AppAttributeValuesField extends AppAbstractEntitySetRefField {

    /**
     * Grid that does the display and editing; it is created in the constructor and set as this
     * field's delegate, so getValue, setReadonly and setEnabled all pass through it.
     */
    protected final ValuesGrid oField;

    public static final String REVISION = "$Revision: 11 $";

    /**
     * Grid column position of the aggregated attribute column; it is one of the bookkeeping
     * columns that preLoadAutoFormat hides.
     */
    protected abstract short getPositionAttributeAggr( );

    /**
     * Entity ID of the value entity; openItems uses it to open the data window for binary
     * attributes, and StandardValueForm uses it for its help topic.
     */
    protected abstract long getEntIDValues( );

    /**
     * Grid position of the current-person column; openItems reads that attribute through
     * getAttrIDValueCurrentPerson.
     */
    protected abstract short getPositionValueCurrentPerson( );

    protected abstract long getAttrIDValueCurrentPerson( );

    /**
     * Position of the template column; the template OID itself is read and written through
     * getAttrIDTemplateValue, and a null ID turns off the template dialogs.
     */
    protected abstract short getPositionTemplateValue( );

    protected abstract short getPositionUseRelativeDate( );

    /**
     * Returning null makes openItems skip both template dialogs for master-entity attributes.
     */
    protected abstract AppOID getAttrIDTemplateValue( );

    /**
     * Position of the column holding the attribute OID; onFetchIcon reads the recordset field just
     * before this position to choose the row icon.
     */
    protected abstract short getPositionAttribute( );

    protected abstract long getAttrIDAttribute( );

    /**
     * May be null, in which case ValueOrEmptyDialog hides its relative-date option and openItems
     * never writes that flag.
     */
    protected abstract AppOID getAttrIDUseRelativeDate( );

    protected abstract short getPositionMakeEmpty( );

    /**
     * Together with getAttrIDRequired this must be non-null for openItems to use
     * ValueOrEmptyDialog.
     */
    protected abstract AppOID getAttrIDMakeEmpty( );

    protected abstract short getPositionValue( );

    protected abstract long getAttrIDValue( );

    protected abstract short getPositionRequired( );

    /**
     * Also compared with a fixed ID in preLoadAutoFormat to choose how the required-row format
     * condition is built.
     */
    protected abstract AppOID getAttrIDRequired( );

    /**
     * Entity info passed to the session role check, together with the attribute info, to decide
     * whether the value may be modified.
     */
    protected abstract AppEntityInfo getEntityInfoAuthorization( );

    /**
     * Position of the object ID column, hidden in the grid.
     */
    protected abstract short getPositionObjectID( );

    /**
     * Position of the column that stays visible and sorts the grid; if the grid has no column
     * here, preLoadAutoFormat stops before hiding or formatting anything.
     */
    protected abstract short getPositionShowAttribute( );

    protected abstract short getPositionShowValue( );

    /**
     * Attribute ID of the aggregated attribute; when the row has one, its attribute info replaces
     * the plain attribute's for the permission and custom-field checks.
     */
    protected abstract long getAggrAttrIDAttribute( );

    public abstract AppAttributeSelection getSubSelection( AppAttributeInfo ai );

    /**
     * Only an IAppEntitySet is taken; any other value, null included, is ignored and leaves the
     * grid unchanged.
     */
    public void setValue( Object value ) {
        if ( value instanceof IAppEntitySet ){
            // The changed flag is cleared before the grid reloads, so loading a new set does not
            // count as a user edit.
            setChanged( false );
            oField.setEntitySet( (IAppEntitySet)value );
            // Before the grid handle exists the grid is not moved; onCreateHandle calls moveFirst
            // itself when the handle is created.
            if ( oField.getCreated() ){
                oField.moveFirst( );
            }
        }
    }

    public Object getValue( ){
        // Returns the set the grid holds, so edits made through openItems show up in the returned
        // set.
        return(Object)oField.getEntitySet();
    }

    public void setReadonly( boolean readonly ){
        // The grid is set before the superclass, so the grid's read-only state is already set when
        // the superclass applies its own.
        oField.setReadOnly( readonly );
        super.setReadonly( readonly );
    }

    public AppAttributeValuesField(){
        // Anchor flags passed straight to the control; the grid is then sized inside the field.
        setAnchor( 15 );
        oField = new ValuesGrid( this );
        // Makes the grid the control that stands in for this field.
        setDelegate( oField );
        oField.setTop( 10 );
        // The grid starts 10 pixels down and is 12 pixels shorter than the field; a field 120 high
        // gives a grid 108 high from y = 10 to 118.
        oField.setHeight( getHeight() - 12 );
        // No context menu on the field; the grid turns its own off in its constructor.
        setContextMenu( null );
    }

    public void dispose( ){
        // Releases the grid's COM reference after disposing it, then lets the superclass dispose
        // the field.
        if ( oField != null ) {
            oField.dispose();
            ComLib.release( oField );
        }
        super.dispose();
    }

    public void setEnabled( boolean enabled ){
        // The superclass is updated first; disabling also makes the field read-only and enabling
        // clears read-only.
        super.setEnabled( enabled );
        try {
            oField.setEnabled( enabled );
            // A NullPointerException from the grid call or setReadonly is caught and ignored, so
            // the superclass state set above is kept.
            setReadonly( !enabled );
        } catch ( NullPointerException ex ){
        }
    }

    /**
     * Grid that holds the value rows, formats its columns while loading, shows entity icons and
     * routes row activation through openItems. It reaches the outer field through owner for every
     * column position and attribute ID, and bEvent records whether a row edit is under way.
     */
    public static class ValuesGrid extends AppGridView {

        protected void preLoadAutoFormat( ) {
            // Column work runs only once the handle exists, because the column objects are read
            // from the live grid.
            super.preLoadAutoFormat();
            if ( getCreated() ){

                _JSColumn oColumn;

                // make the column with the entity displays as image
                oColumn = getColumns().ItemByPosition(owner.getPositionShowAttribute());
                // The show-attribute column must exist; without it the method returns and the
                // other columns stay as loaded.
                if ( oColumn != null ){
                    // With pictures on, the column type is set to 2 and the column fetches its own
                    // icons through onFetchIcon; with pictures off it is set to 0.
                    oColumn.setColumnType( ViewUtils.getShowPicturesInViews() ? 2 : 0 );
                    // set to fetch the icon itself
                    if ( ViewUtils.getShowPicturesInViews() ){
                        oColumn.setFetchIcon( true );
                    }
                } else {
                    return;
                }

                // Nine bookkeeping columns are looked up by position; any that the grid lacks
                // comes back null and is skipped when hiding.
                _JSColumn oColumnID = getColumns().ItemByPosition( owner.getPositionObjectID() );
                _JSColumn oColumnAttrModel = getColumns().ItemByPosition( owner.getPositionAttribute() );
                _JSColumn oColumnAttrAggr = getColumns().ItemByPosition( owner.getPositionAttributeAggr() );
                _JSColumn oColumnValueTemplate = getColumns().ItemByPosition ( owner.getPositionTemplateValue() );
                _JSColumn oColumnValue = getColumns().ItemByPosition ( owner.getPositionValue() );
                _JSColumn oColumnValueCurrentPerson = getColumns().ItemByPosition ( owner.getPositionValueCurrentPerson() );
                _JSColumn oColumnRequired = getColumns().ItemByPosition( owner.getPositionRequired() );
                _JSColumn oColumnEmpty = getColumns().ItemByPosition( owner.getPositionMakeEmpty() );
                _JSColumn oColumnUseRelativeDate = getColumns().ItemByPosition( owner.getPositionUseRelativeDate() );

                // hide all unused columns
                _JSColumn[] aColumns = {
                    oColumnID,
                    oColumnAttrModel,
                    oColumnAttrAggr,
                    oColumnValueTemplate,
                    oColumnValue,
                    oColumnValueCurrentPerson,
                    oColumnRequired,
                    oColumnEmpty,
                    oColumnUseRelativeDate };
                // Null entries are skipped, so a subclass may map some of these getters to
                // positions the grid does not have.
                for ( int i = 0 ; i < aColumns.length ; i++ ) {
                    if ( aColumns[ i ] != null ) {
                        aColumns[ i ].setVisible(false);
                    }
                }

                // if there are more than 2 columns visible show column headers
                _JSColumns oColumns = getColumns();
                // Grid positions run from 1 to the column count, so the loop counts visible
                // columns by position.
                short iColCnt = oColumns.getCount();
                int    iColumnsVisible = 0;
                for ( short s = 1 ; s <= iColCnt ; s++ ){
                    _JSColumn oColumn2check = oColumns.ItemByPosition(s);
                    if (oColumn2check != null && oColumn2check.getVisible() ){
                        iColumnsVisible ++;
                    }
                }
                // Headers appear only with three or more visible columns; for example, 12 columns
                // with the 9 bookkeeping ones hidden leaves 3 visible, so headers are shown, while
                // 11 leaves 2 and they stay off.
                if ( iColumnsVisible > 2 ){
                    setColumnHeaders(true);
                }


                // set the column format for the required fields
                _JSColumn oColumn_REQUIRED = getColumns().ItemByPosition( owner.getPositionRequired() );
                _JSFmtConditions oFmtCond = getFmtConditions();
                // Old conditions are cleared first, so reloading the grid does not pile up
                // duplicate conditions.
                oFmtCond.Clear();

                // required condition
                com.hp.ifc.ui.grid._JSFmtCondition oFmtCond_REQUIRED;
                // The first form applies only when the required ID equals this fixed value and the
                // form is a data window whose entity state is non-zero; it adds a condition with
                // operator code 2 against 0.0, and every other case adds operator code 0 against
                // TRUE.
                if (  owner.getAttrIDRequired().longValue() == 281478896287745L &&
                ( getForm() instanceof IAppDataWindow ) &&
                ( ( (IAppDataWindow)getForm() ).getEntity().getEntityState() != 0 ) ){
                    oFmtCond_REQUIRED =
                        oFmtCond.Add(
                            owner.getPositionRequired(),
                            2,
                            new Variant(new Double(0.0)),
                            ViewUtils.toVariant( oColumn_REQUIRED, null ),
                            "key0");
                } else {
                    oFmtCond_REQUIRED =
                        oFmtCond.Add(
                            owner.getPositionRequired(),
                            0,
                            new Variant(Boolean.TRUE),
                            ViewUtils.toVariant( oColumn_REQUIRED, null ),
                            "key0");
                }

                _JSFormatStyle oStyle;
                // Both branches give the same style object under key "key0", so one block styles
                // the required rows.
                oStyle = oFmtCond_REQUIRED.getFormatStyle();

                AppResourceManager userResources = AppUIManager.getUserResources();
                // The required-row style copies bold, charset, italic, name, strikeout and
                // underline from the shared required-field font.
                AppFont oRequiredFont = AppUIManager.getRequiredFieldFont();
                oStyle.setFontBold( oRequiredFont.getBold() );
                oStyle.setFontCharset( (short)oRequiredFont.getCharacterSet() );
                oStyle.setFontItalic( oRequiredFont.getItalic() );
                oStyle.setFontName( oRequiredFont.getName() );
                oStyle.setFontStrikeThru( oRequiredFont.getStrikeout() );
                oStyle.setFontUnderline( oRequiredFont.getUnderline() );
                // The text color comes from the user resource "RequiredField.Color", falling back
                // to the control-text system color when it is not set.
                oStyle.setForeColor( (Integer) userResources.getProperty("RequiredField.Color", new Integer( Color.CONTROLTEXT.getValue()) ) );

                // not required condition, reset font to default
                oFmtCond_REQUIRED =
                    oFmtCond.Add(
                        owner.getPositionRequired(),
                        0,
                        new Variant(0),
                        ViewUtils.toVariant( oColumn_REQUIRED, null ),
                        "key1");

                oStyle = oFmtCond_REQUIRED.getFormatStyle();
                oStyle.setFontCharset ( (short) Font.DEFAULT_GUI.getCharacterSet ( ) );
            } else {
                // Before the handle exists nothing is formatted; the grid can be formatted again
                // once it is created.
                return;
            }
        }
        public void entitySetEvent( com.hp.ifc.wf.IAppEntitySet es , int code , Object eArgs ) {
            // Entity-set events with codes 1, 2 and 64 are dropped here; all other codes go on to
            // the grid's normal handling.
            if ( code != 1 &&
            code != 2 &&
            code != 64 ){
                // process internal events
                super.entitySetEvent( es , code , eArgs );
            }
        }

        /**
         * Closing handler attached to the binary-data window; it is kept in a field so
         * closeDataWindow can remove the same instance.
         */
        private CancelEventHandler ehCloseDataWindow ;
        /**
         * Set true while openItems is handling a row and cleared when a dialog finishes, on error,
         * or when the data window closes.
         */
        private boolean bEvent ;

        final AppAttributeValuesField owner;

        public ValuesGrid(AppAttributeValuesField owner ) {
            this.owner = owner ;
            // The handler is bound by name to the private closeDataWindow method of this grid.
            ehCloseDataWindow = new CancelEventHandler(this,"closeDataWindow");
            bEvent = false ; // control a double click
            // The grid shows no context menu and ignores the Delete key, so rows cannot be removed
            // from this grid by keyboard.
            setShowContextMenu(false);
            setDeleteOnKeyDelete(false);
        }

        protected void onCreateHandle( Event evtArgs ) {
            super.onCreateHandle( evtArgs );

            // Grid lines are set to -1 and headers start off; preLoadAutoFormat turns headers on
            // once more than two columns are visible.
            setGridLines ( -1 );

            setColumnHeaders( false );

            // The icon handler is attached only when pictures are on, matching the fetch-icon flag
            // set on the show-attribute column.
            if ( ViewUtils.getShowPicturesInViews() ){
                addOnFetchIcon( new FetchIconHandler( this, "onFetchIcon" ) );
            }

            // fill grid
            moveFirst();
        }


        /** called on doubleclick or <ENTER> */
        public void openItems( int contextID ) {

            try {


                // bEvent is set before any early return, so it is already true by the time a
                // dialog opens.
                bEvent = true;
                // A read-only grid opens no dialog at all.
                if ( getReadOnly () ) {
                    return;
                }

                // With no row selected there is nothing to edit.
                AppOID nObjID = getSelectedID();
                if ( nObjID == null ){
                    return;
                }


                // Opens the selected row's entity from the grid's set; every dialog branch below
                // writes back into this same entity.
                IAppEntity lM = getEntitySet().open( nObjID );

                // The stored value is a string, and each dialog turns it into a typed value
                // through the attribute info.
                String oValueOld = (String)lM.getValue( owner.getAttrIDValue() );

                String oValueModelCurrentPerson = (String)lM.getValue( owner.getAttrIDValueCurrentPerson() );

                //open a dialog...
                AppAttributeInfo oAiOld = AppObjectModel.getAttributeInfo( lM.getSubOID( owner.getAttrIDAttribute() ) );
                // Permission is checked against the aggregated attribute when the row has one,
                // otherwise against the plain attribute.
                AppEntityInfo oEI = owner.getEntityInfoAuthorization();
                AppAttributeInfo oAiAuth = oAiOld;
                AppAttributeInfo oAiNew = AppObjectModel.getAttributeInfo( lM.getSubOID( owner.getAggrAttrIDAttribute() ));
                if ( oAiNew != null ){
                    oAiAuth = oAiNew;
                }

                // This flag only enables or disables the dialog inputs; the dialog still opens
                // when modification is denied, except on the binary path, which opens nothing.
                boolean bSecurityFieldModifyAllowed = AppUIManager.getSession().getRoleInfo().modifyAllowed( oEI , oAiAuth );

                // --------- test for custom selected fields ------------------------------

                if ( oAiAuth != null && oAiAuth.isCustomField() ){
                    // Custom fields are shown unless the parent's category rule turns them off;
                    // any error in the lookup leaves bShow true.
                    boolean bShow = true;

                    // the parent entity decides by its category which attributes are enabled
                    try {
                        // The rule applies only when the set's parent is an Entity whose entity
                        // info has this fixed ID.
                        if ( getEntitySet().getParent() instanceof Entity &&
                        getEntitySet().getParent().getEntityInfo() != null &&
                        getEntitySet().getParent().getEntityInfo().getID().equals( 1135280134L )
                        ){
                            Object value;

                            // Reads an entity-valued attribute of the parent and, when it is set,
                            // reads the category value from it.
                            value = getEntitySet().getParent().getValue ( 1135280139L );

                            if ( value != null ){

                                Object categoryValue = ((AppEntity)value).getValue ( 801767462L );

                                //selected attributes
                                bShow = WFAttributesPerCategory.isEnabled ( oAiAuth.getID() , categoryValue );
                            }
                        }
                    } catch ( Throwable tx ){
                        // do nothing
                    }

                    if ( !bShow ) {
                        // The thrown message is caught by the outer catch and shown in an error
                        // box, so no dialog opens.
                        throw AppMsg.create( 281478313017421L );
                    }
                }

                // --------------------------------------------------------------------------


                if ( oAiOld.getSystemType() == 372965378L ){
                    // Binary attributes open a data window for the value entity, but only when
                    // modifying is allowed.
                    if ( bSecurityFieldModifyAllowed ) {
                        IAppDataWindow oFormBinaryData = AppUIManager.createDataWindow( AppObjectModel.getEntityInfo( new AppOID( owner.getEntIDValues() ) ) );
                        // The window transfers only changed data on save, and its closing handler
                        // later resets bEvent.
                        oFormBinaryData.setOnlyTransferChangesWhenSave(true);
                        oFormBinaryData.open( this , getReadOnly () );
                        ((IAppWindow)oFormBinaryData).addOnClosing( ehCloseDataWindow );
                    }

                } else if (
                oAiOld.getEntityToInfo() != null &&
                oAiOld.getEntityToInfo().isMaster() &&
                owner.getAttrIDTemplateValue() != null ){

                    //  a valueOrTemplate-dialog needed for the attribute
                    if (oAiOld.getEntityToInfo().getName().equals("Person")) {
                        // Attributes that point to a master entity named "Person" get the
                        // three-way dialog; every other master entity gets the value-or-template
                        // dialog at the else branch.
                        AppOID oTemplate = lM.getSubOID( owner.getAttrIDTemplateValue().longValue() );
                        ValueOrTemplateOrCurrentPersonForm oForm = new
                        ValueOrTemplateOrCurrentPersonForm( oAiOld , bSecurityFieldModifyAllowed);
                        oForm.setValue( oValueOld );
                        oForm.setTemplate( oTemplate );
                        oForm.setValueCurrentPerson( oValueModelCurrentPerson );
                        // A dialog result of 1 counts as OK; on any other result nothing is
                        // written back, but the dialog is still disposed.
                        boolean bRet = ((Form)oForm).showDialog( getForm() ) == 1;
                        if ( bRet ){
                            // The value, template and current-person flag are written together in
                            // one edit and then transferred; each getter returns null for the
                            // choices the user did not pick.
                            lM.beginEdit();
                            lM.setValue( owner.getAttrIDValue(), oForm.getValue() );
                            lM.setValue( owner.getAttrIDTemplateValue(), oForm.getTemplate() );
                            lM.setValue( owner.getAttrIDValueCurrentPerson(), oForm.getValueCurrentPerson() );
                            lM.transferChanges();
                        }
                        ((AppAbstractForm)oForm).dispose();
                        oForm = null;
                        bEvent = false ;

                    } else {
                        // Same flow as the Person branch without the current-person attribute.
                        AppOID oTemplate = lM.getSubOID( owner.getAttrIDTemplateValue().longValue() );
                        ValueOrTemplateForm oForm = new ValueOrTemplateForm( oAiOld , bSecurityFieldModifyAllowed);
                        oForm.setValue( oValueOld );
                        oForm.setTemplate( oTemplate );
                        boolean bRet = ((Form)oForm).showDialog( getForm() ) == 1;
                        if ( bRet ){
                            lM.beginEdit();
                            lM.setValue( owner.getAttrIDValue(), oForm.getValue() );
                            lM.setValue( owner.getAttrIDTemplateValue(), oForm.getTemplate() );
                            lM.transferChanges();
                        }
                        ((AppAbstractForm)oForm).dispose();
                        oForm = null;
                        bEvent = false ;
                    }
                } else if ( owner.getAttrIDMakeEmpty() != null && owner.getAttrIDRequired() != null ){
                    // able to make empty  and/or cannot make empty

                    boolean bRelativeDate = ( owner.getAttrIDUseRelativeDate() != null ) &&
                    oAiOld.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate;

                    // The make-empty and required flags are read as booleans and passed to the
                    // dialog, with the required flag going in as bMandatory and the make-empty
                    // flag as bMakeEmpty.
                    boolean bMandatoryOld = lM.getValueAsBoolean( owner.getAttrIDMakeEmpty( ).longValue() );

                    boolean bRequiredOld = lM.getValueAsBoolean( owner.getAttrIDRequired( ).longValue() );

                    // Reads the stored relative-date flag only when the subclass supplies that
                    // attribute.
                    boolean bRelativeDateOld = ( owner.getAttrIDUseRelativeDate() != null ) &&
                    lM.getValueAsBoolean ( owner.getAttrIDUseRelativeDate().longValue() );

                    ValueOrEmptyDialog dialog;
                    dialog = new ValueOrEmptyDialog( owner, lM,  bRequiredOld, bMandatoryOld,
                    oAiOld, bRelativeDate, bRelativeDateOld, bSecurityFieldModifyAllowed );
                    // When the row is already marked make-empty, the stored value is not loaded
                    // into the dialog.
                    if ( !bMandatoryOld ){
                        dialog.setValue( oValueOld );
                    }

                    boolean bRet = dialog.showDialog( getForm() ) == 1;

                    if ( bRet ){

                        lM.beginEdit();

                        // getValue returns null when make-empty is chosen, so the value attribute
                        // is cleared and the make-empty flag below records the choice.
                        lM.setValue( owner.getAttrIDValue( ) , dialog.getValue() );

                        lM.setValue( owner.getAttrIDMakeEmpty(), new Boolean( dialog.getMakeEmpty() ) );

                        // Without a relative-date attribute only the value and make-empty flag are
                        // written.
                        if ( owner.getAttrIDUseRelativeDate() != null ){
                            lM.setValue( owner.getAttrIDUseRelativeDate(), new Boolean( dialog.getUseRelativeDate() ) );
                        }

                        lM.transferChanges();

                    }
                    dialog.dispose();
                    dialog = null;
                    bEvent = false ;
                } else {
                    //standard case
                    StandardValueForm oForm = new StandardValueForm( owner, oAiOld, bSecurityFieldModifyAllowed );
                    // The standard dialog receives the string value and returns the edited value
                    // as a string.
                    oForm.setValue( oValueOld );
                    boolean bRet = oForm.showDialog( getForm() ) == 1;
                    if ( bRet ){
                        lM.beginEdit();
                        lM.setValue( owner.getAttrIDValue( ) , oForm.getValue() );
                        lM.transferChanges();
                    }
                    bEvent = false ;
                    oForm.dispose();
                    oForm = null;
                }
                // Resets the grid font to the default GUI font after any branch finishes without
                // an exception.
                setFont(Font.DEFAULT_GUI);
            } catch( Throwable tx ){
                // Any failure in a branch, including the custom-field message, ends up in one
                // error box and clears bEvent.
                AppUIManager.showErrorBox( tx );
                bEvent = false ;
            }
        }


        protected void onFetchIcon( Object eArgs, FetchIconEvent evArgs ){
            // Recordset fields are zero-based while grid positions start at 1, so position 3 reads
            // field 2; that field holds the row's attribute OID as a long.
            com.ms.wfc.data.Field oField = (((Recordset) super.oAdoRs).getField(owner.getPositionAttribute()-1));
            if (oField != null ) {
                ((Recordset) super.oAdoRs).setBookmark(evArgs.RowBookmark);

                AppAttributeInfo ai = AppObjectModel.getAttributeInfo( new AppOID( oField.getLong() ) );

                // Only attributes that point to another entity get an icon, taken from that
                // entity's icon name and added to the grid's image list.
                if ( ai != null && ai.getEntityToInfo() != null ){
                    // get GridImages
                    short iIconIdx = addGridImage( ai.getEntityToInfo().getIconName() );
                    // set icon index
                    evArgs.IconIndex.setValue( iIconIdx );
                }

            }
        }

        private void closeDataWindow( Object sender, CancelEvent e ){
            if ( sender instanceof IAppDataWindow ){
                ((IAppDataWindow)sender).removeOnClosing( ehCloseDataWindow );
                bEvent = false ;
            }
        }

        protected void postLoadAutoFormat() {
            // After loading, the sort is reset to one key on the visible attribute column.
            super.postLoadAutoFormat();

            // sort by the shown attribute column only
            getSortKeys().Clear();
            getSortKeys().Add(owner.getPositionShowAttribute(),
            1, (short)0x1);
        }
    }

    /**
     * Dialog for make-empty and required attributes: three radio choices pick between clearing the
     * value, a typed value, and a relative-date number. The caller builds it, may call setValue,
     * shows it, then reads getValue, getMakeEmpty and getUseRelativeDate.
     */
    private static class ValueOrEmptyDialog extends AppDialog{
        /**
         * Typed editor for the standard choice, built by AppUIManager for the attribute.
         */
        private final IAppDataField dAttribute;
        /**
         * Integer editor for the relative-date choice; it is built in every case and only shown
         * when relative dates apply.
         */
        private final AppNumberField  relativedateAttribute;

        private final AppAttributeInfo   attributeInfo;

        private final RadioButton rbMakeEmpty = AppUIManager.createRadioButton( 281478934495233L );
        private final RadioButton rbStandard = AppUIManager.createRadioButton( 2784100355L );
        private final RadioButton rbUseRelativeDate = AppUIManager.createRadioButton( 281478508838919L );

        /**
         * One handler is shared by all three radio buttons and re-enables the editors whenever a
         * choice changes.
         */
        private final EventHandler eh = new EventHandler(this,"valueTypeChanged");

        final AppAttributeValuesField owner;
        /**
         * Class objects loaded by name on first use and cached in statics for all instances of
         * this dialog.
         */
        private static Class appBooleanFieldClass;
        private static Class appIntegerClass;

        public boolean getMakeEmpty(){
            return rbMakeEmpty.getChecked();
        }

        public void setValue( Object value ){
            if ( value != null ) {
                // The make-empty marker value checks the make-empty radio and loads nothing into
                // the editors.
                if ( value.equals( AppEntity.makeAttributeEmpty ) ){
                    rbMakeEmpty.setChecked( true );
                }else{
                    // Decided by the radio state set in the constructor; a relative-date value
                    // goes into the number field without conversion, any other value is converted
                    // through the attribute info.
                    if ( rbUseRelativeDate.getChecked() ){
                        relativedateAttribute.setValue( value );
                    } else {
                        dAttribute.setValue( attributeInfo.toObject( AppUIManager.getSession(), value ));
                    }
                }
            }
        }

        public String getValue(){
            // Make-empty returns null; the standard and relative-date choices return their editor
            // value as a string.
            if ( rbStandard.getChecked() ) {
                return attributeInfo.toString( dAttribute.getValue( ) );
            } else if ( rbUseRelativeDate.getChecked() ) {
                return attributeInfo.toString( relativedateAttribute.getValue( ) );
            } else {
                return null;
            }
        }

        protected void onClosing( CancelEvent ev ){
            try {
                // The dialog stays open when the typed editor does not validate; if validation
                // throws, the error is shown and the cancel flag stays as it was.
                ev.cancel = !dAttribute.validate();
            } catch ( Throwable tx ){
                AppUIManager.showErrorBox( tx );
            }
            super.onClosing( ev );
        }

        public ValueOrEmptyDialog( AppAttributeValuesField owner, IAppEntity loaded, boolean bMandatory, boolean bMakeEmpty, AppAttributeInfo ai, boolean bUseRelativeDate, boolean bRelativeDate, boolean bEnabled ){
            super();

            this.owner = owner;
            
            this.attributeInfo = ai;

            // The title is the attribute caption with its ampersand removed.
            setText( AppUtilities.toCaptionWithoutAmpersand( ai.toString() ) );
            setBorderStyle( 4 );
            setIcon( AppUIManager.getIcon( loaded.getEntityInfo().getIconName( ) ,0 , true) );
            setHelpContextID( 39 );

            int bottom;
            // Starts at 350 by 200; the height is then rebuilt from the running bottom value,
            // which begins at 150.
            setHeight(200);
            setWidth(350);
            bottom = 150;

            rbMakeEmpty.setLocation ( 10 , 10 );
            rbMakeEmpty.addOnCheckedChanged( eh );
            add( rbMakeEmpty );

            rbStandard.setLocation ( 10 , 50 );
            rbStandard.addOnCheckedChanged( eh );
            // The radio has a blank one-space text and a width of 15, so only the button shows and
            // the editor beside it acts as its label.
            rbStandard.setWidth( 15 );
            rbStandard.setText(" ");
            add( rbStandard );

            Class oEditfieldClass=null;
            // Boolean attributes force the boolean field class; for other types a null class lets
            // createDataField pick the editor.
            if( ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean ){
                // Boolean attributes use the boolean field class. It is loaded
                // once and cached in a static.
                oEditfieldClass = appBooleanFieldClass != null ? appBooleanFieldClass : ( appBooleanFieldClass = loadClass( "com.hp.ifc.ui.fld.AppBooleanField"));
            }
            Control oEdit = AppUIManager.createDataField( ai, null, oEditfieldClass);
            dAttribute = (IAppDataField) oEdit;
            // The editor starts empty and not required; a value is loaded only through setValue.
            dAttribute.setValue( null );
            dAttribute.setRequired( false );
            // The editor sits 18 pixels right of its radio on the same top line and is 40 pixels
            // narrower than the dialog.
            oEdit.setLocation( rbStandard.getLocation().x+18, rbStandard.getTop() );
            oEdit.setWidth( getWidth() - 40 );
            add( oEdit );
            // For example, an editor 21 high makes bottom 171.
            bottom += oEdit.getHeight();

            rbUseRelativeDate.setLocation ( 10 , 90 );
            rbUseRelativeDate.addOnCheckedChanged( eh );
            rbUseRelativeDate.setWidth( 15 );
            rbUseRelativeDate.setText(" ");
            rbUseRelativeDate.setVisible ( bUseRelativeDate );
            add( rbUseRelativeDate );

            relativedateAttribute = new AppNumberField( );
            // The relative-date editor takes whole numbers through the AppInteger data type.
            relativedateAttribute.setDataType( AppDataTypes.get( appIntegerClass != null ? appIntegerClass : ( appIntegerClass = loadClass("com.hp.ifc.types.AppInteger")) ) );

            relativedateAttribute.setSuffixText ( 171013L );

            relativedateAttribute.setLocation ( rbUseRelativeDate.getLocation().x + 18 , rbUseRelativeDate.getTop() );
            relativedateAttribute.setWidth ( getWidth() - 40 );

            // The relative-date label is the editor's label plus a parenthesised dictionary text.
            StringBuffer sLabelPost = new StringBuffer( oEdit.getText() );
            sLabelPost.append(" (");
            sLabelPost.append( AppUIManager.getLabelText( 151911L ) );
            sLabelPost.append(")");

            String sText = sLabelPost.toString();
            relativedateAttribute.setText ( sText );

            // The label is sized to fit its text plus 25 pixels, and the label width before and
            // after is kept to widen the dialog by the change.
            Point labelsize = AppUIManager.getTextSize( sText, relativedateAttribute.getFont(), relativedateAttribute.getWidth() );
            labelsize.x += 25;

            int oldLabelWidth = relativedateAttribute.getLabel().getWidth();

            relativedateAttribute.setLabelSize ( labelsize );

            int newLabelWidth = relativedateAttribute.getLabel().getWidth();

            relativedateAttribute.setVisible ( bUseRelativeDate );

            relativedateAttribute.setEnabled ( bEnabled );

            add( relativedateAttribute);

            // With relative dates the height grows by that field, the typed editor gets the same
            // label size so the two line up, and the dialog widens by the label change; for
            // example, a label going from 100 to 160 adds 60 pixels.
            if ( bUseRelativeDate ){
                bottom += relativedateAttribute.getHeight();

                dAttribute.setLabelSize( labelsize );
                setWidth( getWidth() + ( newLabelWidth - oldLabelWidth ) );
            }

            setHeight( bottom );

            addOnActivate( new EventHandler(this,"activateForm") );

            // set make empty
            boolean bSetMakeEmpty = ( bMakeEmpty && !bMandatory );
            // Make-empty is preselected only when the stored flag is set and the row is not
            // required; relative date is preselected only when not make-empty, when offered and
            // when stored; otherwise standard is preselected.
            boolean bSetUseRelativeDate = ( !bSetMakeEmpty && bUseRelativeDate && bRelativeDate );
            // For example, make-empty stored true and required false checks only make-empty;
            // make-empty false with relative date offered and stored checks only the relative-date
            // radio.
            rbMakeEmpty.setChecked( bSetMakeEmpty );
            rbUseRelativeDate.setChecked( !bSetMakeEmpty && bSetUseRelativeDate );
            rbStandard.setChecked( !bSetMakeEmpty && !bSetUseRelativeDate );

            // Denied permission disables all three radios and the typed editor.
            rbMakeEmpty.setEnabled( bEnabled );
            rbStandard.setEnabled( bEnabled );
            rbUseRelativeDate.setEnabled( bEnabled );
            oEdit.setEnabled ( bEnabled );

            // With permission, make-empty is disabled for required rows, and standard and
            // relative-date are disabled too when relative dates are not offered, so a required
            // non-date row stays on standard.
            if ( bEnabled ){
                rbMakeEmpty.setEnabled( !bMandatory );
                if ( !bUseRelativeDate ){
                    rbStandard.setEnabled( !bMandatory );
                    rbUseRelativeDate.setEnabled( !bMandatory );
                }
            }

        }

        private void valueTypeChanged( Object sender, Event ev ){
            // Each editor is enabled only while its own radio is checked, so make-empty disables
            // both.
            dAttribute.setEnabled( rbStandard.getChecked() );
            relativedateAttribute.setEnabled( rbUseRelativeDate.getChecked() );
        }

        private void activateForm( Object sender, Event ev ){
            // Focus goes to the typed editor each time the dialog is activated.
            dAttribute.focusToDelegate();
        }

        private static Class loadClass(String signature) {
            try {
                // A missing class becomes a NoClassDefFoundError, which is unchecked, so callers
                // do not declare it.
                return Class.forName(signature);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        public boolean getUseRelativeDate(){
            // Read by openItems after OK to store the relative-date flag.
            return rbUseRelativeDate.getChecked();
        }
    }

    /**
     * Single-editor dialog for the common case: dates are edited as an integer, booleans with the
     * boolean field class, and other types with the default editor for the attribute.
     */
    private static class StandardValueForm extends AppDialog{
        private final IAppDataField dAttribute;

        private final AppAttributeInfo ai;

        final AppAttributeValuesField owner;
        /**
         * Class cache separate from ValueOrEmptyDialog's, filled on first use.
         */
        private static Class appIntegerClass;
        private static Class appBooleanFieldClass;
        public void setValue( String value ){
            // Date values are edited as plain numbers, so the string is passed through
            // without conversion.
            if ( ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ){
                dAttribute.setValue( value );
            } else {
                // Non-date strings are turned into typed values through the attribute info before
                // loading.
                dAttribute.setValue( ai.toObject( AppUIManager.getSession(), value ));
            }
        }

        public String getValue(){
            // The result is always turned back into a string through the attribute info, even for
            // dates.
            return ai.toString( dAttribute.getValue( ) );
        }

        protected void onClosing( CancelEvent ev ){
            try {
                // Closing is cancelled while the editor does not validate.
                ev.cancel = !dAttribute.validate();
            } catch ( Throwable tx ){
                AppUIManager.showErrorBox( tx );
            }
            super.onClosing( ev );
        }

        public StandardValueForm( AppAttributeValuesField owner, AppAttributeInfo ai , boolean bEnabled ){
            super();
            
            this.owner = owner;

            this.ai = ai;

            setText( AppUtilities.toCaptionWithoutAmpersand( ai.toString() ) );
            setBorderStyle( 4 );
            setIcon( AppUIManager.getIcon( "Template" , 0, true ) );
            // The help topic comes from the value entity's form topic, found through the owner's
            // entity ID.
            setHelpContextID( AppHelpManager.getContextID( AppObjectModel.getEntityInfo( new AppOID( owner.getEntIDValues() ) ).getFormsContextTopicString() ) );
            setWidth( 400 );

            Control oEdit = null;
            Class oEditfieldClass = null;

            if ( ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ){
                // A date gets an integer number field with a suffix text and the attribute text as
                // its label.
                oEdit = new AppNumberField();
                ((IAppDataField)oEdit).setDataType( AppDataTypes.get( appIntegerClass != null ? appIntegerClass : ( appIntegerClass = loadClass("com.hp.ifc.types.AppInteger")) ) );
                ((AppNumberField)oEdit).setSuffixText( 171013L );
                oEdit.setText( ai.getText() );
            } else if ( ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean ){
                oEditfieldClass = appBooleanFieldClass != null ? appBooleanFieldClass : ( appBooleanFieldClass = loadClass("com.hp.ifc.ui.fld.AppBooleanField"));
                oEdit = AppUIManager.createDataField( ai, null, oEditfieldClass );
            } else {
                oEdit = AppUIManager.createDataField( ai, null );
            }

            // limit the text length of the value field
            if ( oEdit instanceof IAppTextField ){
                // Text editors allowing more than 3985 characters are capped at 3985; a limit of
                // 4000 becomes 3985 and 255 stays 255.
                if (((IAppTextField)oEdit).getMaxLength() > 3985 ) {
                    ((IAppTextField)oEdit).setMaxLength( 3985 );
                }
            }
            
            // The editor is placed at y = 4 and the dialog height is 8 + editor height + 62; an
            // editor 21 high gives 91.
            int bottom = 8;

            oEdit.setLocation( 4 , bottom-4 );
            oEdit.setWidth( getWidth() - 16 );
            bottom += oEdit.getHeight() + 62;
            setHeight( bottom );

            dAttribute = (IAppDataField)oEdit;

            // correct text - the text of the value needs special description
            if ( ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ) {
                // For a date the label is extended with a parenthesised dictionary text,
                // matching the relative-date label in ValueOrEmptyDialog.
                oEdit.setText ( oEdit.getText().substring( 0 , oEdit.getText().length() ) + " (" + AppDictionary.getInstance().getLabelText ( 151911L ) + ")" );
            }

            // Denied permission only disables the editor; the dialog still opens and the value is
            // still written back on OK.
            oEdit.setEnabled ( bEnabled );
            add( oEdit );

            addOnActivate( new EventHandler(this,"activateForm") );

        }

        private void activateForm( Object sender, Event ev ){
            dAttribute.focusToDelegate();
        }

        private static Class loadClass(String signature) {
            try {
                return Class.forName(signature);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }

    /**
     * Dialog for master-entity attributes other than Person: the user enters a value or picks a
     * template entity, and getValue or getTemplate returns null for the choice not taken.
     */
    private static class ValueOrTemplateForm extends AppDialog {
        private final IAppDataField dAttribute;

        private final AppAttributeInfo   ai;

        private final RadioButton rbStandard = AppUIManager.createRadioButton( 2784100355L );
        private final RadioButton rbTemplate = AppUIManager.createRadioButton( 281478781534209L );

        private final EventHandler eh = new EventHandler(this,"valueTypeChanged");

        /**
         * Template picker restricted to the entity type the attribute points to.
         */
        private final AppChooseTemplateField cbTemplate;

        public void setValue( String value ){
            try {
                // Conversion errors are shown in an error box and leave the editor empty.
                dAttribute.setValue( ai.toObject( AppUIManager.getSession(), value ));
            } catch( Throwable tx ){
                AppUIManager.showErrorBox( tx );
            }
        }

        public String getValue(){
            // A value is returned only for the standard choice, so picking a template clears the
            // stored value.
            if ( rbStandard.getChecked() ) {
                return ai.toString( dAttribute.getValue( ) );
            } else {
                return null;
            }
        }

        public ValueOrTemplateForm( AppAttributeInfo ai , boolean bEnabled ){
            super();

            this.cbTemplate = new AppChooseTemplateField();

            this.ai = ai;

            setText( AppUtilities.toCaptionWithoutAmpersand( ai.toString() ) );
            setBorderStyle( 4 );
            setIcon( AppUIManager.getIcon( "Template" , 0, true ) );
            // The first setHeight is replaced by the fixed 350 by 200 set just below.
            setHelpContextID( 40 );

            Control oEdit = AppUIManager.createDataField( ai, null );

            setHeight( oEdit.getHeight() + 70 );

            dAttribute = (IAppDataField)oEdit;

            setHeight(200);
            setWidth(350);

            rbStandard.setLocation ( 10 , 10 );
            rbStandard.addOnCheckedChanged( eh );
            // Standard starts checked; setTemplate checks the template radio afterwards when a
            // template is stored.
            rbStandard.setChecked ( true );
            add( rbStandard );

            // The editor sits under the standard radio and the template radio and picker follow
            // below it, each offset by 5 pixels.
            oEdit.setLocation( rbStandard.getLocation().x + 10 , rbStandard.getBottom() + 5 );
            oEdit.setWidth( getWidth() - 40 );
            oEdit.setEnabled ( bEnabled );
            add( oEdit );

            rbTemplate.setLocation ( 10 , oEdit.getBottom() +5 );
            rbTemplate.addOnCheckedChanged( eh );
            // Unlike the other dialog, the standard radio is not disabled here when permission is
            // denied; the editor, template radio and picker are.
            rbTemplate.setEnabled ( bEnabled );
            add( rbTemplate );

            cbTemplate.setEntityInfo( ai.getEntityToInfo() );
            cbTemplate.setLocation( rbStandard.getLocation().x + 10 , rbTemplate.getBottom() + 5 );
            cbTemplate.setWidth( oEdit.getWidth() );
            cbTemplate.setEnabled ( bEnabled );

            add( cbTemplate );

            addOnActivate( new EventHandler(this,"activateForm") );
        }

        private void valueTypeChanged( Object sender, Event ev ){
            // The picker is enabled whenever standard is not checked, and the editor only while it
            // is.
            cbTemplate.setEnabled ( !rbStandard.getChecked() );
            dAttribute.setEnabled( rbStandard.getChecked() );
        }

        private void activateForm( Object sender, Event ev ){
            dAttribute.focusToDelegate();
        }

        public void setTemplate( AppOID nTemplateId ){
            // A null template leaves the template radio unchecked, so the standard choice stays
            // selected.
            rbTemplate.setChecked( nTemplateId != null );
            cbTemplate.setValue( nTemplateId );
        }

        public AppOID getTemplate(){
            // Keyed on the standard radio: no template is returned while standard is checked.
            if ( rbStandard.getChecked() ) {
                return null;
            } else {
                return cbTemplate.getValueAsOID();
            }
        }
    }

    /**
     * Dialog for attributes pointing to the Person entity: a typed value, a template, or the
     * current-person flag; each getter returns null unless its own choice is checked.
     */
    private static class ValueOrTemplateOrCurrentPersonForm extends AppDialog {

        private final IAppDataField dAttribute;

        private final AppAttributeInfo   ai;

        private final RadioButton rbStandard = AppUIManager.createRadioButton( 2784100355L );

        private final RadioButton rbTemplate = AppUIManager.createRadioButton( 281478781534209L );

        private final RadioButton rbCurrentPerson = AppUIManager.createRadioButton( 161270L );

        private final EventHandler eh = new EventHandler(this,"valueTypeChanged");

        private final AppChooseTemplateField cbTemplate;
        /**
         * Stored as the string "true" when chosen and null otherwise, so the attribute is cleared
         * when another choice is made.
         */
        public String getValueCurrentPerson( ) {
            if ( !rbCurrentPerson.getChecked())
                return null;
                else return "true";
        }

        public void setValue( String value ){
            try {
                // Conversion errors are shown in an error box and leave the editor empty.
                dAttribute.setValue( ai.toObject( AppUIManager.getSession(), value ));
            } catch( Throwable tx ){
                AppUIManager.showErrorBox( tx );
            }
        }

        public String getValue(){
            // Only the standard choice yields a value.
            if ( rbStandard.getChecked() ) {
                return ai.toString( dAttribute.getValue( ) );
            } else {
                return null;
            }
        }

        public ValueOrTemplateOrCurrentPersonForm( AppAttributeInfo ai , boolean bEnabled ){
            super();

            this.cbTemplate = new AppChooseTemplateField();

            this.ai = ai;

            setText( AppUtilities.toCaptionWithoutAmpersand( ai.toString() ) );
            setBorderStyle( 4 );
            setIcon( AppUIManager.getIcon( "Template" , 0 , true) );
            setHelpContextID( 40 );

            Control oEdit = AppUIManager.createDataField( ai, null );

            setHeight( oEdit.getHeight() + 70 );

            dAttribute = (IAppDataField)oEdit;

            // Taller than ValueOrTemplateForm, at 250, to fit the third radio.
            setHeight(250);
            setWidth(350);

            rbStandard.setLocation ( 10 , 10 );
            rbStandard.addOnCheckedChanged( eh );
            rbStandard.setChecked ( true );
            // Denied permission disables all three radios, the editor and the picker.
            rbStandard.setEnabled ( bEnabled );

            add( rbStandard );

            oEdit.setLocation( rbStandard.getLocation().x + 10 , rbStandard.getBottom() + 5 );
            oEdit.setWidth( getWidth() - 40 );
            oEdit.setEnabled ( bEnabled );

            add( oEdit );

            rbTemplate.setLocation ( 10 , oEdit.getBottom() +5 );
            rbTemplate.addOnCheckedChanged( eh );
            rbTemplate.setEnabled ( bEnabled );
            add( rbTemplate );

            cbTemplate.setEntityInfo( ai.getEntityToInfo() );
            cbTemplate.setLocation( rbStandard.getLocation().x + 10 , rbTemplate.getBottom() + 5 );
            cbTemplate.setWidth( oEdit.getWidth() );
            cbTemplate.setEnabled ( bEnabled );

            add( cbTemplate );

            // The current-person radio sits 30 pixels below the template radio, leaving room for
            // the picker between them.
            rbCurrentPerson.setLocation ( 10 , rbTemplate.getBottom() + 30 );
            rbCurrentPerson.addOnCheckedChanged( eh );
            rbCurrentPerson.setEnabled ( bEnabled );

            add( rbCurrentPerson );

            addOnActivate( new EventHandler(this,"activateForm") );
        }

        /**
         * The current-person option enables neither input, because the handler enables the
         * template field only for the template choice.
         */
        private void valueTypeChanged( Object sender, Event ev ){
            cbTemplate.setEnabled ( rbTemplate.getChecked() );
            dAttribute.setEnabled( rbStandard.getChecked() );
        }

        private void activateForm( Object sender, Event ev ){
            dAttribute.focusToDelegate();
        }

        public void setTemplate( AppOID nTemplateId ){
            // A null template leaves the template radio unchecked.
            rbTemplate.setChecked( nTemplateId != null );
            cbTemplate.setValue( nTemplateId );
        }

        public AppOID getTemplate(){
            // Keyed on the template radio, so both the standard and current-person choices return
            // null.
            if ( !rbTemplate.getChecked() ) {
                return null;
            } else {
                return cbTemplate.getValueAsOID();
            }
        }

        public void setValueCurrentPerson( String value ){
            try {
                // Only the exact string "true" checks the radio; null or any other string leaves
                // the choice set by setTemplate or the default.
                if ( value != null && value.equals("true"))
                    rbCurrentPerson.setChecked( true );
            } catch( Throwable tx ){
                AppUIManager.showErrorBox( tx );
            }
        }
    }

}
