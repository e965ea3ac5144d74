package com.hp.ifc.ev.rul;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rul.AppRuleInfo;
import com.hp.ifc.rep.views.AppTimedConditionInfo;
import com.hp.ifc.rep.views.AppTimedFilterInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Date;

/**
 * Static helpers that decide whether a rule's timed filter matches an entity event, reading values
 * from the event query first and querying the entity only for what is missing.
 */
public final class AppEvaluationEngine {
	/**
	 * Sentinel returned by the private lookupValue when the path is not in the query at all;
	 * compared by identity, so it cannot collide with any real attribute value.
	 */
	public static final Object NULL = new Object();
	/**
	 * Sentinel for a path whose first step is present but is not a nested value map, so the full
	 * value must be queried.
	 */
	public static final Object PARTIALLY = new Object();
	public static final String REVISION = "$Revision: 30 $";

	/**
	 * Evaluates the given rule and returns all attribute values known for the
	 * return event.
	 * 
	 * @param rule full loaded rule
	 * @param query query describing the event
	 * @param sessionID session used to resolve date criteria
	 * @return null if the rule does not match or a map with all attributes.
	 */
	public static AppMap evaluateRule(AppRuleInfo rule, AppQuery query, int sessionID) {
		boolean hasVariables = false;
		Object value = null;
		Object when = null;
		Object value1 = null;
		Object value2 = null;
		AppTimedFilterInfo filters = rule.getTimedFilterInfo();
		// A rule without conditions matches every event and yields an empty map rather than null.
		if (filters.getConditionInfo().length == 0)
			return new AppMap();

		AppAttributeSelection missingAttribs = new AppAttributeSelection();
		AppVector selectedAttributes = new AppVector();
		AppMap values = new AppMap();
		AppTimedConditionInfo conditions[] = filters.getTimedConditionInfo();

		for (int i = 0; i < conditions.length; i++) {
			// hasVariables becomes true as soon as any one condition path is at least partially
			// present in the query; only if no path is present at all does the rule count as not
			// matching.
			hasVariables |= lookupValue(conditions[i].getAttribute(), missingAttribs, selectedAttributes, query, values);
			if (conditions[i].getTimedAttributes() != null)
				hasVariables |= lookupValue(conditions[i].getTimedAttributes(), missingAttribs, selectedAttributes, query, values);
		}

		// does the rule match?
		if (!hasVariables)
			return null;

		// are there still missing values?
		if (missingAttribs.getSize() > 0)
			completeAttributes(missingAttribs, selectedAttributes, query, values);

		// final evaluation
		AppScheduledRuleActions scheduledRuleActions = null;
		long delay = 0;
		for (int i = 0; i < conditions.length; i++) {
			AppTimedConditionInfo condition = conditions[i];
			int operator = condition.getCriteriumOperator().value;

			// A timed condition is judged on its timed attribute path, all others on the plain
			// attribute path.
			AppOID[] attribOIDs = (condition.getWhen() != 0) ? condition.getTimedAttributes() : condition.getAttribute();
			int primType = AppObjectModel.getAttributeInfo(attribOIDs[attribOIDs.length - 1]).getPrimitiveType();
			Object cachedValue = values.getValue(attribOIDs);

			if (condition.getWhen() != 0) {
				// With several timed conditions only the last one's delay, value and scheduled
				// action survive this loop.
				delay = condition.getWhen();
				scheduledRuleActions =
					new AppScheduledRuleActions(
						query.getEntityID(),
						query,
						condition,
						values,
						rule.getActions(),
						sessionID,
						rule.getID());
				// The cached value of the timed attribute is the base time; it is later cast to
				// Double, so it must be a date stored as a double.
				when = cachedValue;
			} else {
				// prim types
				if (condition.getValues() != null) {
					// handle "IN" and enum (or other static list of values)
					// so,
					// collect values and call right method
					if (!evaluate(primType, cachedValue, operator, condition.getValues())) {
						return null;
					}
				} else {

					// Operators 6 and 7 are the range forms and take both stored operands; every
					// other operator here uses one operand, except dates.
					if ((operator == 6) || (operator == 7)) {
						value1 = condition.getValue1();
						value2 = condition.getValue2();
					}
					else {
						if (primType == 1) {
							// Date criteria are resolved through the session, so relative dates
							// are turned into a from/to pair; that pair is later tested as an
							// inclusive range whatever the operator.
							value1 = condition.toCriterium(null, AppWorkflowManager.getSession(sessionID)).getFromValue();
							value2 = condition.toCriterium(null, AppWorkflowManager.getSession(sessionID)).getToValue();
						} else {
							value1 = condition.getValue1();
						}
					}
					if (!evaluate(primType, cachedValue, operator, value1, value2)) {
						return null;
					}
				}
			}
		}

		// A timed rule never returns its values at once; null tells the caller nothing fires now.
		// Its actions are queued to run at the planned time.
		if (scheduledRuleActions != null) {
			if (when == null)
				return null;
			AppCalendar sheduleTime = new AppCalendar(((Double) when).doubleValue());
			// The logged time is the local form of the base time plus the delay in milliseconds,
			// for example base 1000 with delay 500 gives 1500.
			long longTime = AppTimeZone.toLocalTime(sheduleTime).toLong(false);
			AppDebug.println(
				"AppEvaluationEngine: at "
					+ new Date().toString()
					+ " an action was scheduled at "
					+ new Date(longTime + delay));
			AppScheduledRuleActionsQueue.put(scheduledRuleActions, longTime + delay);
			return null;
		}

		return values;
	}

