package com.hp.ifc.rep.forms;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPoint;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Metadata of a data form (entity 208): its name, the entity it shows, its default size and its
 * pages. A form may be a subform: its fields are then put into another form at an insertion
 * marker with the same title (setSubform).
 * @hierarchy   AppAbstractInfo / AppFormInfo
 */
public class AppFormInfo extends AppAbstractInfo
{
	/**
	 * The most insertion markers with different titles a form may have.
	 */
	public static final int MAX_UNIQUE_INSERTION_MARKERS = 10;

	/** the attributes of the forms (entity 208) */
	private static final long FORM_ENTITY = 208L;
	/**
	 * save also writes this attribute id as the name of pages and the title of elements.
	 */
	private static final long FORM_NAME = 281478465519712L;
	private static final long FORM_ENTITY_REF = 2083L;
	private static final long FORM_SIZE_X = 281479473922049L;
	private static final long FORM_SIZE_Y = 281479473922050L;
	private static final long FORM_SUBFORM = 633318797803600L;
	/** the attributes of the pages (entity 209) */
	private static final long PAGE_ENTITY = 209L;
	private static final long PAGE_FORM = 2095L;
	private static final long PAGE_NUMBER = 2092L;
	/** the attributes of the page elements (entity 212) */
	private static final long ELEMENT_ENTITY = 212L;
	private static final long ELEMENT_PAGE = 2122L;
	private static final long ELEMENT_ATTRIBUTE = 2123L;
	private static final long ELEMENT_TAB = 281478970868174L;
	private static final long ELEMENT_BANNER = 281478970868178L;
	private static final long ELEMENT_ORDER = 2124L;

	private String name;
	private AppOID entityID;
	private AppPoint defaultSize;
	private boolean subForm;
	private AppPageInfo[] pages;
	/**
	 * Maps an insertion marker title to the subform put there. It is transient and load replaces
	 * it, so a loaded form has no subforms.
	 */
	private transient Hashtable subforms = new Hashtable();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppFormInfo()
	{
	}

	/**
	 * A form as loaded from the repository.
	 */
	public AppFormInfo(AppOID id, String name, AppOID entityID, AppPoint defaultSize, AppPageInfo[] pages)
	{
		this(id, name, entityID, defaultSize, false, pages);
	}

