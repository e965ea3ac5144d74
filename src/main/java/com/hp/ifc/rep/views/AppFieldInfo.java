package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;

/**
 * The meta information conatained in and on a table view cell.
 * AppFields define the view of an {@link AppAttributeInfo}.
 * @version		$Revision: 33 $
 * @see 		AppTableView
 * @hierarchy   AppAbstractInfo / AppFieldInfo
 */
public class AppFieldInfo extends AppAbstractInfo implements Cloneable
{
	private boolean visible;
	private int alignment;
	private int width;
	/**
	 * Defaults to -1; compareTo() treats any negative position as unplaced.
	 */
	private short colPosition; /* if populated contains column position to display in, usually < 0 */
	private int displayFormat;
	private AppOID[] attribute;
	/**
	 * Transient cache of the display text; it is rebuilt lazily after loading or cloning.
	 */
	private transient String text;

	public static final String REVISION = "$Revision: 33 $";

	/**
	 * Constructor for AppFieldInfo.
	 * @param o attribute definition
	 */
	public AppFieldInfo(AppOID o[])
	{
		// Passes no ID, so the inherited ID is left unset.
		this(o, null);
	}
	
	/**
	 * Constructor for AppFieldInfo.
	 * @param o attribute definition
	 */
	public AppFieldInfo(AppOID o)
	{
		this(new AppOID[] { o }, null);
	}
	

	/**
	 * Constructor for AppFieldInfo.
	 * @param   o attribute definition
	 * @param   oID id of this metainformation instance
	 */
	public AppFieldInfo(AppOID o[], AppOID oID)
	{
		visible = true;
		alignment = 0;
		width = -1;
		colPosition = -1;
		displayFormat = 0;
		attribute = o;
		if (oID != null)
		{
			super.setID(oID);
		}
		// getAttributeInfo() reads the last OID, so a null or empty array here throws.
		if (getAttributeInfo() != null)
		{
			// A number is aligned right by default; every other type keeps left alignment.
			if (getAttributeInfo().getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)
				alignment = jgexAlignmentConstants.jgexAlignRight;
		}
	}

	/**
	 * Default constructor for reflection.
	 */
	public AppFieldInfo()
		{
		visible = true;
		alignment = 0;
		width = -1;
		colPosition = -1;
		displayFormat = 0;
	}

	/**
	 * Loads the metainformation describing the field on a table view
	 * BASE = 1, VERS1 = 2, VERSION = 3.
	 * <blockquote><pre>
	 * int                          VERSION
	 * bool                         visible
	 * int                          alignment
	 * int                          width
	 * short                        colPosition
	 * AppOID[]                     attribute (1. List of Attribute -vs- 3. AppOID[] - use AppValue wrapper)
	 * int                          displayFormat (from version 2)
	 * </pre></blockquote>
	 * @param stream the input stream
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		int iVersion = stream.readInt();
		visible = stream.readBoolean();
		alignment = stream.readInt();
		width = stream.readInt();
		colPosition = stream.readShort();
		// Version 3 and later store the OID path as a generic value, while older data stores a
		// typed array.
		if (iVersion >= 3){
			//read array
			attribute = (AppOID[])AppStreamer.readValue(stream);

		}else{
			//read list for ugprade issues
			attribute = (AppOID[])AppStreamer.readArray(stream,
				(appOIDClass == null) ? (appOIDClass = classForName("com.hp.ifc.types.AppOID")) : appOIDClass);

		}			
		// displayFormat exists only from version 2, so older data keeps the constructor default of
		// 0.
		if (iVersion >= 2)
		{
			displayFormat = stream.readInt();
		}
	}

	/**
	 * Stores the field definition in a binary stream. BASE = 1, VERS1 = 2 (displayFormat), VERSION = 3
	 * @param stream the target stream
	 */
	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Always saves as version 3 with displayFormat, the newest layout load() understands.
		stream.writeInt(3);
		stream.writeBoolean(visible);
		stream.writeInt(alignment);
		stream.writeInt(width);
		stream.writeShort(colPosition);
		//array of OIDs
		AppStreamer.writeValue(stream, attribute);
		