	/**
	 * Looks up the attribute path in the query. Missing or partially known
	 * values are added to the selection to be queried later.
	 * 
	 * @return false if the value is not contained in the query at all
	 */
	public static boolean lookupValue(
		AppOID[] attribOIDs,
		AppAttributeSelection missingAttribs,
		AppVector selectedAttributes,
		AppQuery query,
		AppMap values) {

		Object value = lookupValue(attribOIDs, query.getAttributeValues());
		if (value == NULL) {
			// Both collections get the path, in the same order, because completeAttributes matches
			// result fields to selectedAttributes by position.
			missingAttribs.putValue(attribOIDs);
			selectedAttributes.putValue(attribOIDs);
			// false means the path is absent from the query; a partial value still counts as
			// present.
			return false;
		} else if (value == PARTIALLY) {
			// full value was not fetched, need to requery
			missingAttribs.putValue(attribOIDs);
			selectedAttributes.putValue(attribOIDs);
		} else
			// we got the whole value
			values.setValue(attribOIDs, value);
		return true;
	}

	/**
	 * Queries the missing attributes of the entity and stores them in the
	 * values map.
	 */
	public static void completeAttributes(
		AppAttributeSelection missingAttribs,
		AppVector selectedAttributes,
		AppQuery query,
		AppMap values) {
		AppQuery q = new AppQuery();
		AppOID pkid = AppObjectModel.getEntityInfo(query.getEntityID()).getPrimaryKeyID();
		Object id = null;
		// Action 2 carries the key among the attribute values; for other actions the first id of
		// the id set is used.
		if (query.getAction() == AppQueryActionEnum.INSERT)
			id = query.getAttributeValues().getValue(pkid);
		else
			id = query.getIdSet().begin().key();

		AppWhere where = new AppWhere(1);
		where.putValue(1, new AppCriterium(new AppOID[]{pkid}, id));
		q.setSelectQuery(query.getEntityID(), missingAttribs, where);
		AppRecordset rs = AppQueryManager.execute(q);
		// Zero or several matching rows leave the values map as it is, so the missing conditions
		// then see null and fail.
		if (rs.getRecordCount() != 1) {
			rs.release();
			return;
		}

		AppField[] fields = rs.getFields();
		for (int i = 0, ni = selectedAttributes.getSize(); i < ni; i++) {
			// for all selected attribute get its corresponding single value
			// and save the whole vector in the values-map.
			AppOID[] attributePath = (AppOID[]) selectedAttributes.getValue(i);
			AppOID lastOID = attributePath[attributePath.length - 1];
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(lastOID);
			// Field i is taken to belong to selected path i; this relies on the recordset keeping
			// the order of the selection.
			Object value = fields[i].getValue();
			if (value != null)
				value = ai.toObject(null, value);
			values.setValue(attributePath, value);
		}
		rs.release();
	}

