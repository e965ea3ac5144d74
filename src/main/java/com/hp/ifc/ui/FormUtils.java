/*
 * Exports the data shown in a data window to an XML document on a stream, with header and footer
 * text taken from the print settings. toXML walks the window's form pages and each page's
 * attributes, writing a group per page, a table through ViewUtils for attributes whose field
 * delegates to a grid, nested fields for dependent related-entity attributes, and a plain field
 * for everything else. Repainting of the window is locked for the whole walk and released in a
 * finally block. The class only holds static helpers and cannot be instantiated.
 */
package com.hp.ifc.ui;

import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppPageInfo;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.ms.wfc.app.Application;
import com.ms.win32.User32;

import java.io.IOException;
import java.io.OutputStream;

public final class FormUtils
{
  public static final String REVISION = "$Revision: 21 $";
  private FormUtils()
  {
  }

  /**
   * Output nests OpenView, then info and data, data holds one entity, the entity holds one group
   * per form page, and each group holds field and table elements; the writer is flushed and closed
   * after the lock is released, on normal completion.
   */
  public static void toXML(IAppDataWindow window,OutputStream os,AppPrintInfo asInfo) throws IOException
  {
    // Fields are focused and loaded below, so repainting is suspended until LockWindowUpdate(0) in
    // the finally block.
    User32.LockWindowUpdate(window.getHandle());
    AppXmlWriter w = new AppXmlWriter(os);
    try
    {
      w.startElement("OpenView");
      w.write("\n");
      w.startElement("info");
      // The header gets center and right text, the footer only center text.
      w.attribute("header",asInfo.getHeader().getCenterText());
      w.attribute("headerright",asInfo.getHeader().getRightText());
      w.attribute("footer",asInfo.getFooter().getCenterText());
      w.startAttribute("headerStyle");
      // The style attribute is written as a single background declaration built from the control
      // color.
      w.write("background:"+AppXmlWriter.toString(AppColor.CONTROL));
      w.endAttribute();
      w.endElement("info");
      w.write("\n");
      w.startElement("data");
      w.write("\n");
      w.startElement("entity");
      w.attribute("key",window.getEntityInfo().getID());
      w.attribute("caption",window.getEntityInfo().getText());
      w.write("\n");
      AppFormInfo afi = window.getFormInfo();
      // A window without form info yields an entity element with no groups.
      if(afi != null)
      {
        AppPageInfo apis[] = afi.getPages();
        for(int h = 0;h < apis.length;h++)
        {
          AppPageInfo api = apis[h];
          w.startElement("group");

          w.attribute("caption",api.toString());
          AppAttributeInfo ais[] = api.getAttributeInfos();
          for(int i = 0;i < ais.length;i++)
          {
            // Pumps pending UI messages between attributes so a long export keeps the application
            // responsive.
            Application.doEvents(15);
            AppAttributeInfo ai = ais[i];
            // Empty slots and attributes without an ID produce no output.
            if(ai == null || ai.getID() == null)
              continue;
            // table attribute
            if(ai.getSystemType() == 372965378L)
            {
              //render grid
              IAppDataField adf = window.getDataField(ai.getID());
              if(adf != null)
              {
                // The field is focused and given the entity's current value before its delegate is
                // read, so the table reflects this entity.
                adf.focusToDelegate();
                adf.setValue(window.getEntity().getValue(ai.getID()));

                if(adf != null && adf.getDelegate() instanceof AppGridView)
                {
                  AppGridView agv = (AppGridView)adf.getDelegate();
                  w.write("\n");
                  w.startElement("table");
                  w.attribute("caption",ai.getText());
                  w.write("\n");
                  ViewUtils.fieldsToXML(agv,asInfo,w);
                  w.endElement("table");
                }
              }
            }
            else if(ai.getSystemType() == 372965377L && ai.isDependent())
            {
              AppEntityInfo aei = ai.getEntityToInfo();
              //if a default form exists for the destination type,
              //use it, else render with all attributes
              AppFormInfo afiEmbed = AppUIManager.getSession().getRoleInfo().getDefaultForm(aei);
              if(afiEmbed != null)
              {
                AppOID aios[] = afiEmbed.getAttributeIds();
                for(int j = 0;j < aios.length;j++)
                {
                  AppAttributeInfo ai2 = AppObjectModel.getAttributeInfo(aios[j]);
                  // Grid-typed attributes are skipped inside embedded entities; only the top level
                  // renders tables.
                  if(ai2 == null || ai2.getSystemType() == 372965378L)
                    continue;
                  w.write("\n");
                  w.startElement("field");
                  w.attribute("key",ai2.getID());
                  w.attribute("caption",ai2.getText());
                  w.attribute("type",ai2.getAttributeTypeName());
                  // Embedded values are looked up by a two-step path: the parent attribute ID,
                  // then the child attribute ID.
                  String s = window.getEntity().getValueAsString(new AppOID[]{ai.getID(),ai2.getID()});
                  w.write(s == null ? "" : s);
                  w.endElement("field");
                }
              }
              else
              {
                // Without a default form, every attribute of the related entity type is exported
                // in its declared order.
                AppAttributeInfo aAInfos[] = aei.getAttributes();
                for(int j = 0;j < aAInfos.length;j++)
                {
                  AppAttributeInfo ai2 = aAInfos[j];
                  if(ai2 == null || ai2.getSystemType() == 372965378L)
                    continue;
                  w.write("\n");
                  w.startElement("field");
                  w.attribute("key",ai2.getID());
                  w.attribute("caption",ai2.getText());
                  w.attribute("type",ai2.getAttributeTypeName());
                  String s = window.getEntity().getValueAsString(new AppOID[]{ai.getID(),ai2.getID()});
                  w.write(s == null ? "" : s);
                  w.endElement("field");
                }
              }
            }
            else
            {
              w.write("\n");
              w.startElement("field");
              w.attribute("key",ai.getID());
              w.attribute("caption",ai.getText());
              w.attribute("type",ai.getAttributeTypeName());
              String s = window.getEntity().getValueAsString(ai.getID());

              // Only top-level plain fields pass through ViewUtils.filter; embedded values are
              // written as returned.
              s = ViewUtils.filter(s);
              w.write(s == null ? "" : s);
              w.endElement("field");
            }
          }
          w.write("\n");
          w.endElement("group");
        }
      }
      w.write("\n");
      w.endElement("entity");
      w.write("\n");
      w.endElement("data");
      w.write("\n");
      w.endElement("OpenView");

    }
    finally
    {
      // Runs even when writing throws, so the window is not left locked.
      User32.LockWindowUpdate(0);
    }

    w.flush();
    w.close();
  }
}
