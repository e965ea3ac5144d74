/*
 * Registers a where-clause builder for one attribute id; when called, it passes the where clause
 * and that same id to the inherited makeWhereUniqueAttribute.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.SpecificGetWhere;

public class WFServiceCI extends Entity {
	
  public static final String REVISION = "$Revision: 8 $";

  protected void register()
  {
    super.register();

    // Keep this key and the id in getWhereCI identical.
    registerSpecificGetWhere(281478419251387L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereCI(where);
      }
    });
  }


  private void getWhereCI(AppWhere where) {
    makeWhereUniqueAttribute(where, 281478419251387L);
  }


}