	/**
	 * @param id the id of the form
	 * @param name the name of the form
	 * @param entityID the entity the form shows
	 * @param defaultSize the size of the form
	 * @param subForm true for a subform
	 * @param pages the pages, the first being the main panel
	 */
	public AppFormInfo(AppOID id, String name, AppOID entityID, AppPoint defaultSize, boolean subForm, AppPageInfo[] pages)
	{
		super(id);
		this.name = name;
		this.entityID = entityID;
		this.defaultSize = defaultSize;
		this.subForm = subForm;
		this.pages = (pages == null) ? new AppPageInfo[0] : pages;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Reads the int that save writes (1) and ignores it. The order super fields, int, own
		// fields must match save.
		stream.readInt();
		loadFields(stream, AppFormInfo.class);
		subforms = new Hashtable();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppFormInfo.class);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}

	/**
	 * @return the id of the entity the form shows
	 */
	public AppOID getEntityInfoID()
	{
		return entityID;
	}

	public AppEntityInfo getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(entityID);
	}

	public AppPoint getDefaultSize()
	{
		return defaultSize;
	}

	public boolean isSubForm()
	{
		return subForm;
	}

	public void setIsSubForm(boolean subForm)
	{
		this.subForm = subForm;
	}

	/**
	 * @return the key of the form as drawn: its id and the subforms put into it
	 */
	public Object getHashID()
	{
		// The key differs from the bare id when subforms are put in, so one form drawn with other
		// subforms gets another key. Example: id 17 with form 42 at "Main" gives "17|Main=42".
		StringBuffer key = new StringBuffer(String.valueOf(getID()));
		for (java.util.Enumeration e = subforms.keys(); e.hasMoreElements();)
		{
			Object marker = e.nextElement();
			key.append('|').append(marker).append('=').append(((AppFormInfo) subforms.get(marker)).getID());
		}
		return key.toString();
	}

	// ------------------------------------------------------------------ pages and subforms

	/**
	 * @return the pages; an insertion marker that has a subform is replaced by the elements of
	 *         the subform's pages
	 */
	public AppPageInfo[] getPages()
	{
		if (subforms.isEmpty())
		{
			// The stored array itself is returned, not a copy, so changes to it change the form.
			return pages;
		}
		AppPageInfo[] result = new AppPageInfo[pages.length];
		for (int i = 0; i < pages.length; i++)
		{
			AppPageAttributeInfo[] elements = pages[i].getAttributes();
			Vector v = new Vector();
			for (int j = 0; j < elements.length; j++)
			{
				// A marker without a title, or whose title has no subform, stays as an element.
				AppFormInfo subform = elements[j].isInsertionMarker() && elements[j].getTitle() != null
					? (AppFormInfo) subforms.get(elements[j].getTitle()) : null;
				if (subform == null)
				{
					v.addElement(elements[j]);
				}
				else
				{
					// A subform's own subforms are expanded too; a form must not reach itself
					// through its subforms, or this recursion does not end.
					AppPageInfo[] subPages = subform.getPages();
					// All pages of the subform are flattened into this page at the marker's place,
					// so its page boundaries and names are lost.
					for (int k = 0; k < subPages.length; k++)
					{
						AppPageAttributeInfo[] subElements = subPages[k].getAttributes();
						for (int m = 0; m < subElements.length; m++)
						{
							v.addElement(subElements[m]);
						}
					}
				}
			}
			AppPageAttributeInfo[] list = new AppPageAttributeInfo[v.size()];
			v.copyInto(list);
			// The expanded pages are new objects with the stored id and name; the stored pages
			// stay unchanged.
			result[i] = new AppPageInfo(pages[i].getID(), pages[i].getName(), list);
		}
		return result;
	}

	public int getPageCount()
	{
		// Counts the stored pages; subforms never add pages, since their elements go into existing
		// ones.
		return pages.length;
	}

	/**
	 * Puts a subform at the insertion markers with that title; null takes it away.
	 */
	public void setSubform(String insertionMarker, AppFormInfo subform)
	{
		// A null insertion marker throws NullPointerException, since Hashtable takes no null keys.
		// Titles match by equals, so case counts.
		if (subform == null)
		{
			subforms.remove(insertionMarker);
		}
		else
		{
			subforms.put(insertionMarker, subform);
		}
	}

	/**
	 * Takes all subforms away.
	 */
	public void resetInsertionMarkers()
	{
		subforms.clear();
	}

	/**
	 * @return the insertion markers of the pages
	 */
	public AppPageAttributeInfo[] getInsertionMarkers()
	{
		Vector v = new Vector();
		for (int i = 0; i < pages.length; i++)
		{
			AppPageAttributeInfo[] elements = pages[i].getAttributes();
			for (int j = 0; j < elements.length; j++)
			{
				if (elements[j].isInsertionMarker())
				{
					v.addElement(elements[j]);
				}
			}
		}
		AppPageAttributeInfo[] result = new AppPageAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the different titles of the insertion markers
	 */
	public String[] getUniqueInsertionMarkers()
	{
		AppPageAttributeInfo[] markers = getInsertionMarkers();
		Vector v = new Vector();
		for (int i = 0; i < markers.length; i++)
		{
			// Markers without a title are skipped. Duplicates are dropped by equals, keeping the
			// order of first appearance.
			if (markers[i].getTitle() != null && !v.contains(markers[i].getTitle()))
			{
				v.addElement(markers[i].getTitle());
			}
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the attributes of the fields of the form (with the subforms put in)
	 */
	public AppOID[] getAttributeIds()
	{
		AppPageInfo[] all = getPages();
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			AppPageAttributeInfo[] elements = all[i].getAttributes();
			for (int j = 0; j < elements.length; j++)
			{
				// Only FIELD elements whose attribute resolves are counted, each attribute once,
				// in order of first appearance.
				if (elements[j].getAttributeInfo() != null && !v.contains(elements[j].getAttribute()))
				{
					v.addElement(elements[j].getAttribute());
				}
			}
		}
		AppOID[] result = new AppOID[v.size()];
		v.copyInto(result);
		return result;
	}

	// ------------------------------------------------------------------ storing

	/**
	 * @return the attributes of a form record that the form designer edits
	 */
	public static AppAttributeSelection getSelection()
	{
		AppAttributeSelection selection = new AppAttributeSelection();
		// 21L is also the only attribute of idSelection in save, whose first field destroyAll
		// reads as the record id.
		selection.putValue(21L);
		selection.putValue(FORM_ENTITY_REF);
		selection.putValue(FORM_NAME);
		selection.putValue(FORM_SIZE_X);
		selection.putValue(FORM_SIZE_Y);
		selection.putValue(FORM_SUBFORM);
		return selection;
	}

	/**
	 * Stores the form into its record (entity 208): the name, the size, whether it is a subform,
	 * and the pages and their elements, which replace those stored before.
	 */
	public void save(IAppEntity form)
	{
		AppSession session = form.getSession();
		// The form takes the record's id first, because the pages written below refer to getID().
		setID(form.getID());
		form.beginEdit();
		form.setValue(FORM_NAME, name);
		// A null size is stored as 0 x 0.
		form.setValue(FORM_SIZE_X, new Integer((defaultSize == null) ? 0 : defaultSize.x));
		form.setValue(FORM_SIZE_Y, new Integer((defaultSize == null) ? 0 : defaultSize.y));
		form.setValue(FORM_SUBFORM, new Boolean(subForm));
		form.saveEdit();

		AppEntityHome pageHome = session.getEntityHome(new AppOID(PAGE_ENTITY));
		AppEntityHome elementHome = session.getEntityHome(new AppOID(ELEMENT_ENTITY));
		AppAttributeSelection idSelection = new AppAttributeSelection(21L);

		// remove the elements and pages stored before
		AppWhere elementWhere = new AppWhere();
		// Elements reach the form through their page, so they must be removed before the pages or
		// the criterion finds nothing.
		elementWhere.putValue(1, new AppCriterium(new AppOID[] { new AppOID(ELEMENT_PAGE), new AppOID(PAGE_FORM) }, getID()));
		destroyAll(elementHome, idSelection, elementWhere);
		destroyAll(pageHome, idSelection, new AppWhere(PAGE_FORM, getID()));

		AppAttributeSelection pageSelection = new AppAttributeSelection();
		pageSelection.putValue(PAGE_FORM);
		pageSelection.putValue(PAGE_NUMBER);
		pageSelection.putValue(FORM_NAME);
		AppAttributeSelection elementSelection = new AppAttributeSelection();
		elementSelection.putValue(ELEMENT_PAGE);
		elementSelection.putValue(ELEMENT_ATTRIBUTE);
		elementSelection.putValue(ELEMENT_TAB);
		elementSelection.putValue(ELEMENT_BANNER);
		elementSelection.putValue(FORM_NAME);
		elementSelection.putValue(ELEMENT_ORDER);
		for (int i = 0; i < pages.length; i++)
		{
			IAppEntity page = pageHome.openNew(pageSelection);
			page.beginEdit();
			page.setValue(PAGE_FORM, getID());
			// The page number is the array position, starting at 0. The element order below is the
			// position within the page.
			page.setValue(PAGE_NUMBER, new Integer(i));
			page.setValue(FORM_NAME, pages[i].getName());
			page.saveEdit();
			AppPageAttributeInfo[] elements = pages[i].getAttributes();
			for (int j = 0; j < elements.length; j++)
			{
				IAppEntity element = elementHome.openNew(elementSelection);
				element.beginEdit();
				element.setValue(ELEMENT_PAGE, page.getID());
				// Layout elements store their kind negated (see
				// AppPageAttributeInfo.getStoredAttribute).
				element.setValue(ELEMENT_ATTRIBUTE, elements[j].getStoredAttribute());
				element.setValue(ELEMENT_TAB, new Boolean(elements[j].isTab()));
				element.setValue(ELEMENT_BANNER, new Boolean(elements[j].isBanner()));
				element.setValue(ELEMENT_ORDER, new Integer(j));
				element.setValue(FORM_NAME, elements[j].getTitle());
				element.saveEdit();
			}
		}
		// Hands the saved form to the AppForms singleton.
		AppForms.getSingleton().addInfo(this);
	}

	private static void destroyAll(AppEntityHome home, AppAttributeSelection selection, AppWhere where)
	{
		AppRecordset rs = home.load(selection, where);
		try
		{
			while (!rs.getEOF())
			{
				// Each row is opened again by its id and destroyed; the recordset is released even
				// when a destroy fails.
				home.open(new AppOID(rs.getFields()[0].getLong()), selection).destroy();
				rs.moveNext();
			}
		}
		finally
		{
			rs.release();
		}
	}
}
