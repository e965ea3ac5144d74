package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.HelpEvent;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Orientation;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

import java.util.Vector;

/**
 * Dialog that leads through a sequence of pages, with a picture at the left and the buttons
 * Back, Next, Finish and Cancel. A subclass creates its pages in init() (called from the
 * constructor) and hands them to addPages. On Next the current page is validated: its validate
 * method may choose the next page with setCurrentPage, or stop with fail (or error); without a
 * choice the following page is shown. Finish calls finish() and closes the wizard with OK unless
 * finish forbids closing; Cancel calls cancel() and closes it.
 */
public class AppWizard extends AppDialog {

    private static final int PICTURE_WIDTH = 164;
    private static final Point PAGE_SIZE = new Point(330, 260);

    /** The Back button. Created in createDefaultButtons, which runs from the constructor. */
    public AppButton bBack;
    /** The Next button. */
    public AppButton bNext;
    /** The Finish button. */
    public AppButton bFinish;
    /** The Cancel button. */
    public AppButton bCancel;

    private final PictureBox picture = new PictureBox();
    private final Label lWelcome = new Label();
    private final Panel pagePane = new Panel();
    private WizardPage[] pages = new WizardPage[0];
    private WizardPage currentPage;
    /** The pages shown before the current one, for Back. */
    private final Vector history = new Vector();
    /** The page being validated; setCurrentPage then chooses its next page. */
    private WizardPage validating;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Thrown by fail() to stop the step in progress (Next, Finish or Cancel).
     */
    public static final class WizardFailedException extends RuntimeException {
        WizardFailedException() {
            super();
        }
    }

    public AppWizard() {
        super(Orientation.HORIZONTAL);
        setHelpButton(true);
        picture.setBounds(0, 0, PICTURE_WIDTH, PAGE_SIZE.y + 30);
        picture.setSizeMode(1);
        // The label starts with zero height and hidden; showPage sizes it for each page.
        lWelcome.setBounds(PICTURE_WIDTH + 8, 4, PAGE_SIZE.x, 0);
        lWelcome.setVisible(false);
        pagePane.setBounds(PICTURE_WIDTH + 8, 8, PAGE_SIZE.x, PAGE_SIZE.y);
        // Width 164 + 330 + 16 = 510; height is the page height plus 30, plus the button pane.
        setClientSize(PICTURE_WIDTH + PAGE_SIZE.x + 16, PAGE_SIZE.y + 30 + getButtonPane().getHeight());
        add(picture);
        add(lWelcome);
        add(pagePane);
        // init runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so pages made here cannot use values set there.
        init();
        // Without pages nothing is shown, and currentPage stays null.
        if (pages.length > 0)
            showPage(pages[0]);
    }

    /**
     * Creates the Back, Next, Finish and Cancel buttons in place of OK and Cancel.
     */
    protected void createDefaultButtons() {
        bBack = AppUIManager.createAppButton(new EventHandler(this, "backClick"));
        bBack.setText("<");
        bNext = AppUIManager.createAppButton(new EventHandler(this, "nextClick"));
        bNext.setText(">");
        bFinish = AppUIManager.createAppButton(1000058L, new EventHandler(this, "finishClick"));
        bCancel = AppUIManager.createAppButton(1000059L, new EventHandler(this, "cancelClick"));
        // Back and Next come before the separator, Finish and Cancel after it.
        addButton(bBack);
        addButton(bNext);
        addSeparator();
        addButton(bFinish);
        addButton(bCancel);
        setCancelButton(bCancel);
    }

    /**
     * Creates the pages; called from the constructor. The default creates none.
     */
    protected void init() {
    }

    /**
     * Adds the pages in the order they are shown; each page builds its controls now.
     */
    protected void addPages(WizardPage[] newPages) {
        // Pages are appended, so addPages can be called more than once.
        WizardPage[] all = new WizardPage[pages.length + newPages.length];
        System.arraycopy(pages, 0, all, 0, pages.length);
        System.arraycopy(newPages, 0, all, pages.length, newPages.length);
        pages = all;
        for (int i = 0; i < newPages.length; i++) {
            // Each page builds its controls before it is sized and added; it stays hidden until
            // showPage.
            newPages[i].initPage();
            newPages[i].setBounds(0, 0, PAGE_SIZE.x, PAGE_SIZE.y);
            newPages[i].setVisible(false);
            pagePane.add(newPages[i]);
        }
    }

