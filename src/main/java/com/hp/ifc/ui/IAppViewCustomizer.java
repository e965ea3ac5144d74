package com.hp.ifc.ui;

import com.hp.ifc.rep.views.IAppViewInfo;

/**
 * Dialog that customizes one kind of data view. Each view class names its customizer in a
 * CustomizerInfo.
 */
public interface IAppViewCustomizer {

    /**
     * A view class gets its customizers from its CustomizerInfo, one per category.
     */
    public static final String REVISION = "$Revision: 1 $";

    public void setViewInfo(IAppViewInfo viewInfo);

    public IAppViewInfo getViewInfo();

    /** In system mode the system views are edited. */
    public void setSysMode(boolean sysMode);

    /**
     * Shows the dialog modally and returns its result.
     */
    public int showDialog();

    public void dispose();

    /**
     * Names the customizer of each category of a view class (1 fields, 2 sort, 3 group, 4 filter,
     * 5 autoformat, 6 the view's own settings); null where the view has none. Each view class
     * that differs from these has its own CustomizerInfo.
     */
    public static class CustomizerInfo {

        public Class getCustomizer(int index) {
            // Category 6 and any other index fall to default here and give null. So a view class
            // with its own settings dialog needs its own CustomizerInfo that returns a customizer
            // for 6.
            switch (index) {
                case 1:
                    return AppFieldsCustomizer.class;
                case 2:
                    return AppDataViewCustomizer.SortByDialog.class;
                case 3:
                    return AppDataViewCustomizer.GroupByDialog.class;
                case 4:
                    return AppDataViewCustomizer.FilterDialog.class;
                case 5:
                    return AppDataViewCustomizer.AutoFormatDialog.class;
                default:
                    return null;
            }
        }
    }
}
