/*
 * Lets the user pick up to four sort columns, each with a sort order, in a chain of editors. An
 * editor is enabled only after the one above it holds a value, and clearing one clears and
 * disables all below it, so the filled editors form a leading run counted by _iSortsCount. Each
 * change is copied into the matching slot of _oTmpSortInfos, and getSortInfos returns the first
 * _iSortsCount slots. The OK button is enabled only while the count is above zero.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassSortInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 *  Dialog for editing the sort conditions
 */
public class AppExtSortsDialog extends AppDialog {
  
  //==============================================================================
  //==========ATTRIBUTES==========================================================
  //==============================================================================
	private AppExtrJDBC _JDBC;
	private AppExtrClassSources _oSources;
	private AppExtrClassSortInfo  _oSortInfos[];
	/**
	 * Working copies with one slot per editor; a slot is created only when its editor first
	 * becomes usable.
	 */
	private AppExtrClassSortInfo  _oTmpSortInfos[] = new AppExtrClassSortInfo[4];
	/**
	 * Number of leading editors holding a value, from 0 to 4.
	 */
	private int _iSortsCount;
	public static final String REVISION = "$Revision: 3 $";
  
  //==============================================================================
  //==========CONTROLS============================================================
  //==============================================================================
	final private OrderEditor orderEditor[];
  
  //==============================================================================
  //==========PROTECTED METHODS===================================================
  //==============================================================================
	/**
	 *  Return selected sort fields
	 *
	 * @return    AppExtrclassSortInfo array of sort informations
	 */
	protected AppExtrClassSortInfo[] getSortInfos() {
		// Copies into a new array sized by the count, so callers get only the filled entries, e.g.
		// a count of 2 returns slots 0 and 1.
		AppExtrClassSortInfo[] oSI = new AppExtrClassSortInfo[_iSortsCount];
		for (int i = 0; i < _iSortsCount; i++) 
		{ oSI[i] = _oTmpSortInfos[i]; }
		return oSI;
	}
	//
	//=========================================================================================
	//==========PRIVATE METHODS ===============================================================
	//=========================================================================================

	private void checkOKButton() {
		getButtonOK().setEnabled( _iSortsCount > 0 );
	}

	private void fillOrderEditor() {
		// Given sort infos load into the editors from the top, at most four, the size of both
		// arrays. Without any, only the first slot is prepared and the count stays at zero.
		if( _oSortInfos != null ) {
			for(int i = 0; i < _oSortInfos.length; i++ )
			{
				_oTmpSortInfos[i] = new AppExtrClassSortInfo();
				orderEditor[i].setColumnInfo(_oSortInfos[i].getColumn());
				orderEditor[i].setSortOrder(_oSortInfos[i].getSortType());
			}
			_iSortsCount = _oSortInfos.length;
		} else {
			_oTmpSortInfos[0] = new AppExtrClassSortInfo();
		}
		checkOKButton();
	}

	private void updateControls( int _iIndex ) {
		boolean   bEnableNext = orderEditor[_iIndex].bFields.isEditNotEmpty();
		if( ! bEnableNext )
		{
			orderEditor[_iIndex].checkRadioButtons();
			// Clearing editor i also clears and disables every editor below it and sets the count
			// to i, e.g. clearing editor 1 while three are filled leaves a count of 1.
			for( int i = _iIndex + 1; i < orderEditor.length; i++ )
			{ 
				orderEditor[i].bFields.clear(); 
				orderEditor[i].setEnabled(false);
			}
			_iSortsCount = _iIndex;	
		} else {
			// The last editor has no following editor to enable; filling it only raises the count
			// to four.
			if ( _iIndex < ( orderEditor.length -1 ) ) {
				orderEditor[_iIndex + 1].setEnabled( true );
				// Only filling the editor just past the current run extends it. With a count of 1,
				// filling editor 1 enables editor 2, raises the count to 2 and creates slot 2;
				// refilling editor 0 only re-enables editor 1.
				if( ( _iIndex == _iSortsCount ) ) {
					_iSortsCount = _iIndex + 1;
					_oTmpSortInfos[_iIndex+1] = new AppExtrClassSortInfo();
				}
			} else if( _iIndex == _iSortsCount ) {
				_iSortsCount = _iIndex + 1;
			}
		}
		checkOKButton();
	}

