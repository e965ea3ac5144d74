package com.hp.ifc.ui;

import com.hp.ifc.rep.views.IAppViewInfo;

/**
 * Dialog that customizes one kind of data view. Each view class names its customizer in a
 * CustomizerInfo.
 */
public interface IAppViewCustomizer {

    public static final String REVISION = "$Revision: 1 $";

    public void setViewInfo(IAppViewInfo viewInfo);

    public IAppViewInfo getViewInfo();

    /** In system mode the system views are edited. */
    public void setSysMode(boolean sysMode);

    public int showDialog();

    public void dispose();

    /**
     * Describes the customizer of a view class.
     */
    public static class CustomizerInfo {
    }
}