	/**
	 * Looks up the value in the query. Note that the value may be only
	 * partially available.
	 * 
	 * @param attrib
	 * @param attrValues
	 */
	private static Object lookupValue(AppOID[] attrib, AppAttributeValues attrValues) {
		// A null map at any level of the descent means the path is unknown, not partial.
		if (attrValues == null)
			return NULL;

		if (attrValues.containsKey(attrib[0])) {
			// lowest level check.
			if (attrib.length == 1)
				return attrValues.getValue(attrib[0]);
			Object value = attrValues.getValue(attrib[0]);
			if (value instanceof AppAttributeValues) {
				// Drops the first step so the rest of the path is looked up in the nested map, for
				// example a, b, c becomes b, c.
				AppOID oids[] = new AppOID[attrib.length - 1];
				for (int i = 1; i < attrib.length; i++)
					oids[i - 1] = attrib[i];
				// step farther down
				return lookupValue(oids, (AppAttributeValues) value);
			} else
				return PARTIALLY;
		}
		else
			return NULL;
	}

	/**
	 * Evaluates a literal compare-expression for the given value.
	 * 
	 * @param primType primitive type of the attribute
	 * @param value the value of the expression key
	 * @param operator the compare operator
	 * @param value1 first operand
	 * @param value2 second operand, used for range operators
	 * @return true if the value fullfills the criterium
	 */
	static boolean evaluate(int primType, Object value, int operator, Object value1, Object value2) {
		// Operators 11 and 12 test only whether the value is null, so the null guards and the date
		// shortcut are skipped for them.
		if ((operator != 11) && (operator != 12)) {
			if (value == null)
				return false;
			if (value1 == null)
				return false;
			if ((value2 == null) && ((operator == 6) || (operator == 7)))
				return false;

			// Every non-null-test operator on a date goes to the range check, so equality or
			// greater-than on a date is also handled as low to high.
			if (primType == 1)
				return compareDate((Double) value, operator, (Double) value1, (Double) value2);
		} // if
	
		switch (operator) {
			case 6 :
				return compareBetween(primType, value, value1, value2);
			case 7 :
				return !compareBetween(primType, value, value1, value2);
			case 11 :
			case 12 :
				// 12 is true for a non-null value, 11 for a null value.
				return ((operator == 12) ^ (value == null));
	
			default :
				// this is a standard query but it was not evaluated, so
				// go down
				switch (primType) {
					case 0 :
						if (value instanceof AppOID) {
							return compareAppOID((AppOID) value, operator, value1);
						} else if (value instanceof Long) {
							return compareLong((Long) value, operator, value1);
						} else if (value instanceof Integer) {
							return compareLong(new Long(((Integer) value).longValue()), operator, value1);
						} else if (value instanceof Double) {
							return compareDouble((Double) value, operator, value1);
						} else if (value instanceof Float) {
							return compareDouble(new Double(((Float) value).doubleValue()), operator, value1);
						}
						break;
					case 3 :
						// The boolean operand is expected as text and matches only "true" ignoring
						// case; any other text counts as false.
						return compareBoolean((Boolean) value, operator, (String) value1);
					case 2 :
						if (value instanceof String) {
							return compareString(value.toString(), operator, value1.toString());
						}
						break;
					case 4 :
						if (value instanceof AppOID) {
							return compareAppOID((AppOID) value, operator, value1);
						}
						break;
					default :
						// Only reached for types without a case, and returns false afterwards.
						AppDebug.println("Class not handled: " + value.getClass());
				}
		} // switch
		return false;
	}

