/*
 * Shows license information in a property sheet with one general page: a grid of license records
 * sits under read-only fields for named users, concurrent users and licensed modules. The page
 * loads the license entity set in init, binds it to the grid and listens to it, so set events are
 * passed to the audit. apply saves pending grid changes and then recomputes the three fields from
 * a new license info read from the session. A separate dialog asks for a license key and an
 * annotation, and opens help for the message id it was built with.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppLicenseInfo;
import com.hp.ifc.sys.AppModuleEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppHelpManager;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.HelpEvent;
import com.ms.wfc.ui.Label;

/**
* Property sheet showing the license information
*/
public class AppLicensePropertySheet extends AppPropertySheet  {
	public static final String REVISION = "$Revision: 24 $";

	/**
	 * Widens the inherited sheet by 75 pixels before the page is added; the page's fields are
	 * sized to PAGESIZE.x + 50.
	 */
	public AppLicensePropertySheet() {
		setWidth(getWidth()+75);
		setText(AppUIManager.getSession().getDictionary().getLabelText(2950103045L));
		add(new GeneralPage());
		setHelpContextID(11);
	}
	/**
	 * Returns the same OID as the license entity the page's grid is bound to.
	 */
	protected AppOID getAuditSetting() {
		return new AppOID(281480198029313L);
	}
	/**
	* Contains controls for general page of the dialog
	*/
	final class GeneralPage implements IAppPropertyPage, IAppEntitySetListener {
		private final AppGridPaneField	oLicenses;
		/**
		 * Assigned in init, not in the field list; apply and the listener depend on init having
		 * run, which the constructor does as its last step.
		 */
		private IAppEntitySet			esLicenses;
		private final AppEditField 		eNamedUsers;
		private final AppEditField 		eConcurrentUsers;
		private final AppMemoField	  	eModules;
		/**
		* @see	com.hp.ifc.wf.IAppEntitySetListener#entitySetEvent
		*/
		public void entitySetEvent(IAppEntitySet oEntitySet, int iEventType, Object oID) {
			// Event type 4 is passed over; every other type is audited with the
			// ignore-following-audit-lines flag cleared for the call.
			switch (iEventType) {
				case 4:
				break;
				default:
					boolean savedFollowingAudit = AppAudit.ignoreFollowingAuditLines();
					AppAudit.setIgnoreFollowingAuditLines(false);
					AppAudit.audit((IAppEntitySet)oEntitySet, iEventType, (AppOID)oID);
					if(!savedFollowingAudit)
					AppAudit.setIgnoreFollowingAuditLines(true);
			}
		}
		/**
		* @see		com.hp.ifc.ui.IAppPropertyPage#getControls
		*/
		public Control[] getControls() {
			return new Control[] {
				eNamedUsers, eConcurrentUsers, eModules, oLicenses
			};
		}
		/**
		* Constructs the field organizer and the field restrictions
		*/
		GeneralPage() {
			oLicenses = new AppGridPaneField();
			eNamedUsers = new AppEditField();
			eConcurrentUsers = new AppEditField();
			eModules = new AppMemoField();

			// The three read-only fields stack from (10, 20), each placed 10 pixels below the
			// previous one's bottom and copying its left edge and width.
			eNamedUsers.setLocation(10, 20);
			eNamedUsers.setWidth(PAGESIZE.x + 50);
			eNamedUsers.setReadonly(true);
			eNamedUsers.setAnchor(5);
			eNamedUsers.setText(AppUIManager.getCaptionText(281480202878977L, false));

			eConcurrentUsers.setLocation(eNamedUsers.getLeft(), eNamedUsers.getBottom() + 10);
			eConcurrentUsers.setWidth(eNamedUsers.getWidth());
			eConcurrentUsers.setReadonly(true);
			eConcurrentUsers.setAnchor(5);
			eConcurrentUsers.setText(AppUIManager.getCaptionText(281483586961410L, false));

			eModules.setLocation(eConcurrentUsers.getLeft(), eConcurrentUsers.getBottom() + 10);
			eModules.setWidth(eConcurrentUsers.getWidth());
			// The modules field is twice the height of a single-line field so several module names
			// can show.
			eModules.setHeight(eConcurrentUsers.getHeight() * 2);
			eModules.setReadonly(true);
			eModules.setAnchor(5);
			eModules.setText(AppUIManager.getCaptionText(281480202158081L, false));

			oLicenses.setText(AppUIManager.getCaptionText(2950103045L, false));
			// The grid sits 10 pixels under the modules field and has the same width as the
			// fields.
			oLicenses.setLocation(10, eModules.getBottom() + 10);
			oLicenses.setWidth(PAGESIZE.x + 50);
			oLicenses.setHeight(250);
			oLicenses.setAnchor(5);

			// The entity info must be set before init, which reads it back to pick the default
			// view and the entity home.
			AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(281480198029313L));
			oLicenses.setEntityInfo(ei);