	private void oeValueChanged( int _iIndex ) {
		// Controls update before the column is stored, so the count and the next slot are already
		// set when this editor's column is written.
		updateControls( _iIndex );
		_oTmpSortInfos[_iIndex].setColumn(orderEditor[_iIndex].getColumnInfo());
	}

	private void oe0ValueChanged( Object _cEvSource, Event _cEv ) 
	{ oeValueChanged( 0 ); }

	private void oe1ValueChanged( Object _cEvSource, Event _cEv ) 
	{ oeValueChanged( 1 ); }

	private void oe2ValueChanged( Object _cEvSource, Event _cEv ) 
	{ oeValueChanged( 2 ); }

	private void oe3ValueChanged( Object _cEvSource, Event _cEv ) 
	{ oeValueChanged( 3 ); }

	/**
	 * Only the ascending button's change is listened to, and the editor's sort order is read back
	 * whole.
	 */
	private void oe0SortOrderChanged( Object _cEvSource, Event _cEv )
	{ _oTmpSortInfos[0].setSortType(orderEditor[0].getSortOrder()); }

	private void oe1SortOrderChanged( Object _cEvSource, Event _cEv )
	{ _oTmpSortInfos[1].setSortType(orderEditor[1].getSortOrder()); }

	private void oe2SortOrderChanged( Object _cEvSource, Event _cEv )
	{ _oTmpSortInfos[2].setSortType(orderEditor[2].getSortOrder()); }

	private void oe3SortOrderChanged( Object _cEvSource, Event _cEv )
	{ _oTmpSortInfos[3].setSortType(orderEditor[3].getSortOrder()); }

	//=========================================================================================
	//==========CONSTRUCTORS ==================================================================
	//=========================================================================================
	AppExtSortsDialog( AppExtrJDBC JDBC, AppExtrClassSources _oSources
																								, AppExtrClassSortInfo[] _oSortInfos) {
		final int iW = 560;
		final int iH = 450;
		setSize(iW, iH);
		setText(AppUIManager.getLabelText(1000049L));
		final int cx = this.getClientSize().x;
		final int ci = 15;
		int yPos = ci-5;
		int x = ci;
		int h = 85;
		int w = cx - 40;

			 this._JDBC = JDBC;
		 this._oSources   = _oSources;
		 this._oSortInfos = _oSortInfos;
		 orderEditor = new OrderEditor[4];
		 // The first editor carries a different label from the three below it and is the only one
		 // that starts enabled.
		 orderEditor[0] = new OrderEditor(1000049L,JDBC,_oSources,w,h);
		 orderEditor[0].setLocation(x,yPos);
		 orderEditor[0].setEnabled(true);
		 orderEditor[0].bFields.addOnTextChanged(new EventHandler(this, "oe0ValueChanged"));
		 orderEditor[0].rbAsc.addOnCheckedChanged(new EventHandler(this,"oe0SortOrderChanged"));
		 // Editors are stacked 85 pixels tall with a 5 pixel gap.
		 yPos+=h+5;

		orderEditor[1] = new OrderEditor(1000097L,JDBC,_oSources,w,h);
		orderEditor[1].setLocation(x,yPos);
		orderEditor[1].setEnabled(false);
		orderEditor[1].bFields.addOnTextChanged(new EventHandler(this, "oe1ValueChanged"));
		orderEditor[1].rbAsc.addOnCheckedChanged(new EventHandler(this,"oe1SortOrderChanged"));
		yPos+=h+5;

		orderEditor[2] = new OrderEditor(1000097L,JDBC,_oSources,w,h);
		orderEditor[2].setLocation(x,yPos);
		orderEditor[2].setEnabled(false);
		orderEditor[2].bFields.addOnTextChanged(new EventHandler(this, "oe2ValueChanged"));
		orderEditor[2].rbAsc.addOnCheckedChanged(new EventHandler(this,"oe2SortOrderChanged"));
		yPos+=h+5;

		orderEditor[3] = new OrderEditor(1000097L,JDBC,_oSources,w,h);
		orderEditor[3].setLocation(x,yPos);
		orderEditor[3].setEnabled(false);
		orderEditor[3].bFields.addOnTextChanged(new EventHandler(this, "oe3ValueChanged"));
		orderEditor[3].rbAsc.addOnCheckedChanged(new EventHandler(this,"oe3SortOrderChanged"));

		setNewControls(orderEditor);
		// Runs after all handlers are attached and loads any given sort infos into the editors.
		fillOrderEditor();
	}
}
