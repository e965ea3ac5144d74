/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): the print settings of a graph.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsPrinterSettings;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import javax.print.PrintService;

/**
 * The print settings of a graph of the project suite stand-in: the printer (index among the
 * printers of the machine) and the print dialog; printing draws the graph on one page.
 */
class PsPrinterSettings implements TPsPrinterSettings {

    private final Component graph;
    private final PrinterJob job = PrinterJob.getPrinterJob();

    PsPrinterSettings(Component graph) {
        this.graph = graph;
    }

    /** The print dialog; false when the user cancels it. */
    public boolean ShowPrint() {
        return job.printDialog();
    }

    /** Chooses the printer of that index; none there: the default one stays. */
    public void setPrinterIndex(int printerIndex) {
        PrintService[] s = PrinterJob.lookupPrintServices();
        if (printerIndex >= 0 && printerIndex < s.length) {
            try {
                job.setPrintService(s[printerIndex]);
            } catch (PrinterException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    void print() {
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int page) {
                if (page > 0) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(pf.getImageableX(), pf.getImageableY());
                double scale = Math.min(1, Math.min(pf.getImageableWidth() / Math.max(1, graph.getWidth()),
                        pf.getImageableHeight() / Math.max(1, graph.getHeight())));
                g2.scale(scale, scale);
                graph.printAll(g2);
                return PAGE_EXISTS;
            }
        });
        try {
            job.print();
        } catch (PrinterException e) {
            throw new RuntimeException("Printing failed: " + e.getMessage());
        }
    }
}
