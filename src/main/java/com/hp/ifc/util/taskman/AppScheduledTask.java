package com.hp.ifc.util.taskman;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * Base of the scheduled tasks: when the task is to run, the server (host:port) that runs it,
 * its identifier in the scheduler, and the rule, entity and object it is for.
 */
public abstract class AppScheduledTask extends AppAbstractInfo implements IAppScheduledTask {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private long when;
    private String url;
    /**
     * The field is transient, so Java serialization does not carry it. It stays -1 until
     * setTaskIdentifier is called.
     */
    private transient int taskIdentifier = -1;
    private String description;
    private AppOID entityID;
    private AppOID ruleID;
    private AppOID primaryKeyIDValue;

    protected AppScheduledTask() {
    }

    /**
     * @param entityID the entity of the object
     * @param primaryKeyIDValue the object the task is for
     * @param ruleID the rule the task carries out
     * @param description the description of the task
     */
    protected AppScheduledTask(AppOID entityID, AppOID primaryKeyIDValue, AppOID ruleID, String description) {
        this.entityID = entityID;
        this.primaryKeyIDValue = primaryKeyIDValue;
        this.ruleID = ruleID;
        this.description = description;
    }

    /**
     * Reads the task as save wrote it: the id, then the fields of the task.
     */
    public void load(IAppDataStream stream) {
        super.load(stream);
        // The int written by save is read and dropped; it only has to be consumed so the fields
        // that follow line up.
        stream.readInt();
        loadFields(stream, AppScheduledTask.class);
    }

    public void save(IAppDataStream stream) {
        super.save(stream);
        // This is always 1, and load skips it without checking. The two methods must change
        // together.
        stream.writeInt(1);
        // load reads the fields with the same class, so the two calls must name the same class.
        saveFields(stream, AppScheduledTask.class);
    }

    /**
     * @return the time to run at, in milliseconds since 1970
     */
    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public String getURL() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTaskIdentifier(int task) {
        taskIdentifier = task;
    }

    public int getTaskIdentifier() {
        return taskIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the kind of task: the name of its class
     */
    public String getType() {
        return getClass().getName();
    }

    public AppOID getPrimaryKeyIDValue() {
        return primaryKeyIDValue;
    }

    public AppOID getEntityID() {
        return entityID;
    }

    public void setEntityID(AppOID entityID) {
        this.entityID = entityID;
    }

    public AppOID getRuleID() {
        return ruleID;
    }

    public void setRuleID(AppOID ruleID) {
        this.ruleID = ruleID;
    }

    public String toString() {
        // A null description or url prints as "null".
        return getType() + " " + description + " at " + when + " on " + url;
    }
}
