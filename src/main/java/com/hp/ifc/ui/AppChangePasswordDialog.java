package com.hp.ifc.ui;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppPasswordField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.ui.Control;

/**
 * Dialog in which the logged-on user changes his password: a data dialog on his application
 * account (entity 201) that shows the login name (read-only) and the password. It is opened on
 * the account with open(null, false, accountID, true).
 */
public class AppChangePasswordDialog extends AppDataDialog {

    private static final long ENTITY_ACCOUNT = 201L;
    private static final long ATTRIBUTE_LOGIN_NAME = 2012L;
    private static final long ATTRIBUTE_PASSWORD = 2013L;

    public static final String REVISION = "$Revision: 1 $";

    public AppChangePasswordDialog() {
        // The entity info is looked up twice because the super call must come first, so no local
        // variable can hold it.
        super(AppObjectModel.getEntityInfo(new AppOID(ENTITY_ACCOUNT)), new AppAttributeSelection(),
              AppObjectModel.getEntityInfo(new AppOID(ENTITY_ACCOUNT)).getText());
        setSize(360, 160);
    }

    protected Control createDataPane(AppDataBinder binder) {
        AppDataPane pane = new AppDataPane();
        pane.setSize(340, 70);
        pane.setAnchor(15);
        Control login = AppUIManager.createDataField(ATTRIBUTE_LOGIN_NAME, binder);
        ((IAppDataField)login).setReadonly(true);
        // The returned y places the password field below the login name.
        int y = addToPane(7, pane, login, ATTRIBUTE_LOGIN_NAME);
        AppPasswordField password = new AppPasswordField();
        // The password field is built by hand, so its binding, attribute info, caption and
        // required flag are all set here.
        binder.addBinding(new AppOID(ATTRIBUTE_PASSWORD), password);
        password.setAttributeInfo(AppObjectModel.getAttributeInfo(new AppOID(ATTRIBUTE_PASSWORD)));
        password.setText(AppObjectModel.getAttributeInfo(new AppOID(ATTRIBUTE_PASSWORD)).getText());
        password.setRequired(true);
        addToPane(y, pane, password, ATTRIBUTE_PASSWORD);
        return pane;
    }
}