		stream.writeInt(displayFormat);
	}

	/**
	 * @return extension identifying this type
	 */
	public String getExtension()
	{
		return null;
	}

	/**
	 * Deep clone of data structure, copies arrays appropriately
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AppFieldInfo oClone = (AppFieldInfo) super.clone();
		if (attribute != null)
		{
			// Copies the array and each OID so the clone's path can be changed without touching
			// this field; a null element would throw here.
			oClone.attribute = attribute.clone();
			for (int i = 0; i < attribute.length; i++)
			{
				oClone.attribute[i] = (AppOID) attribute[i].clone();
			}
			return oClone;
		}
		else
		{
			return oClone;
		}
	}

	/**
	 * Convenience method.
	 * @return ... the attribute info of this field.
	 */
	public AppAttributeInfo getAttributeInfo()
	{
		// The field's attribute is the last OID of the path, for example C in [A, B, C]; a null or
		// empty path throws.
		return AppObjectModel.getAttributeInfo(attribute[attribute.length - 1]);
	}

	/**
	 * Convenience method.
     * If the field defines an array like :
     * Organization.language.code.text the code of the text must 
     * be sorted (must be displayed as text in the column 
	 * @return ... the attribute info of this field.
	 */
	public AppAttributeInfo getAttributeInfoOrderedCodeText()
	{
    // For a path [A, B, C] this returns B, the attribute before the last; one-element paths fall
    // back to the field's own attribute.
    if (attribute.length <= 1){
      return getAttributeInfo();
    }else{
      return AppObjectModel.getAttributeInfo(attribute[attribute.length - 2]);
    }
	}

	/**
	 * @return the field definition
	 */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	/**
	 * Return value of Attribute Description text
	 */
	public String getText()
	{
		//the text is computed once and then cached
		if ((text == null) && 
			(attribute != null && attribute.length != 0))
		{
			// Cached only when text is found; a null result is looked up again on the next call.
			text = AppDictionary.getInstance().getAttributeText(attribute, false);
		} 
		return text;

	}

	/**
	 * @param afA fields
	 * @return equivalent attribute selection
	 */
	public static AppAttributeSelection toAttributeSelection(AppFieldInfo afA[])
	{
		AppAttributeSelection asA = new AppAttributeSelection();
		if (afA != null)
		{
			for (int i = 0; i < afA.length; i++)
			{
				// A null element in the array throws here.
				asA.putValue(afA[i].getAttribute());
			}
		}
		return asA;
	}

	/**
	 * @param asA attribute selection
	 * @return equivalent Fields
	 */
	public static AppFieldInfo[] toFieldInfo(AppAttributeSelection asA)
	{
		AppOID aoA[][] = asA.getAttribsSet();
		AppFieldInfo afA[] = new AppFieldInfo[aoA.length];
		for (int i = 0; i < afA.length; i++)
		{
			afA[i] = new AppFieldInfo(aoA[i]);
		}
		return afA;
	}

	/**
	 * @stt.free static to provide a collection with all available field definitions
	 * concerning entity(entInfo); link attributes are expanded one level deep.
	 * @param roleInfo the access rights
	 * @param entInfo the entity
	 * @return all available fields
	 */
	public static final AppFieldInfo[] getAvailableFields(
		AppRoleInfo roleInfo,
		AppEntityInfo entInfo)
	{
		// Builds paths at most three OIDs deep: direct attributes, one link level, and a default
		// show attribute behind a second link.
		AppAttributeInfo ainfsL[] = entInfo.getAttributes();
		AppList lstFields = new AppList(ainfsL.length);

		for (int i = 0; i < ainfsL.length; i++)
		{
			AppAttributeInfo ainf = ainfsL[i];
			int sType = ainf.getSystemType();
			// Only non-link, non-372965378 attributes the role may view become single-OID fields.
			if (ainf.getVisible()
				&& sType != 372965377
				&& sType != 372965378
				&& ainf.isShowInFieldSelector()
				&& roleInfo.viewAllowed(entInfo, ainf))
			{
				AppOID oA[] = new AppOID[1];
				oA[0] = ainf.getID();
				lstFields.addItem(new AppFieldInfo(oA));
			}
			// link attributes to another entity
			else if (
				sType == 372965377
					&& ainf.isShowInFieldSelector()
					&& roleInfo.viewAllowed(entInfo, ainf))
			{
				AppOID o = ainf.getID();
				if (ainf.getEntityToInfo() != null)
				{
					AppEntityInfo eiSub = ainf.getEntityToInfo();
					AppAttributeInfo ainfsL2[] = eiSub.getAttributes();

					// cached code entities are included entirely
					if (eiSub.isCode()
						&& eiSub.isCached()
						&& roleInfo.viewAllowed(eiSub))
					{
						AppOID oA[] = new AppOID[1];
						oA[0] = o;
						lstFields.addItem(new AppFieldInfo(oA));

						// in addition, any first sub-level cached code entities are included
						for (int y = 0; y < ainfsL2.length; y++)
						{
							AppAttributeInfo ainfSubSub = ainfsL2[y];
							if (ainfSubSub.getSystemType()
								== 372965377
								&& ainfSubSub.isShowInFieldSelector()
								&& roleInfo.viewAllowed(eiSub, ainfSubSub))
							{
								if (ainfSubSub.getEntityToInfo()
									!= null
									&& ainfSubSub
										.getEntityToInfo()
										.isCode()
									&& eiSub.isCached())
								{
									oA = new AppOID[2];
									oA[0] = o;
									oA[1] = ainfSubSub.getID();
									lstFields.addItem(new AppFieldInfo(oA));
								}
							}
						}
					}
					else
					{
						for (int j = 0; j < ainfsL2.length; j++)
						{
							AppAttributeInfo ainfSub2 = ainfsL2[j];
							int sType2 = ainfSub2.getSystemType();
							// Attributes of these system types are skipped at the second level;
							// links among them are handled in the next branch.
							if (sType2 != 372965379
								&& sType2 != 372965377
								&& sType2 != 372965378
								&& sType2 != 372965381
								&& ainfSub2.isShowInFieldSelector()
								&& roleInfo.viewAllowed(
									eiSub,
									ainfSub2))
							{
								AppOID oA[] = new AppOID[2];
								oA[0] = o;
								oA[1] = ainfSub2.getID();
								lstFields.addItem(new AppFieldInfo(oA));
							}
							else if (
								sType2 == 372965377
									&& ainfSub2.isShowInFieldSelector()
									&& roleInfo.viewAllowed(
										eiSub,
										ainfSub2))
							{
								if (ainfSub2.getEntityToInfo() != null)
								{
									AppEntityInfo eiSubSub =
										ainfSub2.getEntityToInfo();

									// cached code entities (2nd level) included entirely
									if (eiSubSub.isCode()
										&& eiSub.isCached())
									{
										AppOID oA[] = new AppOID[2];
										oA[0] = o;
										oA[1] = ainfSub2.getID();
										lstFields.addItem(new AppFieldInfo(oA));
									}
									// otherwise include only entity by reference
									else
									{
										// Non-code targets are shown by their default show
										// attribute; without one no field is added.
										if (eiSubSub.getDefaultShowAttributeID()
											!= null)
										{
											AppOID oA[] = new AppOID[3];
											oA[0] = o;
											oA[1] = ainfSub2.getID();
											oA[2] =
												eiSubSub.getDefaultShowAttributeID();
											lstFields.addItem(
												new AppFieldInfo(oA));
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return (AppFieldInfo[]) lstFields.getAllItems(
			(appFieldInfoClass == null) ? (appFieldInfoClass = classForName("com.hp.ifc.rep.views.AppFieldInfo")) : appFieldInfoClass);
	}

	/**
	 * @return the text representation of this FieldInfo
	 */
	public String toString()
	{
		if (AppCompilerDirectives.UIDEBUG)
		{
			// In UI debug mode the owning entity text is prefixed; this throws if the attribute
			// info is missing.
			return getAttributeInfo().getEntityInfo().getText() + "--> " + getText();
		}

		return getText();
	}

	/**
	 * @return true if underlying attribute is the equal
	 */
	public boolean equalAttribute(AppOID o[])
	{
		return AppUtilities.equals(attribute, o);
	}

    /**
     * Sets the internal visibility of the field.
     * */
	public void setVisible(boolean b)
	{
		visible = b;
	}

	protected boolean getVisible(){
		return this.visible;
	}
    /**
     * Returns true->visible or false->hidden of the field.
     * @param uAllow the access rights
     * @param eiParent the entity owning single-attribute fields
     * @return true: is visible
     * */
	public boolean getVisible(AppRoleInfo uAllow, AppEntityInfo eiParent)
	{
		AppEntityInfo ownerOfTheColumnData;
		// A single-OID field belongs to the parent entity; a longer path belongs to the target of
		// the attribute before the last.
		if (attribute.length == 1)
		{
			ownerOfTheColumnData = eiParent;
		}
		else
		{
			ownerOfTheColumnData =
				AppObjectModel
					.getAttributeInfo(attribute[attribute.length - 2])
					.getEntityToInfo();
		}
		boolean viewAllow = uAllow.viewAllowed(ownerOfTheColumnData, getAttributeInfo());
		// Both the stored flag and the role's right to view the column are required.
		return visible && viewAllow; 
	}

	public void setAlignment(int i)
	{
		alignment = i;
	}

	public int getAlignment()
	{
		return alignment;
	}

	public void setWidth(int i)
	{
		width = i;
	}

	public int getWidth()
	{
		return width;
	}

	public void setColPosition(short colPosition)
	{
		this.colPosition = colPosition;
	}

	public short getColPosition()
	{
		return colPosition;
	}

	/**
	 * Sets the displayFormat.
	 * @param displayFormat The displayFormat to set
	 */
	public void setDisplayFormat(int displayFormat)
	{
		this.displayFormat = displayFormat;
	}

	/**
	 * Returns the displayFormat.
	 * @return int
	 */
	public int getDisplayFormat(AppSession t)
	{
		// A non-positive format is replaced by the attribute's format for the session and stored,
		// so later calls skip the lookup.
		if (displayFormat <= 0)
		{
			AppAttributeInfo ainf = getAttributeInfo();
			if (ainf != null)
			{
				displayFormat = ainf.getDisplayFormat(t);
			}
		}

		return displayFormat;
	}

	/**
	 * @stt.free compares the column positions of two fields
	 * @stt.pars ol the object to compare with
	 * @stt.ret -1 if the column position is lower than the position of the other field
	 * or both positions are negative, 1 if it is higher, 0 if they are equal
	 */
	public int compareTo(Object ol)
	{
		short aPos = getColPosition();
		// A non-field argument counts as position -1.
		short bPos = ol instanceof AppFieldInfo ? ((AppFieldInfo) ol).getColPosition() : -1;
		// Two negative positions both return -1, so this ordering is not symmetric for unplaced
		// fields.
		if ((aPos < bPos) || (aPos < 0 && bPos < 0))
		{
			return -1;
		}
		return (aPos > bPos) ? 1 : 0;
	}

	/**
	 * JGE SetCellAlignment Default Constants
	 */
	private static class jgexAlignmentConstants
	{
		public static final short jgexAlignLeft = 0;
		public static final short jgexAlignCenter = 1;
		public static final short jgexAlignRight = 2;
	}

	/*
	 * Resolve a classname (implementation specific).
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static Class appFieldInfoClass;
	static Class appOIDClass;

}
