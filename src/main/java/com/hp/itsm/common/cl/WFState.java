/*
 * Keeps six boolean state flags consistent: each flag gets its own setter, registered in register,
 * which stores the value and, when it becomes true, sets related flags. All six flags are marked
 * read-only, states cannot be deleted, and a new state is given active as its default.
 */
package com.hp.itsm.common.cl;

import com.hp.ifc.wf.SpecificSet;

/**
 * <p>Title: WFState.java</p>
 */

public class WFState extends WFCodeOrdered {
	
	private long lOpen = 281478799622278L;
	private long lClosed = 281478799622271L;
	private long lActive = 281478799622252L;
	private long lAccountable = 281478799622256L;
	private long lNotAccountable = 281478799622260L;
	
//	handles the idle flag and the open flag attributes
	private long lIdle = 281478799622267L;

    public static final String REVISION = "$Revision: $";
	
    /**
     * Each registered SpecificSet routes writes of its flag to the matching private setter below.
     */
    public void register() {
		super.register();
		
		registerSpecificSet(lActive,new SpecificSet(){
			public void set(Object aValue) {
				setActive(aValue);
			}
		});
		
		registerSpecificSet(lNotAccountable,new SpecificSet(){
			public void set(Object aValue) {
				setNotAccountable(aValue);
			}
		});
		
		registerSpecificSet(lAccountable,new SpecificSet(){
			public void set(Object aValue) {
				setAccountable(aValue);
			}
		});
		
		registerSpecificSet(lClosed,new SpecificSet(){
			public void set(Object aValue) {
				setClosed(aValue);
			}
		});
		
		registerSpecificSet(lIdle,new SpecificSet(){
			public void set(Object aValue) {
				setIdle(aValue);
			}
		});
		
		registerSpecificSet(lOpen,new SpecificSet(){
			public void set(Object aValue) {
				setOpen(aValue);
			}
		});
		
	}


	public void initialize() {
		super.initialize();
		
		getProperties().setDeleteAllowed(false);
		setReadOnly(lActive,true);
		setReadOnly(lAccountable,true);
		setReadOnly(lNotAccountable,true);
		setReadOnly(lClosed,true);
		
		setReadOnly(lIdle,true);
		setReadOnly(lOpen,true);
		
	}
	
	/**
	 * A new state is given active TRUE as its default value.
	 */
	protected void afterCreate(){
		super.afterCreate();
		
		setDefault(lActive, Boolean.TRUE);
	}
	
	/**
	 * Accountable true clears not-accountable, closed and active and sets idle and open; setting
	 * it false changes no other flag.
	 */
	private void setAccountable(Object aValue) {
		standardSetValue(lAccountable, aValue);
		
		if(getValueAsBoolean(lAccountable)){
			setValue(lNotAccountable,Boolean.FALSE,false);
			setValue(lClosed,Boolean.FALSE,false);
			setValue(lActive,Boolean.FALSE,false);
			setValue(lIdle,Boolean.TRUE,false);
			setValue(lOpen,Boolean.TRUE,false);
		}
	}

	/**
	 * Not-accountable true mirrors accountable: it clears accountable, closed and active and sets
	 * idle and open.
	 */
	private void setNotAccountable(Object aValue) {
		standardSetValue(lNotAccountable, aValue);
		
		if(getValueAsBoolean(lNotAccountable)){
			setValue(lAccountable,Boolean.FALSE,false);
			setValue(lClosed,Boolean.FALSE,false);
			setValue(lActive,Boolean.FALSE,false);
			setValue(lIdle,Boolean.TRUE,false);
			setValue(lOpen,Boolean.TRUE,false);
		}

	}

	/**
	 * Active true leaves only active and open true, clearing accountable, not-accountable, closed
	 * and idle.
	 */
	private void setActive(Object aValue) {
		standardSetValue(lActive, aValue);
		
		if(getValueAsBoolean(lActive)){
			setValue(lAccountable,Boolean.FALSE,false);
			setValue(lNotAccountable,Boolean.FALSE,false);
			setValue(lClosed,Boolean.FALSE,false);
			setValue(lIdle,Boolean.FALSE,false);
			setValue(lOpen,Boolean.TRUE,false);
		}

	}

	/**
	 * Closed true clears the other five flags; closed false changes nothing else.
	 */
	private void setClosed(Object aValue) {
		standardSetValue(lClosed, aValue);
		
		if(getValueAsBoolean(lClosed)){
			setValue(lAccountable,Boolean.FALSE,false);
			setValue(lNotAccountable,Boolean.FALSE,false);
			setValue(lActive,Boolean.FALSE,false);
			setValue(lIdle,Boolean.FALSE,false);
			setValue(lOpen,Boolean.FALSE,false);
		}

	}
	
//  is_idle_flag handling done here
	
	private void setIdle(Object aValue) {
		standardSetValue(lIdle, aValue);
		
		if(getValueAsBoolean(lIdle)) {
			setValue(lActive,Boolean.FALSE,false);
			setValue(lClosed,Boolean.FALSE,false);
			setValue(lOpen,Boolean.TRUE,false);			
		}
	}
	
//  is_open handling done here

	private void setOpen(Object aValue) {
		standardSetValue(lOpen, aValue);
		
		if(getValueAsBoolean(lOpen)) {
			setValue(lClosed,Boolean.FALSE,false);			
		}
	}
}
