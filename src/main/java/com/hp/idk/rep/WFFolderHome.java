/*
 * Folder home that gives roles with folder entitlement an empty query restriction, while other
 * roles get the inherited one.
 */
package com.hp.idk.rep;

import com.hp.ifc.util.marshal.AppWhere;

public class WFFolderHome extends WFKernelCodeHierarchicalHome {

  public static final String REVISION = "$Revision: 3 $";
  
  
  public WFFolderHome() {
    super();
  }

  public AppWhere getAddedWhere() {
    if (getSession().getRoleInfo().getFolderEntitlement()) 
      return new AppWhere();
    else
      return super.getAddedWhere();  
  }

}
