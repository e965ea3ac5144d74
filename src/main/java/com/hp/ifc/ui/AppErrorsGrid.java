package com.hp.ifc.ui;

import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSGroups;

/**
 * Implementation of AppGridView that shows a grid of errors.
 * The grid has one hidden column ("Message") that is used for grouping.
 */

class AppErrorsGrid extends AppGridView

{

    /**

     * Overridden base class method.

     * Customizes grid columns.

     */

    protected void preLoadAutoFormat()

    {

        super.preLoadAutoFormat();

        this.setColumnAutoResize(false);

        // Adds a hidden "Message" column that is used only as a grouping key.
        _JSColumn col = this.getColumns().Add("Message", 0, 0,
                                              "Message");

        col.setDataField("Message");

        col.setVisible(false);

        this.setFont(this.getFont());

    }



    /**

     * Default constructor.

     */

    public AppErrorsGrid()

    {

        super();

        this.setMultiSelect(true);

        this.setOnlyTransferChangesWhenSave(false);

    }


    /**

     * Overridden base class method.

     * Specifies special grouping issues for errors grid.

     */

    protected void postLoadAutoFormat()

    {

        super.postLoadAutoFormat();

        // Groups on the last column, which is the hidden Message column once preLoadAutoFormat has
        // added it. Earlier groups are cleared first, so reloading does not stack them.
        if ( this.getColumns().getCount() > 0 ) {

            _JSGroups groups = this.getGroups();

            groups.Clear();

            groups.Add(this.getColumns().getCount(), 1,

                       (short) 1);

        }

    }

}
