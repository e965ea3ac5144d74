/*
 * A form field that shows an entity set in an embedded table view, with a panel of action buttons
 * (new, relate, modify, remove, unrelate, up, down), a separator caption and an optional read-only
 * preview of the selected row. setValue moves the listener to the new set, sets up the grid's view
 * and the ordering buttons, and then hands the set to the grid. From then on, entity-set events
 * and grid selection changes both lead to enableButtons and updatePreview. updateControls stacks
 * the grid, buttons and preview vertically, or puts the buttons in a column beside the grid,
 * depending on orientation. Button clicks and the Delete and Enter keys pass through private
 * handlers into overridable on... methods, so subclasses change behaviour there.
 */
package com.hp.ifc.ui.fld;

import java.lang.reflect.Method;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.grid.GridEX.KeyDownEvent;
import com.hp.ifc.ui.grid.GridEX.KeyDownHandler;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppProperties;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.util.List;

public class AppGridPaneField extends AppAbstractEntitySetRefField
{
	/**
	 * Grid that shows the rows and serves as this field's delegate; it is cast from the
	 * constructor argument, so that argument must be an AppTableView.
	 */
	protected final AppTableView	oField;

	/**
	 * A button counts as shown when it is a child of this panel; setButtonVisible adds and removes
	 * buttons, and both layout methods place only the panel's children.
	 */
	private final Panel				oButtonPanel	= new Panel();

	private final AppButton			bNew;
	private final AppButton			bRelate;
	private final AppButton			bModify;
	private final AppButton			bRemove;
	private final AppButton			bUnrelate;
	private final AppButton			bUp;
	private final AppButton			bDown;
	/**
	 * Kept in a protected field rather than created inline, so subclasses can reach the same
	 * handler instance that is attached to the Modify button.
	 */
	protected final EventHandler	ehModifyRow		= new EventHandler(this, "modifyRow");

	/**
	 * When true, setValue replaces the grid's view with a copy of the entity type's default view.
	 */
	private boolean					useDefaultView	= true;
	private final AppSeparator		separator		= new AppSeparator();
	private CheckBox				cbPreview;
	private GroupBox				gbPreview;
	private Edit					ePreviewText;
	/**
	 * The set this field is registered on as listener; setValue unregisters from it before taking
	 * a new value, so only the current set notifies this field.
	 */
	protected IAppEntitySet			oEntitySet;
	/**
	 * Attribute paths shown in the preview; filled from the entity type's quick view selection
	 * when still null.
	 */
	private AppAttributeSelection	asPreview;
	protected boolean				bSetValue		= true;
	
	 public static final String REVISION = "$Revision: 77 $";

	/**
	 * Fired by the grid when the selected id changes; per-row permissions and the preview text
	 * both depend on the selected row.
	 */
	private final void rowColChange(Object sender, Event e)
	{
		enableButtons();
		updatePreview();
	}