    /**
     * During the validation of the current page this chooses the page Next goes to; at any
     * other time the page is shown at once.
     */
    public void setCurrentPage(WizardPage page) {
        // During validation the choice is only recorded, and nextClick moves after validate
        // returns. Otherwise the move goes to the history; the current page itself does nothing.
        if (validating != null)
            validating.next = page;
        else if (page != currentPage)
            moveTo(page);
    }

    /**
     * Shows the picture (a bitmap of the images folder) at the left of the pages.
     */
    public void setPicture(String bitmapName) {
        Bitmap bmp = AppUIManager.getBitmap(bitmapName);
        picture.setImage(bmp);
    }

    /**
     * The text of a wizard label.
     */
    public String getWizardText(long labelID) {
        return AppUIManager.getLabelText(labelID);
    }

    /**
     * Stops the step in progress (Next, Finish or Cancel).
     */
    protected void fail() {
        // Unchecked, so it passes through validate, finish and cancel without being declared;
        // nextClick, finishClick and cancelClick catch it. From anywhere else it reaches the
        // caller.
        throw new WizardFailedException();
    }

    /**
     * Starts again at the first page with nothing validated; the wizard stays open.
     */
    protected void restart() {
        for (int i = 0; i < pages.length; i++) {
            // Every page will be validated again, and earlier choices of the next page are
            // dropped.
            pages[i].setValidated(false);
            pages[i].next = null;
        }
        history.removeAllElements();
        // Closing is turned off, so a finish that calls restart keeps the wizard open.
        setAllowClosing(false);
        if (pages.length > 0)
            showPage(pages[0]);
    }

    /**
     * Called when Finish is clicked, before the wizard closes with OK; setAllowClosing(false)
     * keeps it open.
     */
    protected void finish() {
    }

    /**
     * Called when Cancel is clicked, before the wizard closes.
     */
    protected void cancel() {
    }

    /**
     * General help of the wizard: the default shows the help of the current page.
     */
    protected void help() {
        if (currentPage != null)
            currentPage.help();
    }

    protected void onHelp(HelpEvent he) {
        // The wizard's help runs before the base handling of the event.
        help();
        super.onHelp(he);
    }

    // ------------------------------------------------------------------ navigation

    private void moveTo(WizardPage page) {
        if (currentPage != null)
            history.addElement(currentPage);
        showPage(page);
    }

    private void showPage(WizardPage page) {
        if (currentPage != null)
            currentPage.setVisible(false);
        currentPage = page;
        String welcome = page.getWelcomeText();
        if (welcome != null && welcome.length() > 0) {
            lWelcome.setText(welcome);
            // The label gets the height of the welcome text wrapped at the page width.
            lWelcome.setHeight(AppUIManager.getTextSize(welcome, getFont(), PAGE_SIZE.x).y);
            lWelcome.setVisible(true);
        } else {
            lWelcome.setVisible(false);
        }
        page.setVisible(true);
        // The buttons are updated before activate, so activate can still change them.
        updateButtons();
        page.activate();
    }

    private int indexOf(WizardPage page) {
        for (int i = 0; i < pages.length; i++)
            if (pages[i] == page)
                return i;
        return -1;
    }

    private boolean isLast(WizardPage page) {
        // A page not in the array counts as last only when it says so.
        return page.isLastPage() || indexOf(page) == pages.length - 1;
    }

    private void updateButtons() {
        if (currentPage == null)
            return;
        // Back needs a page in the history, and a first page never goes back.
        bBack.setEnabled(!currentPage.isFirstPage() && !history.isEmpty());
        bNext.setEnabled(!isLast(currentPage));
        // Next and Finish are never enabled together.
        bFinish.setEnabled(isLast(currentPage));
    }