			init();
		}
		/**
		*	@see	com.hp.ifc.ui.IAppPropertyPage#apply
		*/
		public boolean apply() {
			// Saves only when the set reports changes; the counts are refreshed either way, and
			// the page never refuses to apply.
			if(esLicenses.isChanged()) {
				esLicenses.saveChanges();
			}

			setAccountsModules();

			return true;
		}
		/**
		*	Regenerates the Modules and Accounts field data
		*/
		private void setAccountsModules() {
			// A new AppLicenseInfo is built on each call, so the counts reflect licenses just
			// saved; each number becomes text, e.g. 25 is shown as "25".
			AppLicenseInfo appli = new AppLicenseInfo(AppUIManager.getSession());
			eNamedUsers.setValue(""+appli.getNumberOfNamedUsers());
			eConcurrentUsers.setValue(""+appli.getNumberOfConcurrentUsers());
			eModules.setValue(AppModuleEnum.toString(appli.getModules()));
		}
		/**
		* Sets up the initial values of the constituant widgets when the dialog
		* opens
		*/
		public void init() {
			// Finds license records with an empty AppWhere, using the columns of the entity's
			// default view. Binds the set to the grid, then registers the page as listener so
			// later set events reach entitySetEvent.
			IAppViewInfo viewinfo = AppDataViewManager.getDefaultView(oLicenses.getEntityInfo());

			esLicenses = AppUIManager.getEntityHome(oLicenses.getEntityInfo().getID()).find(viewinfo.toAttributeSelection(), new AppWhere());
			oLicenses.setValue(esLicenses);
			esLicenses.addEntitySetListener(this);
			setAccountsModules();
		}
		/**
		* @see	com.hp.ifc.ui.IAppPropertyPage#getText
		*/
		public String getText() {
			return AppUIManager.getSession().getDictionary().getLabelText(244514824L);
		}
	}
	public static class AppLicenseDialog extends AppDialog {
		final Label lKey;
		final Edit oKey;
		final Label lAnnotation;
		final Edit oAnnotation;
		/**
		 * Message id that onHelp uses to pick the context help topic.
		 */
		final long lMessageId;
		public AppLicenseDialog(long messageid, String caption) {
			super();
			setText(caption);
			lMessageId = messageid;
			setIcon(AppUIManager.getIcon("SD"));
			setShowInTaskbar(true);
			// Nice wide dialog if possible.
			setSize(400, 150);

			lKey = new Label();
			lKey.setText(AppDictionary.getInstance().getLabelText(2950103049L));
			lKey.setLocation(5, 21);
			lKey.setWidth(60);

			oKey = new Edit();
			oKey.setLocation(75, 21);
			oKey.setCharacterCasing(1);
			oKey.setWidth(300);

			lAnnotation = new Label();
			lAnnotation.setText(AppDictionary.getInstance().getLabelText(2950103054L));
			// The annotation row sits 29 pixels below the key row; its label and edit copy the
			// left edges and widths of the key label and key edit.
			lAnnotation.setLocation(lKey.getLeft(), oKey.getTop() + 29);
			lAnnotation.setWidth(lKey.getWidth());

			oAnnotation = new Edit();
			oAnnotation.setLocation(oKey.getLeft(), lAnnotation.getTop());
			oAnnotation.setWidth(oKey.getWidth());

			setNewControls(new Control[] {
				lKey, oKey, lAnnotation, oAnnotation
			});
		}
		public String getLicenseKey() {
			return oKey.getText();
		}
		/**
		 * Puts the caret in the key field each time the dialog becomes active.
		 */
		protected void onActivate(Event e) {
			super.onActivate(e);
			oKey.focus();
		}
		protected void onHelp(HelpEvent he) {
			// Context:Message
			AppHelpManager.showContextHelpForMessage(this, lMessageId);
		}
		public String getAnnotation() {
			return oAnnotation.getText();
		}
	}
}