	/**
	 * Evaluates the value against a list of values; true if any of them
	 * matches.
	 */
	static boolean evaluate(int primType, Object value, int operator, Object[] values) {
			// basic error checks
		if (value == null) {
			return false;
		}
		if (values == null) {
			return false;
		}
		for(int i = 0; i < values.length; i++) {
			// Every listed value is compared as an object id whatever the primitive type, so the
			// value must be an AppOID or the cast fails.
			if(compareAppOID((AppOID)value, operator, values[i]))
				return true;
		}
		return false;
	} // evaluate
	
	/**
	 * compare two AppOID objects or a AppOID object with a corresponding other object type
	 */
	private static boolean compareAppOID(AppOID value1, int operator, Object value2Obj) {
	    AppOID value2 = null;
		// Other operand types leave value2 null, and equals then gives false for 0 and true for 1.
		if (value2Obj instanceof AppOID) {
			value2 = (AppOID) value2Obj;
		} else if (value2Obj instanceof Long) {
			value2 = new AppOID(((Long)value2Obj).longValue());
		} else if (value2Obj instanceof Integer) {
			value2 = new AppOID(((Integer)value2Obj).longValue());
		} else if (value2Obj instanceof String) {
			value2 = new AppOID((String)value2Obj);
		}
	
		switch (operator) {
			case 11 :
			case 12 :
				return ((operator == 12) ^ (value1 == null));
			case 0 : //EQUALS = 0;
				return (value1.equals(value2));
			case 1 : //NOTEQUALS = 1;
				return (!(value1.equals(value2)));
			default:
				AppDebug.println("Not handled in compareAppOID: "+value1+"; "+operator+"; "+ value2);
		}
	        
	    return false;
	}
	
	/**
	 * compare two Strings or a String with a corresponding other object type
	 */
	private static boolean compareString(String value1, int operator, String value2) {
		switch (operator) {
				case 11 :
					case 12 :
						return ((operator == 12) ^ (value1 == null));
			case 0 : //EQUALS = 0;
				return (value1.equals(value2));
			case 1 : //NOTEQUALS = 1;
				return (!(value1.equals(value2)));
			case 25 : // STARTSWITH = 25;
				return (value1.startsWith(value2));
			case 8 : //CONTAINS = 8;
				return (value1.indexOf(value2) != -1);
			case 9 : //NOCONTAINS = 9;
				return (value1.indexOf(value2) == -1);
	
			default:
    			AppDebug.println("Not handled in compareString: "+value1+"; "+operator+"; "+value2);
		}
	    return false;
	}
	
	/**
	 * compare two Longs or a Long with a corresponding other object type
	 */
	private static boolean compareLong(Long value1, int operator, Object value2Obj) {
	    Long value2 = null;
		if (value2Obj instanceof Long) {
			value2 = (Long) value2Obj;
		} else if (value2Obj instanceof Integer) {
			value2 = new Long(((Integer)value2Obj).longValue());
		} else if (value2Obj instanceof String) {
			// Text operands are parsed as numbers, so non-numeric text throws here.
			value2 = new Long((String)value2Obj);
		}
		
		switch (operator) {
			case 11 :
			case 12 :
				return ((operator == 12) ^ (value1 == null));
			case 0 : //EQUALS = 0;
				return (value1.equals(value2));
			case 1 : //NOTEQUALS = 1;
				return (!(value1.equals(value2)));
			case 2 : //GREATERTHAN = 2;
				// The relational cases unbox value2 and throw if its type was not converted above.
				return (value1 > value2);
			case 3 : //LESSTHAN = 3;
				return (value1 < value2);
			case 4 : //GREATEROREQUALTHAN = 4;
				return (value1 >= value2);
			case 5 : //LESSOREQUALSTHAN = 5;
				return (value1 <= value2);
	
			default:
    			AppDebug.println("Not handled in compareLong: "+value1+"; "+operator+"; "+ value2);
		}
	    return false;
	}

