package com.hp.ifc.ext.imp;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Imports the objects of an export file (as AppExtractionConsumer writes it) into the
 * repository of the session: an object that is not there is inserted with its id, one that is
 * there is updated when asked to, else skipped with a warning. Objects held in a set follow
 * the object holding them. The importer keeps its AppImpState up to date and tells the listener
 * each step.
 */
public class AppImporter
{
	public static final String REVISION = "$Revision: 1 $";

	/** an object of the file: its entity, id and attribute values as texts */
	private static final class ImpObject
	{
		long entity;
		String name;
		String key;
		/**
		 * attributes and values run in step: the value at an index belongs to the attribute at the
		 * same index.
		 */
		Vector attributes = new Vector(); // [AppOID]
		Vector values = new Vector(); // [String]
	}

	/** reads the objects of a file in the order they are written */
	private static final class Reader extends DefaultHandler
	{
		final Vector objects = new Vector(); // [ImpObject]
		/**
		 * A stack of the entities being read. An attribute goes to the innermost open entity, and
		 * an entity inside another is listed after the one holding it.
		 */
		private final Vector open = new Vector(); // [ImpObject]
		private StringBuffer text;

		public void startElement(String uri, String localName, String qName, Attributes attributes)
		{
			if (qName.equals("entity"))
			{
				ImpObject o = new ImpObject();
				// A missing or non-numeric id throws NumberFormatException, which stops the parse
				// of the whole file.
				o.entity = Long.parseLong(attributes.getValue("id"));
				o.name = attributes.getValue("name");
				o.key = attributes.getValue("key");
				objects.addElement(o);
				open.addElement(o);
			}
			else if (qName.equals("attribute"))
			{
				ImpObject o = (ImpObject) open.lastElement();
				o.attributes.addElement(new AppOID(Long.parseLong(attributes.getValue("id"))));
				// A new buffer for each attribute. Text outside an attribute is dropped because
				// text is null there.
				text = new StringBuffer();
			}
		}

		public void characters(char[] ch, int start, int length)
		{
			if (text != null)
				text.append(ch, start, length);
		}

		public void endElement(String uri, String localName, String qName)
		{
			if (qName.equals("entity"))
				open.removeElementAt(open.size() - 1);
			else if (qName.equals("attribute"))
			{
				// an empty element is a null value
				((ImpObject) open.lastElement()).values.addElement(text.length() == 0 ? null : text.toString());
				text = null;
			}
		}
	}

	private final AppSession session;
	private final IAppImpStateListener listener;
	private final boolean update;
	private final AppImpState state = new AppImpState();

	/**
	 * @param update whether an object that is there already is updated
	 */
	public AppImporter(AppSession session, IAppImpStateListener listener, boolean update)
	{
		this.session = session;
		this.listener = listener;
		this.update = update;
	}

	public AppImpState getState()
	{
		return state;
	}

	/**
	 * Imports the objects of the file, task taskNr (from 1) of totalNrOfTasks.
	 */
	public void importFile(File file, int taskNr, int totalNrOfTasks) throws Exception
	{
		state.taskNr = taskNr;
		state.totalNrOfTasks = totalNrOfTasks;
		state.xmlName = file.getPath();
		state.xmlStartTime = System.currentTimeMillis();
		tell(1);
		Reader reader = new Reader();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// External entities and DTDs are switched off, so the parser reads nothing but the file
		// itself.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The whole file is read into memory first, so a parse error throws before any object is
		// written.
		factory.newSAXParser().parse(file, reader);
		state.nrOfInstances = reader.objects.size();
		tell(8);
		for (int i = 0; i < reader.objects.size(); i++)
		{
			// The index, from 0, of the object that event 9 is sent for after it is imported.
			state.instanceNr = i;
			importObject((ImpObject) reader.objects.elementAt(i));
			tell(9);
		}
		state.xmlEndTime = System.currentTimeMillis();
		tell(2);
	}

	private void importObject(ImpObject o)
	{
		try
		{
			AppEntityInfo info = AppObjectModel.getEntityInfo(o.entity);
			if (info == null)
			{
				warning("entity " + o.entity + " (" + o.name + ") is not in the repository, object " + o.key + " skipped");
				return;
			}
			AppOID pk = info.getPrimaryKeyID();
			// A key that is not a number throws here and is counted as an error of this object.
			AppOID key = new AppOID(Long.parseLong(o.key));
			AppAttributeSelection selection = new AppAttributeSelection();
			for (int i = 0; i < o.attributes.size(); i++)
			{
				AppOID attribute = (AppOID) o.attributes.elementAt(i);
				// The primary key and lockseq are left out of the selection, so they are never set
				// from the file. The key of a new object is set once below.
				if (!attribute.equals(pk) && !attribute.equals(info.getLockseqID()))
					selection.putValue(attribute);
			}
			AppEntityHome home = session.getEntityHome(info.getID());
			IAppEntity entity = home.open(key, selection, false);
			if (entity == null)
			{
				entity = home.openNew(selection, false);
				// A new object keeps the id it has in the file.
				entity.setValue(pk, key, false);
			}
			else if (!update)
			{
				warning(o.name + " " + o.key + " exists, not updated");
				return;
			}
			else
			{
				// beginEdit is called only for an object that exists already.
				entity.beginEdit(false);
			}
			for (int i = 0; i < o.attributes.size(); i++)
			{
				AppOID attribute = (AppOID) o.attributes.elementAt(i);
				// Skips the primary key and lockseq, the attributes left out of the selection.
				if (selection.indexOf(attribute) < 0)
					continue;
				AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
				String text = (String) o.values.elementAt(i);
				// Texts are turned into values by the attribute's info. Without that info the text
				// is set as it is, and a null text stands for an empty element.
				entity.setValue(attribute, (ai == null) ? text : ai.toObject(session, text), false);
			}
			entity.saveEdit();
		}
		catch (Throwable t)
		{
			// Any failure of one object, even an Error, is counted and told as event 15. The
			// import goes on with the next object.
			state.lastError = o.name + " " + o.key + ": " + t;
			state.nrOfErrors++;
			tell(15);
		}
	}

	private void warning(String text)
	{
		state.lastWarning = text;
		state.nrOfWarnings++;
		tell(14);
	}

	private void tell(int event)
	{
		if (listener != null)
			listener.impStateEvent(new AppImpStateEvent(event));
	}
}
