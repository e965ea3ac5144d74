package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.WFStateHome;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shared scheduling of changes and workorders linked as predecessor and successor. The items of
 * a project (or of one change) and their links are gathered once (findAllProjectItems); moving
 * the planned dates of one item then moves its predecessors earlier (selectPredecessors) or its
 * successors later (selectSuccessors), and notifyOfReplanning stores the moved items. A moved
 * workorder that leaves the planned time of its change sets notWithinTimeFrame.
 */
public final class PredecessorRelUtilities
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long ID = 21L;
	private static final long PLANNED_START = 70371L;
	private static final long PLANNED_FINISH = 70372L;
	private static final long WORKORDER = 556859410L;
	private static final long WORKORDER_CHANGE = 724041792L;
	private static final long WORKORDER_STATUS = 854589449L;
	private static final long STATUS_STATE = 281478819741830L;
	private static final long WORKORDER_PREDECESSORS = 281478691291141L;
	private static final long CHANGE = 724041768L;
	private static final long CHANGE_PROJECT = 281478669139976L;
	private static final long WO_LINK = 281478685589508L;
	private static final long WO_LINK_SUCCESSOR = 281478685589509L;
	private static final long WO_LINK_PREDECESSOR = 281478685589511L;
	private static final long WO_LINK_START_ASAP = 281478921453729L;
	private static final long WO_LINK_AFTER_PREDECESSOR = 281478921453733L;
	private static final long CHANGE_LINK = 281478685130758L;
	private static final long CHANGE_LINK_SUCCESSOR = 281478685130759L;
	private static final long CHANGE_LINK_PREDECESSOR = 281478685130761L;

	/**
	 * Set when replanning moved a workorder outside the planned time of its change; the caller
	 * reports it and resets it.
	 */
	public static boolean notWithinTimeFrame = false;

	/** the gathered items (AppOID to Item) */
	private static Hashtable items = new Hashtable();

	/** the gathered links (LinkData) */
	private static Vector links = new Vector();

	/** the links of the change whose workorder link is being set (LinkData) */
	private static Vector changeLinks = new Vector();

	/** true while the moved items are stored, so that their own saving replans nothing */
	private static boolean storing = false;

	private PredecessorRelUtilities()
	{
	}

	/**
	 * A link from a predecessor to a successor.
	 */
	public static class LinkData
	{
		public AppOID preID;
		public AppOID sucID;
		public boolean startASAP;

		/** false when the successor may start together with its predecessor */
		boolean afterPredecessor = true;

		public LinkData(AppOID preID, AppOID sucID, boolean startASAP)
		{
			this.preID = preID;
			this.sucID = sucID;
			this.startASAP = startASAP;
		}
	}

	/**
	 * A change or workorder with its planned dates.
	 */
	private static class Item
	{
		AppOID id;
		long entity;
		AppOID changeID;
		Double start;
		Double finish;
		boolean moved;

		Item(AppOID id, long entity, AppOID changeID, Double start, Double finish)
		{
			this.id = id;
			this.entity = entity;
			this.changeID = changeID;
			this.start = start;
			this.finish = finish;
		}

		void shift(double days)
		{
			// A zero shift leaves the item unmarked, so notifyOfReplanning will not store it.
			if (days == 0)
			{
				return;
			}
			if (start != null)
			{
				// Dates are in days, and a missing date stays missing; for example 10.0 to 12.0
				// shifted by -1.5 becomes 8.5 to 10.5.
				start = new Double(start.doubleValue() + days);
			}
			if (finish != null)
			{
				finish = new Double(finish.doubleValue() + days);
			}
			moved = true;
		}
	}

	/**
	 * @return first minus second in days; 0 when either is missing
	 */
	public static double timeShift(Double first, Double second)
	{
		if (first == null || second == null)
		{
			return 0;
		}
		// For example timeShift(12.0, 10.0) is 2.0. A missing date gives 0, which counts as
		// neither earlier nor later.
		return first.doubleValue() - second.doubleValue();
	}

	/**
	 * @return true if the new planned start lies before the old one
	 */
	public static boolean startPlanDateEarlier(Double newDate, Double oldDate)
	{
		return timeShift(newDate, oldDate) < 0;
	}

	/**
	 * @return true if the new planned finish lies after the old one
	 */
	public static boolean finishPlanDateLater(Double newDate, Double oldDate)
	{
		return timeShift(newDate, oldDate) > 0;
	}

	/**
	 * @return true if at least one predecessor of the workorder is not in the closed state
	 */
	public static boolean getPredecessorsAreOpen(IAppEntity workorder)
	{
		Vector ids = new Vector();
		IAppEntitySet links = workorder.getValueAsSet(WORKORDER_PREDECESSORS);
		// If the set is not loaded, a stored workorder reads its links from the store; a new
		// workorder without the set counts as having no predecessors.
		if (links == null && !workorder.isNew())
		{
			AppEntityHome home = workorder.getSession().getEntityHome(WO_LINK);
			links = home.find(new AppAttributeSelection(WO_LINK_PREDECESSOR), new AppWhere(WO_LINK_SUCCESSOR, workorder.getID()), false, false);
		}
		if (links == null)
		{
			return false;
		}
		AppOID[] linkIDs = links.getIdList();
		for (int i = 0; i < linkIDs.length; i++)
		{
			AppOID pre = toOID(links.getAttributeValue(linkIDs[i], WO_LINK_PREDECESSOR));
			if (pre != null && !ids.contains(pre))
			{
				ids.addElement(pre);
			}
		}
		if (ids.isEmpty())
		{
			return false;
		}
		AppOID[] preIDs = new AppOID[ids.size()];
		ids.copyInto(preIDs);
		AppAttributeSelection sel = new AppAttributeSelection(WORKORDER_STATUS, new AppAttributeSelection(STATUS_STATE));
		IAppEntitySet predecessors = workorder.getSession().getEntityHome(WORKORDER).find(sel, new AppWhere(ID, preIDs), false, false);
		AppOID closed = WFStateHome.getClosedState(workorder.getSession());
		AppOID[] statePath = {new AppOID(WORKORDER_STATUS), new AppOID(STATUS_STATE)};
		AppOID[] found = predecessors.getIdList();
		for (int i = 0; i < found.length; i++)
		{
			// Any predecessor whose state is not the closed state counts as open.
			if (!AppOID.equals(closed, toOID(predecessors.getAttributeValue(found[i], statePath))))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Gathers the changes of the change's project (or the change alone), their workorders and
	 * the links between them.
	 *
	 * @throws AppMsg when the links form a cycle
	 */
	public static void findAllProjectItems(IAppEntity change)
	{
		// Saving the moved items runs this again; returning keeps the data that is being stored.
		if (storing)
		{
			return;
		}
		items = new Hashtable();
		links = new Vector();
		AppSession session = change.getSession();
		AppOID project = change.getSubOID(CHANGE_PROJECT);
		AppAttributeSelection dates = new AppAttributeSelection(PLANNED_START);
		dates.putValue(PLANNED_FINISH);

		AppOID[] changeIDs;
		if (project != null)
		{
			IAppEntitySet changes = session.getEntityHome(CHANGE).find(dates, new AppWhere(CHANGE_PROJECT, project), false, false);
			changeIDs = changes.getIdList();
			for (int i = 0; i < changeIDs.length; i++)
			{
				items.put(changeIDs[i], new Item(changeIDs[i], CHANGE, changeIDs[i], toDouble(changes.getAttributeValue(changeIDs[i], PLANNED_START)), toDouble(changes.getAttributeValue(changeIDs[i], PLANNED_FINISH))));
			}
		}
		else
		{
			changeIDs = new AppOID[] {change.getID()};
		}
		// the change being edited counts with its current dates
		items.put(change.getID(), new Item(change.getID(), CHANGE, change.getID(), toDouble(change.getValue(PLANNED_START)), toDouble(change.getValue(PLANNED_FINISH))));
		// With no changes found, no workorders or links are gathered; only the edited change is
		// kept.
		if (changeIDs.length == 0)
		{
			return;
		}

		AppAttributeSelection woSel = (AppAttributeSelection) dates.clone();
		woSel.putValue(WORKORDER_CHANGE);
		IAppEntitySet workorders = session.getEntityHome(WORKORDER).find(woSel, new AppWhere(WORKORDER_CHANGE, changeIDs), false, false);
		AppOID[] woIDs = workorders.getIdList();
		for (int i = 0; i < woIDs.length; i++)
		{
			items.put(woIDs[i], new Item(woIDs[i], WORKORDER, toOID(workorders.getAttributeValue(woIDs[i], WORKORDER_CHANGE)), toDouble(workorders.getAttributeValue(woIDs[i], PLANNED_START)), toDouble(workorders.getAttributeValue(woIDs[i], PLANNED_FINISH))));
		}
		if (woIDs.length > 0)
		{
			// Links are chosen by a gathered successor, so a predecessor may lie outside the
			// gathered items; movePredecessors skips those.
			addWorkorderLinks(session, new AppWhere(WO_LINK_SUCCESSOR, woIDs), links, null);
		}

		AppAttributeSelection clSel = new AppAttributeSelection(CHANGE_LINK_PREDECESSOR);
		clSel.putValue(CHANGE_LINK_SUCCESSOR);
		IAppEntitySet changeLinkSet = session.getEntityHome(CHANGE_LINK).find(clSel, new AppWhere(CHANGE_LINK_SUCCESSOR, changeIDs), false, false);
		AppOID[] clIDs = changeLinkSet.getIdList();
		for (int i = 0; i < clIDs.length; i++)
		{
			AppOID pre = toOID(changeLinkSet.getAttributeValue(clIDs[i], CHANGE_LINK_PREDECESSOR));
			AppOID suc = toOID(changeLinkSet.getAttributeValue(clIDs[i], CHANGE_LINK_SUCCESSOR));
			if (pre != null && suc != null)
			{
				links.addElement(new LinkData(pre, suc, false));
			}
		}

		// If a link's successor reaches back to its predecessor, the links form a cycle and the
		// message is thrown; the gathered items stay as they are.
		for (int i = 0; i < links.size(); i++)
		{
			LinkData link = (LinkData) links.elementAt(i);
			if (reaches(links, link.sucID, link.preID, new Vector()))
			{
				throw AppMsg.create(281479231897602L);
			}
		}
	}

	/**
	 * Moves the predecessors of the item earlier where they finish after it starts (and, for a
	 * change whose finish moved, its workorders that finish after it).
	 */
	public static void selectPredecessors(AppOID id, IAppEntity entity, boolean startChanged, boolean startWarn, boolean finishWarn, boolean finishChanged)
	{
		Item item = refresh(id, entity);
		if (item == null)
		{
			return;
		}
		// Workorders finishing after the change's new finish are pulled back to end at it; for
		// example change finish 20 and workorder 18–22 gives a shift of -2, so 16–20.
		if (item.entity == CHANGE && (finishWarn || finishChanged) && item.finish != null)
		{
			Enumeration en = items.elements();
			while (en.hasMoreElements())
			{
				Item wo = (Item) en.nextElement();
				if (wo.entity == WORKORDER && AppOID.equals(wo.changeID, item.id) && wo.finish != null && wo.finish.doubleValue() > item.finish.doubleValue())
				{
					wo.shift(item.finish.doubleValue() - wo.finish.doubleValue());
					checkTimeFrame(wo);
					movePredecessors(wo, new Vector());
				}
			}
		}
		movePredecessors(item, new Vector());
	}

	/**
	 * Moves the successors of the item later where they start before it finishes; a successor
	 * that starts as soon as possible is moved to the finish of the item (and, for a change whose
	 * start moved, its workorders that start before it).
	 */
	public static void selectSuccessors(AppOID id, IAppEntity entity, boolean startChanged, boolean startWarn, boolean finishWarn, boolean finishChanged)
	{
		Item item = refresh(id, entity);
		if (item == null)
		{
			return;
		}
		if (item.entity == CHANGE && (startWarn || startChanged) && item.start != null)
		{
			Enumeration en = items.elements();
			while (en.hasMoreElements())
			{
				Item wo = (Item) en.nextElement();
				if (wo.entity == WORKORDER && AppOID.equals(wo.changeID, item.id) && wo.start != null && wo.start.doubleValue() < item.start.doubleValue())
				{
					// Workorders starting before the change's new start are pushed to start at it;
					// for example change start 10 and workorder 8–9 gives 10–11.
					wo.shift(item.start.doubleValue() - wo.start.doubleValue());
					checkTimeFrame(wo);
					moveSuccessors(wo, new Vector());
				}
			}
		}
		moveSuccessors(item, new Vector());
	}

	/**
	 * Stores the planned dates of the moved items (the edited entity aside, which is stored by
	 * its own caller) and forgets the gathered items.
	 */
	public static void notifyOfReplanning(IAppEntity entity)
	{
		if (storing)
		{
			return;
		}
		storing = true;
		try
		{
			Enumeration en = items.elements();
			while (en.hasMoreElements())
			{
				Item item = (Item) en.nextElement();
				// The edited entity is skipped because its own caller saves it.
				if (!item.moved || AppOID.equals(item.id, entity.getID()))
				{
					continue;
				}
				try
				{
					AppAttributeSelection sel = new AppAttributeSelection(PLANNED_START);
					sel.putValue(PLANNED_FINISH);
					IAppEntity moved = entity.getSession().getEntityHome(item.entity).open(item.id, sel);
					moved.beginEdit();
					moved.setValue(PLANNED_START, item.start, false);
					moved.setValue(PLANNED_FINISH, item.finish, false);
					moved.saveEdit();
				}
				catch (Throwable t)
				{
					AppLog.log(t);
				}
			}
		}
		finally
		{
			// Runs even after an error, so storing is reset and the next replanning has to gather
			// items again.
			storing = false;
			items = new Hashtable();
			links = new Vector();
		}
	}

	/**
	 * Moves the successor of a new link to start after its predecessor (or at its finish when it
	 * starts as soon as possible), keeping its duration.
	 */
	public static void updatePlannedDatesSuccessor(IAppEntity successor, IAppEntity predecessor, boolean startASAP)
	{
		Double predFinish = toDouble(predecessor.getValue(PLANNED_FINISH));
		if (predFinish == null)
		{
			return;
		}
		Double start = toDouble(successor.getValue(PLANNED_START));
		Double finish = toDouble(successor.getValue(PLANNED_FINISH));
		// A successor that is not as soon as possible and already starts at or after the
		// predecessor's finish stays put. An as-soon-as-possible one is moved to that finish even
		// when it starts later.
		if (!startASAP && start != null && start.doubleValue() >= predFinish.doubleValue())
		{
			return;
		}
		Double newFinish = finish;
		if (start != null && finish != null)
		{
			// The duration is kept; for example start 5, finish 7 and predecessor finish 10 give
			// 10 to 12.
			newFinish = new Double(finish.doubleValue() + predFinish.doubleValue() - start.doubleValue());
		}
		successor.setValue(PLANNED_START, predFinish, false);
		successor.setValue(PLANNED_FINISH, newFinish, false);
		// A successor with a parent is not saved here.
		if (successor.getParent() == null)
		{
			successor.saveEdit();
		}
	}

	/**
	 * Gathers the workorder links of the change, the given link aside, for correctNewLink.
	 */
	public static void findLinks(IAppEntity link, AppOID changeID)
	{
		// Cleared first, so a null change leaves no links from an earlier call.
		changeLinks = new Vector();
		if (changeID == null)
		{
			return;
		}
		AppSession session = link.getSession();
		IAppEntitySet workorders = session.getEntityHome(WORKORDER).find(new AppAttributeSelection(ID), new AppWhere(WORKORDER_CHANGE, changeID), false, false);
		AppOID[] woIDs = workorders.getIdList();
		if (woIDs.length > 0)
		{
			// The given link is left out so that an edited link is not checked against its own
			// stored version.
			addWorkorderLinks(session, new AppWhere(WO_LINK_SUCCESSOR, woIDs), changeLinks, link.getID());
		}
	}

	/**
	 * @return false if the link would make a workorder its own predecessor
	 */
	public static boolean correctNewLink(AppOID predecessorID, AppOID successorID)
	{
		if (predecessorID == null || successorID == null)
		{
			return true;
		}
		if (predecessorID.equals(successorID))
		{
			return false;
		}
		// The new link would close a cycle if the predecessor can already be reached from the
		// successor.
		return !reaches(changeLinks, successorID, predecessorID, new Vector());
	}

	private static void addWorkorderLinks(AppSession session, AppWhere where, Vector into, AppOID leaveOut)
	{
		AppAttributeSelection sel = new AppAttributeSelection(WO_LINK_PREDECESSOR);
		sel.putValue(WO_LINK_SUCCESSOR);
		sel.putValue(WO_LINK_START_ASAP);
		sel.putValue(WO_LINK_AFTER_PREDECESSOR);
		IAppEntitySet set = session.getEntityHome(WO_LINK).find(sel, where, false, false);
		AppOID[] ids = set.getIdList();
		for (int i = 0; i < ids.length; i++)
		{
			if (AppOID.equals(ids[i], leaveOut))
			{
				continue;
			}
			AppOID pre = toOID(set.getAttributeValue(ids[i], WO_LINK_PREDECESSOR));
			AppOID suc = toOID(set.getAttributeValue(ids[i], WO_LINK_SUCCESSOR));
			if (pre != null && suc != null)
			{
				LinkData data = new LinkData(pre, suc, Boolean.TRUE.equals(set.getAttributeValue(ids[i], WO_LINK_START_ASAP)));
				data.afterPredecessor = !Boolean.FALSE.equals(set.getAttributeValue(ids[i], WO_LINK_AFTER_PREDECESSOR));
				into.addElement(data);
			}
		}
	}

	/**
	 * @return true if target is a successor (directly or further on) of from
	 */
	private static boolean reaches(Vector linkList, AppOID from, AppOID target, Vector visited)
	{
		// Visited ends the walk on cycles, and each item is expanded at most once per check.
		if (visited.contains(from))
		{
			return false;
		}
		visited.addElement(from);
		for (int i = 0; i < linkList.size(); i++)
		{
			LinkData link = (LinkData) linkList.elementAt(i);
			if (AppOID.equals(link.preID, from))
			{
				if (AppOID.equals(link.sucID, target) || reaches(linkList, link.sucID, target, visited))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Takes the current dates of the edited entity into the gathered item.
	 */
	private static Item refresh(AppOID id, IAppEntity entity)
	{
		if (storing || id == null)
		{
			return null;
		}
		Item item = (Item) items.get(id);
		if (item == null)
		{
			// An entity without entity info is taken to be a workorder.
			long entityID = entity.getEntityInfo() != null ? entity.getEntityInfo().getID().longValue() : WORKORDER;
			AppOID changeID = entityID == CHANGE ? id : entity.getSubOID(WORKORDER_CHANGE);
			item = new Item(id, entityID, changeID, null, null);
			items.put(id, item);
		}
		// The dates are taken from the entity on every call, so edits made since gathering count.
		item.start = toDouble(entity.getValue(PLANNED_START));
		item.finish = toDouble(entity.getValue(PLANNED_FINISH));
		return item;
	}

	private static void movePredecessors(Item item, Vector visited)
	{
		// An item without a start sets no bound for its predecessors.
		if (item.start == null || visited.contains(item.id))
		{
			return;
		}
		visited.addElement(item.id);
		for (int i = 0; i < links.size(); i++)
		{
			LinkData link = (LinkData) links.elementAt(i);
			if (!AppOID.equals(link.sucID, item.id))
			{
				continue;
			}
			Item pre = (Item) items.get(link.preID);
			if (pre == null)
			{
				continue;
			}
			// The bound is the predecessor's finish, or its start when the successor may start
			// together with it. For example item start 10 and predecessor finish 12 move the
			// predecessor by -2.
			Double bound = link.afterPredecessor ? pre.finish : pre.start;
			if (bound != null && bound.doubleValue() > item.start.doubleValue())
			{
				shiftItem(pre, item.start.doubleValue() - bound.doubleValue());
				movePredecessors(pre, visited);
			}
		}
	}

	private static void moveSuccessors(Item item, Vector visited)
	{
		if (visited.contains(item.id))
		{
			return;
		}
		visited.addElement(item.id);
		for (int i = 0; i < links.size(); i++)
		{
			LinkData link = (LinkData) links.elementAt(i);
			if (!AppOID.equals(link.preID, item.id))
			{
				continue;
			}
			Item suc = (Item) items.get(link.sucID);
			Double bound = link.afterPredecessor ? item.finish : item.start;
			if (suc == null || suc.start == null || bound == null)
			{
				continue;
			}
			double shift = bound.doubleValue() - suc.start.doubleValue();
			// A positive shift means the successor starts too early. An as-soon-as-possible
			// successor is also pulled earlier to the bound; for example bound 10 and successor
			// start 14 give -4.
			if (shift > 0 || (link.startASAP && shift != 0))
			{
				shiftItem(suc, shift);
				moveSuccessors(suc, visited);
			}
		}
	}

	/**
	 * Moves the item; a change takes its workorders along.
	 */
	private static void shiftItem(Item item, double days)
	{
		item.shift(days);
		// A change's workorders move by the same days. Only a moved workorder is checked against
		// its change's time.
		if (item.entity == CHANGE)
		{
			Enumeration en = items.elements();
			while (en.hasMoreElements())
			{
				Item wo = (Item) en.nextElement();
				if (wo.entity == WORKORDER && AppOID.equals(wo.changeID, item.id))
				{
					wo.shift(days);
				}
			}
		}
		else
		{
			checkTimeFrame(item);
		}
	}

	/**
	 * Sets notWithinTimeFrame when the workorder lies outside the planned time of its change.
	 */
	private static void checkTimeFrame(Item wo)
	{
		Item change = wo.changeID != null ? (Item) items.get(wo.changeID) : null;
		if (change == null)
		{
			return;
		}
		// A missing date counts as within the change's time, because timeShift gives 0 for it.
		if (timeShift(wo.start, change.start) < 0 || timeShift(wo.finish, change.finish) > 0)
		{
			notWithinTimeFrame = true;
		}
	}

	private static AppOID toOID(Object value)
	{
		if (value instanceof IAppEntity)
		{
			return ((IAppEntity) value).getID();
		}
		return value instanceof AppOID ? (AppOID) value : null;
	}

	private static Double toDouble(Object value)
	{
		if (value instanceof Double)
		{
			return (Double) value;
		}
		// Other numbers are converted to Double; anything else, null included, gives null.
		return value instanceof Number ? new Double(((Number) value).doubleValue()) : null;
	}
}