	/**
	 * compare two Doubles or a Double with a corresponding other object type
	 */
	private static boolean compareDouble(Double value1, int operator, Object value2Obj) {
	    Double value2 = null;
		if (value2Obj instanceof Double) {
			value2 = (Double) value2Obj;
		} else if (value2Obj instanceof Float) {
			value2 = new Double(((Float)value2Obj).doubleValue());
		} else if (value2Obj instanceof String) {
			value2 = new Double((String)value2Obj);
		}	
		switch (operator) {
			case 11 :
			case 12 :
				return ((operator == 12) ^ (value1 == null));
			case 0 : //EQUALS = 0;
				return (value1.equals(value2));
			case 1 : //NOTEQUALS = 1;
				return (!(value1.equals(value2)));
			case 2 : //GREATERTHAN = 2;
			    return (value1 > value2);
			case 3 : //LESSTHAN = 3;
			    return (value1 < value2);
			case 4 : //GREATEROREQUALTHAN = 4;
			    return (value1 >= value2);
			case 5 : //LESSOREQUALSTHAN = 5;
			    return (value1 <= value2);
	
			default:
    			AppDebug.println("Not handled in compareDouble: "+value1+"; "+operator+"; "+value2);
		}
		return false;
	}

	private static boolean compareDate(Double value, int operator, Double low, Double high) {
		AppCalendar valueCal = new AppCalendar(value.doubleValue());
		// The stored value is turned into local time before being compared, while the bounds are
		// used as given; both bounds are inclusive.
		double servertime = AppTimeZone.toLocalTime(valueCal).toDouble();
	    return low <= servertime && servertime <= high;
	}

	/**
	 * compare two Objects in range operator
	 */
	private static boolean compareBetween(int primType, Object value, Object leftside, Object rightside) {
		switch (primType) {
			case 0 :
				if (value instanceof AppOID) {
					// Range bounds for these operators are expected as strings; both ends are
					// inclusive.
					return (((AppOID)value).longValue() >= new AppOID((String)leftside).longValue()) && ((AppOID)value).longValue() <= new AppOID((String)rightside).longValue();
				} else if (value instanceof Integer) {
					return (((Integer)value).longValue() >= new Integer((String)leftside).longValue()) && ((Integer)value).longValue() <= new Integer((String)rightside).longValue();
				} else if (value instanceof Long) {
					return ((Long)value >= new Long((String)leftside)) && ((Long)value <= new Long((String)rightside));
				} else if (value instanceof Double) {
				    return ((Double)value >= new Double((String)leftside)) && ((Double)value <= new Double((String)rightside));
				} else if (value instanceof Float) {
					return (((Float)value).doubleValue() >= new Float((String)leftside).doubleValue()) && ((Float)value).doubleValue() <= new Float((String)rightside).doubleValue();
				}
				break;
			default:
    			AppDebug.println("Not handled in compareBetween: "+value+"; "+leftside+"; "+rightside);
		}
		return false;
	}
	
	/**
	 * compare two Boolean or a Boolean with a corresponding other object type
	 */
	private static boolean compareBoolean(Boolean value1, int operator, String value2) {
		switch (operator) {
			case 11 :
			case 12 :
				return ((operator == 12) ^ (value1 == null));
			case 0 : //EQUALS = 0;
				return (value1.booleanValue() == value2.equalsIgnoreCase("true"));
			case 1 : //NOTEQUALS = 1;
				return (value1.booleanValue() != value2.equalsIgnoreCase("true"));
	
			default:
    			AppDebug.println("Not handled in compareBoolean: "+value1+"; "+operator+"; "+value2);
		}
		return false;
	}
}