	protected void setTextRelate(long id, boolean Redraw)
	{
		bRelate.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bRelate, id);
	}

	public final void setAllowPreview(boolean b)
	{
		// Acts only on a real change, so repeated calls cause no relayout.
		if (cbPreview.getVisible() != b)
		{
			cbPreview.setVisible(b);
			updateControls();
		}
	}

	public final boolean getAllowPreview()
	{
		return cbPreview.getVisible();
	}

	private void viewChanged(Object sender, Event e)
	{
		// Lets the owning data window rebuild its attribute selection after the grid's view (for
		// example its columns) changes.
		if (getForm() instanceof IAppDataWindow)
			((IAppDataWindow) getForm()).refreshAttributeSelection();
	}

	protected void setEnabledUp(boolean b)
	{
		bUp.setEnabled(b);
	}

	protected final void setPreviewSelection(AppAttributeSelection as)
	{
		asPreview = as;
	}

	protected final AppAttributeSelection getPreviewSelection()
	{
		return asPreview;
	}

	protected void onAddRow(Event e)
	{
		oField.newItem();
	}

	/**
	 * Empty hook; the Relate button does nothing unless a subclass overrides this.
	 */
	protected void onRelateRow(Event e)
	{
	}

	private final void addRow(Object sender, Event e)
	{
		onAddRow(e);
	}

	protected void setEnabledNew(boolean b)
	{
		bNew.setEnabled(b);
	}

	private final void setButtonVisible(AppButton b, boolean visible)
	{
		// Checks current membership so that repeated calls with the same flag leave the panel
		// unchanged.
		boolean bVis = oButtonPanel.contains(b);
		if (visible && !bVis)
		{
			oButtonPanel.add(b);
		} 
		else if (!visible && bVis)
		{
			oButtonPanel.remove(b);
		}
	}

	protected void onSetAttributeInfo()
	{
		super.onSetAttributeInfo();

		// For attributes of the system type given by the literal that are not aggregations, New
		// and Remove are taken off the panel.
		if (getAttributeInfo() != null && getAttributeInfo().getSystemType() == 372965378L && !getAttributeInfo().isAggregation())
		{
			setButtonVisible(bNew, false);
			setButtonVisible(bRemove, false);
		}
	}

	protected final void onCopyRow(Event e)
	{
		oField.copyItem();
		enableButtons();
	}

	protected void onRemoveRow(Event e)
	{
		// Lays the field out again and refreshes the preview after the grid removes rows.
		oField.removeItems(2);
		updateControls();
	}

	public final void moveFirst()
	{
		oField.moveFirst();
	}

	protected void onResize(Event e)
	{
		super.onResize(e);
		arrangeButtons();
	}

	private final void relateClick(Object sender, Event e)
	{
		onRelateRow(e);
	}

	protected void setTextRemove(long id, boolean Redraw)
	{
		bRemove.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bRemove, id);
	}

	public void setValue(Object value)
	{
		try
		{
			// Unregisters first, even when the new value is not an entity set, so the old set
			// stops sending events.
			if (oEntitySet != null)
				oEntitySet.removeEntitySetListener(this);

			if (value instanceof IAppEntitySet)
			{
				final boolean sortable;
				// When this field is the only control of its parent, the caption is cleared;
				// setText(null) also hides the separator.
				if (getParent() != null && getParent().getControlCount() == 1)
				{
					setText(null);
				}
				oEntitySet = (IAppEntitySet) value;
				super.setValue(oEntitySet);

				if (oEntitySet != null)
				{
					oEntitySet.addEntitySetListener(this);
					if (oEntitySet.getEntityInfo() != null)
					{
						// Ordered entity types get Up and Down and lose header-click sorting, so
						// the grid keeps the stored order that those buttons change.
						sortable = oEntitySet.getEntityInfo().isOrdered();
						if (sortable)
						{
							setButtonVisible(bUp, true);
							setButtonVisible(bDown, true);
							oField.setSortOnHeaderClick(false);

							arrangeButtons();
						}
						if (asPreview == null && oEntitySet.getEntityInfo().getQuickViewSelection() != null)
						{
							asPreview = oEntitySet.getEntityInfo().getQuickViewSelection();
							// Preview box height is one text line per attribute path plus 25; e.g.
							// 4 paths with a 13-pixel line height give 4*13+25 = 77.
							AppOID[][] atts = asPreview.getAttribsSet();
							Point pSize = AppUIManager.getTextSize("abc");
							int h = pSize.y * atts.length;
							h += 25;
							gbPreview.setClientSize(getWidth(), h);
						}
						if (useDefaultView)
						{
							// The default view is cloned so that turning off the group-by box does
							// not change the shared default view.
							AppTableViewInfo tbvi = (AppTableViewInfo) AppDataViewManager.getDefaultView(oEntitySet.getEntityInfo()).clone();
							if (tbvi.getGroups() == null || tbvi.getGroups().length == 0)
							{
								tbvi.setShowGroupByBox(false);
							}

							oField.setViewInfo(tbvi);
							AppAttributeInfo ai = getAttributeInfo();
							// Hides the attribute that relates each row to the parent.
							if (ai != null && ai.getRelationToParent() != null)
								oField.setSuppressAttribute(ai.getRelationToParent());
						}
					}
				}
				// Marks the freshly loaded set as unchanged before the grid receives it.
				setChanged(false);
				oField.setEntitySet(oEntitySet);
				updatePreview();
			} 
			else
			{
				// Any value that is not an entity set, including null, clears the base value;
				// oEntitySet keeps its reference but no longer has this field as a listener.
				super.setValue(null);

			}
			// Runs in both branches; with no set, enableButtons disables every action button.
			enableButtons();
		}
		catch (Throwable e)
		{
			// Any failure while loading is shown to the user instead of being thrown to the
			// caller.
			AppUIManager.showErrorBox(e);
		}
	}

	protected void setTextUnRelate(long id, boolean Redraw)
	{
		bUnrelate.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bUnrelate, id);
	}

	protected void setEnabledModify(boolean b)
	{
		bModify.setEnabled(b);
	}

	public final void setShowSeparator(boolean b)
	{
		separator.setVisible(b);
		updateControls();
	}

	protected boolean getEnabledModify()
	{
		return bModify.getEnabled();
	}

	protected final void onLeave(Event e)
	{
	}

	public final void moveLast()
	{
		oField.moveLast();
	}

	public Recordset getAdoRecordset()
	{
		return oField.oAdoRs;
	}

	public final void setShowPreview(boolean b)
	{
		if (gbPreview.getVisible() != b)
		{
			gbPreview.setVisible(b);
			updateControls();
		}
	}

	public final boolean getShowPreview()
	{
		return gbPreview.getVisible();
	}

	public final void setUseDefaultView(boolean b)
	{
		useDefaultView = b;
	}

	protected final void updatePreview()
	{
		// Does nothing while the preview box is hidden, so layout code can call it freely.
		if (gbPreview.getVisible())
		{
			IAppEntitySet es = (IAppEntitySet) getValue();
			// A missing or empty set clears the text.
			if (es == null || es.getEntityCount() <= 0)
			{
				ePreviewText.setText(null);
				return;
			}
			if (asPreview == null)
				asPreview = es.getEntityInfo().getQuickViewSelection();

			try
			{
				AppOID iid = oField.getSelectedID();
				if (iid != null)
				{
					// Opens the selected entity with only the preview attributes.
					IAppEntity ent = es.open(iid, asPreview, true);

					StringBuffer sb = new StringBuffer();
					AppOID[][]atts = asPreview.getAttribsSet();
					// Each entry is a path of attribute ids whose last element is the attribute
					// shown; invisible attributes are skipped, and each other one becomes a line
					// "label: value" with the value left out when null.
					for (int i = 0; i < atts.length; ++i)
					{
						AppOID[]aoid = atts[i];
						if (AppObjectModel.getAttributeInfo(aoid[aoid.length - 1]).getVisible())
						{
							String value = ent.getValueAsString(aoid);
							sb.append(AppUIManager.getSession().getDictionary().getAttributeText(aoid, true));
							sb.append(": ");
							if (value != null)
								sb.append(value);
							sb.append("\r\n");
						}
					}
					ePreviewText.setText(sb.toString());
				} 
				else
					ePreviewText.setText(null);
			}
			catch (Throwable t)
			{
				// Failures are only logged; the preview keeps its previous text.
				AppLog.log(t);
			}
		}
	}

	public final void movePrevious()
	{
		oField.movePrevious();
	}

	protected void enabledUpDown()
	{
		if ((IAppEntitySet) getValue() != null)
		{
			// Up and Down are updated only while Up is shown; their state comes from whether a
			// previous or next row exists, so on the first row Up is off.
			if (bUp.getVisible())
			{
				bUp.setEnabled(oField.getPreviousID() != null);
				bDown.setEnabled(oField.getNextID() != null);
			}
		} 
		else
		{
			bUp.setEnabled(false);
			bDown.setEnabled(false);
		}
	}

	public void dispose()
	{
		// Unregisters from the current set before setValue(null), which itself only unregisters
		// from oEntitySet.
		IAppEntitySet es = (IAppEntitySet) getValue();
		if (es != null)
			es.removeEntitySetListener(this);

		setValue(null);
		removeEventHandlers();
		if (oField != null)
		{
			oField.setEntitySet(null);
			remove(oField);
			oField.dispose();
			// Releases the COM reference held for the grid control after it has been disposed.
			ComLib.release(oField);
		}
		super.dispose();
	}

	protected void setEnabledDown(boolean b)
	{
		bDown.setEnabled(b);
	}

	public final void removeCurrentRow()
	{
		onRemoveRow(Event.EMPTY);
	}

	private final void copyRow(Object sender, Event e)
	{
		onCopyRow(e);
	}

	public final boolean isUseDefaultView()
	{
		return useDefaultView;
	}

	protected void setTextNew(long id, boolean Redraw)
	{
		bNew.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bNew, id);
	}

	protected void onCreateControl()
	{
		super.onCreateControl();

		// The preview checkbox is offered only on data forms that are not dialogs, and only when
		// the entity type has a non-empty quick view selection.
		if (getForm() instanceof AppDataForm && !(getForm() instanceof AppDataDialog)
				&& getEntityInfo() != null && getEntityInfo().getQuickViewSelection() != null
				&& getEntityInfo().getQuickViewSelection().getTotalSize() > 0)
			setAllowPreview(true);

		//fixed button size
		arrangeButtons();
		updateControls();
		// Tooltips start from the current button texts; the setText... methods later replace them
		// using caption ids.
		setToolTip(bNew, bNew.getText());
		setToolTip(bRelate, bRelate.getText());
		setToolTip(bModify, bModify.getText());
		setToolTip(bRemove, bRemove.getText());
		setToolTip(bUnrelate, bUnrelate.getText());
		setToolTip(bUp, bUp.getText());
		setToolTip(bDown, bDown.getText());
	}

	public Control[] getTabFields()
	{
		List list = null;
		// Tab order comes from getFields; when that yields nothing the base class's order is used.
		list = getFields(this);
		if (list == null || list.getSize() == 0)
			return super.getTabFields();
		Control[] result = new Control[list.getSize()];
		for (int i = 0; i < list.getSize(); i++)
		{
			result[i] = (Control) list.getItem(i);
		}
		return result;
	}

	final public void entitySetEvent(IAppEntitySet source, int eventType, Object arg)
	{
		super.entitySetEvent(source, eventType, arg);
		// Event types 1, 2 and 4 also raise value-changed; every event refreshes the buttons.
		switch (eventType)
		{
			case 1:
			case 2:
			case 4:
				onValueChanged(Event.EMPTY);
			default:
				break;
		}
		enableButtons();
	}

	public final void setReadonly(boolean value)
	{
		// No-op when the read-only state is unchanged.
		if (super.getReadonly() == value)
			return;

		super.setReadonly(value);
		oField.setReadOnly(value);
		// enableButtons, called next, recomputes New from the permissions and overrides this
		// value.
		bNew.setEnabled(!value);
		enableButtons();
	}

	protected void setTextModify(long id, boolean Redraw)
	{
		bModify.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bModify, id);
	}

	protected void setEnabledUnrelate(boolean b)
	{
		bUnrelate.setEnabled(b);
	}

	private final void moveUp(Object sender, Event e)
	{
		onMoveUp(e);
	}

	protected final void onMoveUp(Event e)
	{
		oField.moveUp();
	}

	protected void setTextUp(long id, boolean Redraw)
	{
		bUp.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bUp, id);
	}

	public final void setOnlyTransferChangesWhenSave(boolean b)
	{
		oField.setOnlyTransferChangesWhenSave(b);
	}

	private final void moveDown(Object sender, Event e)
	{
		onMoveDown(e);
	}

	protected final void onMoveDown(Event e)
	{
		oField.moveDown();
	}

	private final void keyDown(Object sender, KeyDownEvent e)
	{
		keyDown(e);
	}

	protected void keyDown(KeyDownEvent e)
	{
		// 46 = Delete, 13 = Enter
		switch (e.KeyCode[0])
		{
			case 46:
				onRemoveRow(e);
				break;
			case 13:
				// Enter on a group header row does nothing; only data rows are opened.
				if (!oField.IsGroupItem(oField.getRow()))
					onModifyRow(e);
				break;
		}
	}

	protected void setTextDown(long id, boolean Redraw)
	{
		bDown.setText(AppUIManager.getCaptionText(id, false), Redraw);
		setToolTip(bDown, id);
	}

	protected void addButton(AppButton button)
	{
		oButtonPanel.add(button);
	}

	protected void onModifyRow(Event e)
	{
		// Opens the selected rows, then refreshes the buttons.
		oField.openItems(2);
		enableButtons();

	}

	protected void onUnrelateRow(Event e)
	{
	}

	private final void modifyRow(Object sender, Event e)
	{
		onModifyRow(e);
	}

	private final void removeRow(Object sender, Event e)
	{
		onRemoveRow(e);
	}

	private final void previewCheckedChanged(Object sender, Event e)
	{
		// The checkbox drives the preview box's visibility; comparing first avoids a relayout when
		// nothing changes.
		if (gbPreview.getVisible() != cbPreview.getChecked())
		{
			gbPreview.setVisible(cbPreview.getChecked());
			updateControls();
		}
	}

	public AppGridPaneField()
	{
		this(new AppTableView());
	}

	/**
	 * The control passed in must be an AppTableView, and enableButtons also treats it as an
	 * AxHost.
	 */
	public AppGridPaneField(Control Grid)
	{
		super();

		setAnchor(15);
		setClientSize(AppUIManager.DEFAULT_GRID_SIZE);
		oField = (AppTableView)Grid;
		
		setDelegate(oField);

		oField.addOnViewInfoChanged(new EventHandler(this, "viewChanged"));

		oField.setAnchor(15);

		setLabel(separator);
		separator.setLocation(0, 0);
		separator.setSize(getWidth(), 15);
		separator.setAnchor(13);

		// Each button gets its caption from a caption id and a click handler bound by method name
		// to the private methods above, and stays disabled until enableButtons runs.
		bNew = AppUIManager.createButton();
		bNew.setText(AppUIManager.getCaptionText(1000036L, false), true);
		bNew.addOnClick(new EventHandler(this, "addRow"));
		bNew.setEnabled(false);
		setWhatsThisHelpID(bNew, 281478271074305L);

		bModify = AppUIManager.createButton();
		bModify.setText(AppUIManager.getCaptionText(2245L, false), true);
		bModify.addOnClick(ehModifyRow);
		bModify.setEnabled(false);
		setWhatsThisHelpID(bModify, 281478271074306L);

		bRelate = AppUIManager.createButton();
		bRelate.setText(AppUIManager.getCaptionText(985726977L, false), true);
		bRelate.addOnClick(new EventHandler(this, "relateClick"));
		bRelate.setEnabled(false);
		setWhatsThisHelpID(bRelate, 281478271074308L);

		bUnrelate = AppUIManager.createButton();
		bUnrelate.setText(AppUIManager.getCaptionText(985726979L, false), false);
		bUnrelate.addOnClick(new EventHandler(this, "unrelateClick"));
		bUnrelate.setEnabled(false);
		setWhatsThisHelpID(bUnrelate, 281478271074309L);

		bRemove = AppUIManager.createButton();
		bRemove.setText(AppUIManager.getCaptionText(1000037L, false), true);
		bRemove.addOnClick(new EventHandler(this, "removeRow"));
		bRemove.setEnabled(false);
		setWhatsThisHelpID(bRemove, 281478271074307L);

		bUp = AppUIManager.createButton();
		bUp.setText(AppUIManager.getCaptionText(1000032L, false), false);
		// Up and Down get no help id and no initial enabled state; setValue shows them only for
		// ordered entity types.
		bUp.addOnClick(new EventHandler(this, "moveUp"));

		bDown = AppUIManager.createButton();
		bDown.setText(AppUIManager.getCaptionText(1000033L, false), false);
		bDown.addOnClick(new EventHandler(this, "moveDown"));

		// Layout uses the panel height, so it follows the button height.
		oButtonPanel.setHeight(bNew.getHeight());

		oField.addOnSelectedIdChanged(new EventHandler(this, "rowColChange"));
		oField.setOnlyTransferChangesWhenSave(true);
		// The grid's own Delete and Enter actions are turned off so that keyDown sends them
		// through onRemoveRow and onModifyRow.
		oField.setDeleteOnKeyDelete(false);
		oField.setOpenOnKeyEnter(false);
		oField.addOnKeyDown(new KeyDownHandler(this, "keyDown"));
		oField.setIgnoreFilter(true);

		cbPreview = new CheckBox();
		cbPreview.setAppearance(1);
		cbPreview.setSize(80, bNew.getHeight());
		cbPreview.setAnchor(9);
		cbPreview.addOnCheckedChanged(new EventHandler(this, "previewCheckedChanged"));
		cbPreview.setText(AppUIManager.getLabelText(281480569290753L));

		gbPreview = new GroupBox();
		gbPreview.setAnchor(14);
		gbPreview.setClientSize(getWidth(), 100);
		gbPreview.setVisible(false);
		gbPreview.setText(AppUIManager.getCaptionText(281480569290753L, false));

		ePreviewText = new Edit();
		Rectangle r = gbPreview.getClientRect();
		r.inflate(-8, -12);
		ePreviewText.setAnchor(15);
		// The edit sits inside the group box, inset 8 pixels horizontally and 12 vertically, and
		// moved down 4 more.
		ePreviewText.setBounds(r.x, r.y + 4, r.width, r.height);
		ePreviewText.setBorderStyle(0);
		ePreviewText.setReadOnly(true);
		ePreviewText.setMultiline(true);
		ePreviewText.setBackColor(Color.CONTROL);
		gbPreview.add(ePreviewText);

		setNewControls(new Control[] { cbPreview, oButtonPanel, gbPreview });

		// Preview stays hidden until onCreateControl decides whether to offer it.
		setAllowPreview(false);

		setContextMenu(new ContextMenu());

		// By default only New, Modify and Remove are on the panel.
		setButtonsVisible(true, false, true, true, false, false, false);
	}

	public final void setButtonsVisible(boolean isNewVisible, boolean isRelateVisible, boolean isModifyVisible, boolean isRemoveVisible, boolean isUnrelateVisible, boolean isUpVisible, boolean isDownVisible)
	{
		setButtonVisible(bNew, isNewVisible);
		setButtonVisible(bRelate, isRelateVisible);
		setButtonVisible(bModify, isModifyVisible);
		setButtonVisible(bRemove, isRemoveVisible);
		setButtonVisible(bUnrelate, isUnrelateVisible);
		setButtonVisible(bUp, isUpVisible);
		setButtonVisible(bDown, isDownVisible);
		// Membership changed, so the field is laid out again and the buttons are respaced.
		updateControls();
		arrangeButtons();
	}

	private List getFields(Control parent)
	{
		List result = null;
		// Walks the tab list recursively: the delegate's data field comes first, checkboxes,
		// panels and group boxes are added as they are, and other children are searched in turn.
		Control[] chrs = parent.getTabList();

		if (chrs.length >= 0)
		{
			result = new List(chrs.length + 1);
			Control del = getDelegate();

			if (del != null)
			{
				if (!(del instanceof AppAbstractDataField))
				{
					if (del.getParent() instanceof AppAbstractDataField)
					{
						result.addItem((AppAbstractDataField) del.getParent());
					}
				}
				else
				{
					result.addItem(del);
				}
			}

			for (int i = 0; i < chrs.length; i++)
			{
				if (chrs[i]instanceof CheckBox || chrs[i]instanceof Panel || chrs[i]instanceof GroupBox)
				{
					result.addItem(chrs[i]);
				}
				else
				{
					if (chrs[i] != null)
					{
						List subResult = getFields(chrs[i]);
						if (subResult != null && subResult.getSize() != 0)
							result.addItems(subResult);
					}
				}
			}
		}
		return result;
	}

	protected final void updateControls()
	{
		// No layout happens before the control is created; onCreateControl calls this once it is.
		if (getCreated() && oButtonPanel != null)
		{
			final Control oGridView = oField;
			final Control controls[] = oButtonPanel.getControls();

			// Vertical stack. Example: height 300, separator 15, checkbox 23, panel 23, preview
			// 77. Offset 15+23+4 = 42. Grid height 300-(23+42+4) = 231, less 81 for the preview,
			// giving 150. The panel sits at 196 and the preview at 223, ending at 300.
			if (getOrientation() == 0)
			{
				Point p = getClientSize();
				int offset = 0;
				if (separator.getVisible())
					offset = separator.getHeight();

				if (cbPreview.getVisible())
				{
					cbPreview.setLocation(p.x - cbPreview.getWidth(), offset);
					offset += cbPreview.getHeight() + 4;
				}
				int height = p.y - (oButtonPanel.getHeight() + offset + 4);

				if (gbPreview.getVisible())
					height -= (gbPreview.getHeight() + 4);

				oGridView.setSize(p.x, height);
				oGridView.setLocation(0, offset);

				oButtonPanel.setAnchor(14);
				oButtonPanel.setWidth(p.x);
				oButtonPanel.setLocation(0, offset + height + 4);

				int left = 0;
				// Visible buttons are placed left to right with 5-pixel gaps.
				for (int i = 0; i < controls.length; i++)
				{
					if (controls[i].getVisible())
					{
						controls[i].setLocation(left, 0);
						controls[i].setAnchor(6);
						left += controls[i].getWidth();
						left += 5;
					}
				}
				if (gbPreview.getVisible())
				{
					gbPreview.setLocation(0, offset + height + oButtonPanel.getHeight() + 8);
				}
			}
			else
			{
				// Side layout: a 90-pixel button column on the right and the grid beside it,
				// starting 15 below the top when the separator shows and 8 otherwise; this branch
				// does not place the preview box.
				int offset = separator.getVisible() ? 15 : 8;
				int lWidth = getHeight() - (separator.getVisible() ? 23 : 8);

				oButtonPanel.setAnchor(11);
				oButtonPanel.setSize(90, getHeight() - offset);
				oButtonPanel.setLocation(getWidth() - oButtonPanel.getWidth(), offset);

				oGridView.setSize(getWidth() - oButtonPanel.getWidth(), lWidth);
				oGridView.setLocation(0, offset);

				offset = 0;
				for (int i = 0; i < controls.length; i++)
				{
					if (controls[i].getVisible())
					{
						// Buttons are stacked 10 pixels from the column's left edge with 5-pixel
						// gaps.
						controls[i].setLocation(10, offset);
						controls[i].setAnchor(9);
						offset += controls[i].getHeight() + 5;
					}
				}
			}
			separator.setAnchor(13);
			separator.setWidth(getWidth());

			// Preview text is refreshed after every layout pass.
			updatePreview();
		}
	}

	public final void moveNext()
	{
		oField.moveNext();
	}

	protected void setEnabledRemove(boolean b)
	{
		bRemove.setEnabled(b);
	}

	protected boolean getEnabledRemove()
	{
		return bRemove.getEnabled();
	}

	protected void enableButtons()
	{
		IAppEntitySet es = (IAppEntitySet) getValue();
		if (es != null)
		{
			boolean bNew, bModify, bHasRows, bViewAllowed, bDeleteAllowed;
			AppEntityHome home = es.getHome();
			bNew = home.insertAllowed();
			bHasRows = es.getEntityCount() > 0;
			bViewAllowed = home.viewAllowed();
			bDeleteAllowed = true;
			bModify = !getReadonly();
			try
			{
				AppOID sID = oField.getSelectedID();
				// Per-row rights apply only when a row is selected; without a selection, modify
				// follows read-only and delete is allowed.
				if (sID != null)
				{
					AppProperties pps = es.getProperties(sID);
					bModify = bModify && pps.modifyAllowed();
					bDeleteAllowed = pps.deleteAllowed();
				}
				// Approvals of a workflow request may only be added by the initiator
				// while the request is neither active nor ready.
				try
				{
					if (home.getID().longValue() == 281478244794381L)
					{
						IAppEntity parent = es.getParent();
						if (parent != null && parent.getHome().getID().longValue() == 281478244794382L)
						{
							// The helper class is looked up by name at run time; any failure here
							// is printed and leaves New as the home allowed it.
							Class c = Class.forName("com.hp.itsm.common.cl.WFApproval");
							Method m = c.getMethod("isInitiator", null);
							boolean isDirective = ((Boolean) m.invoke(parent, null)).booleanValue();
							m = c.getMethod("isActiveOrReady", null);
							boolean isActiveOrReady = ((Boolean) m.invoke(parent, null)).booleanValue();
							bNew = !isActiveOrReady && isDirective;
						}
					}
				} 
				catch (Exception e)
				{
					AppDebug.println("Exception at AppGridPaneField.enableButtons: " + e);
				}

				// The role check is applied last, so it also limits the workflow case above.
				bNew = bNew && AppUIManager.getSession().getRoleInfo().insertAllowed(es.getEntityInfo(), es.getParent());
				if (es.getParent() != null)
					bViewAllowed = bViewAllowed && AppUIManager.getSession().getRoleInfo().viewAllowed(es.getEntityInfo(), es.getParent());
				((AxHost) oField).setVisible(bViewAllowed);	//do not need to modify the visiblity of other controls.
			} 
			catch (Exception e)
			{
				// On failure, the values computed so far are used for the buttons.
				AppDebug.println("Exception at AppGridPaneField.enableButtons: " + e);
			}

			this.bNew.setEnabled(bNew && !getReadonly());
			// The Modify caption switches between two caption ids; when modification is not
			// allowed, the button stays enabled as long as viewing is allowed.
			setTextModify((bModify ? 2245L : 2244L), true);
			this.bModify.setEnabled(bHasRows && (bModify ? getEnabled() : bViewAllowed));
			AppAttributeInfo ai = getAttributeInfo();
			boolean reqInherit = false;
			// Unrelate is disabled when the relation to the parent is a required attribute of the
			// entity type.
			if (ai != null && ai.getRelationToParent() != null)
				reqInherit = getEntityInfo().isRequired(AppObjectModel.getAttributeInfo(ai.getRelationToParent()));
			this.bUnrelate.setEnabled(bHasRows && bModify && getEnabled() && (!reqInherit));
			this.bRelate.setEnabled(bModify && getEnabled());
			this.bRemove.setEnabled(bHasRows && !getReadonly() && bDeleteAllowed && bViewAllowed);
			this.cbPreview.setEnabled(bHasRows && bViewAllowed);

		} else
		{
			// Without a set every action button is off; the preview checkbox keeps its state.
			this.bNew.setEnabled(false);
			this.bModify.setEnabled(false);
			this.bUnrelate.setEnabled(false);
			this.bRelate.setEnabled(false);
			this.bRemove.setEnabled(false);
		}
		// Up and Down are handled last, for both branches.
		enabledUpDown();
	}

	private final void unrelateClick(Object sender, Event e)
	{
		onUnrelateRow(e);
	}

	protected void arrangeButtons()
	{
		if (oButtonPanel == null)
			return;

		Control[] cts = oButtonPanel.getControls();
		if (cts == null || cts.length <= 0)
			return;

		int margin = 5;
		// Each button gets an equal slot of (width+5)/count, capped at the default label width,
		// and the slot less the margin as its width. E.g. width 400 and 3 buttons give 135, so
		// buttons are 130 wide at 0, 135 and 270 (if the cap is larger).
		int bw = getWidth();

		bw += margin;
		bw /= cts.length;

		if (bw > AppUIManager.DEFAULT_LABEL_SIZE.x)
		{
			bw = AppUIManager.DEFAULT_LABEL_SIZE.x;
		}

		int currentLeft;

		for (int i = 0; i < cts.length; i++)
		{
			cts[i].setWidth(bw - margin);
			currentLeft = bw * i;
			cts[i].setLeft(currentLeft);
		}
	}

	protected void setEnabledRelate(boolean b)
	{
		bRelate.setEnabled(b);
	}

	public final void setEnabled(boolean b)
	{
		super.setEnabled(b);
		try
		{
			oField.setEnabled(b);
		}
		// sometimes oField is null, not sure why.
		catch (NullPointerException e)
		{
		}
	}

	public final void setText(String text)
	{
		super.setText(text);
		// The separator shows the text and is hidden when the text is null; the layout then shifts
		// the grid accordingly.
		separator.setText(super.getText());
		separator.setVisible(text != null);
		updateControls();
	}

}