    /**
     * Validates the current page unless it is validated already; false when it failed.
     */
    private boolean validateCurrent() {
        // A validated page is not checked again, and the next page it chose last time is used
        // again.
        if (currentPage.isValidated())
            return true;
        validating = currentPage;
        // An earlier choice is cleared, so only what this validation chooses counts.
        currentPage.next = null;
        try {
            currentPage.validate();
            currentPage.setValidated(true);
            return true;
        } catch (WizardFailedException e) {
            // A page that fails stays unvalidated. Other exceptions reach the caller, and finally
            // still clears validating.
            return false;
        } finally {
            validating = null;
        }
    }

    private void nextClick(Object sender, Event e) {
        if (currentPage == null || !validateCurrent())
            return;
        WizardPage next = currentPage.next;
        if (next == null) {
            int i = indexOf(currentPage);
            // A page outside the array, or the last one, stays shown.
            if (i < 0 || i + 1 >= pages.length)
                return;
            next = pages[i + 1];
        }
        moveTo(next);
    }

    private void backClick(Object sender, Event e) {
        if (history.isEmpty())
            return;
        // Back neither validates nor adds to the history, and the page left keeps its validated
        // state.
        WizardPage previous = (WizardPage)history.lastElement();
        history.removeElementAt(history.size() - 1);
        showPage(previous);
    }

    private void finishClick(Object sender, Event e) {
        if (currentPage == null || !validateCurrent())
            return;
        try {
            // Closing is allowed before finish runs, so that finish can turn it off to stay open.
            setAllowClosing(true);
            finish();
        } catch (WizardFailedException ex) {
            // A finish that fails leaves the wizard open and sets no result.
            return;
        }
        if (getAllowClosing()) {
            setDialogResult(DialogResult.OK);
            if (getVisible())
                close();
        }
    }

    private void cancelClick(Object sender, Event e) {
        try {
            cancel();
        } catch (WizardFailedException ex) {
            // A cancel that fails keeps the wizard open.
            return;
        }
        setDialogResult(DialogResult.CANCEL);
        // Closing is allowed again, even after a restart turned it off.
        setAllowClosing(true);
        if (getVisible())
            close();
    }

    /**
     * Page of a wizard. Its controls are built in initPage; activate is called each time it is
     * shown, validate when the user goes on.
     */
    public static class WizardPage extends Panel {

        private final AppWizard wizard;
        private boolean validated = false;
        private String welcomeText;
        /** The page chosen by setCurrentPage during the last validation. */
        WizardPage next;

        public WizardPage(AppWizard wizard) {
            super();
            this.wizard = wizard;
        }

        /** Builds the controls of the page; called when the page is added to the wizard. */
        public void initPage() {
        }

        /** Called each time the page is shown. */
        public void activate() {
        }

        /**
         * Checks the input before the wizard goes on; calls fail (or error) to stay on the page,
         * and may choose the next page with the wizard's setCurrentPage.
         */
        public void validate() {
        }

        /** Help for the page. */
        public void help() {
        }

        public boolean isFirstPage() {
            return false;
        }

        public boolean isLastPage() {
            return false;
        }

        /** Set to false when the input changes, so that the page is validated again. */
        public void setValidated(boolean validated) {
            this.validated = validated;
        }

        public boolean isValidated() {
            return validated;
        }

        /** The text shown above the page while it is shown. */
        public void setWelcomeText(String text) {
            this.welcomeText = text;
        }

        public String getWelcomeText() {
            return welcomeText;
        }

        /** Stops the step in progress. */
        protected void fail() {
            // Throws WizardFailedException and does not return.
            wizard.fail();
        }

        /** Shows the message and stops the step in progress. */
        protected void error(long messageID) {
            AppUIManager.showMessageBox(messageID, wizard.getText(), 48);
            // fail runs only after showMessageBox returns.
            fail();
        }

        /** Shows the text and stops the step in progress. */
        protected void error(String message) {
            com.ms.wfc.ui.MessageBox.show(message, wizard.getText(), 48);
            fail();
        }

        /** Whether the edit holds no text but blanks. */
        protected boolean isEmpty(Edit edit) {
            String s = edit.getText();
            // A null text counts as empty; trim drops blanks and other control characters up to
            // the space.
            return s == null || s.trim().length() == 0;
        }
    }
}
