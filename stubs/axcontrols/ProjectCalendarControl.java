/*
 * Stand-in for the project calendar ActiveX control of the Gantt/project suite: a month
 * calendar shown with Swing.
 */
package axcontrols;

import com.hp.ifc.ui.psuite._DPsProjectCalendarCtrl;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The project calendar stand-in: the days of a month, today's month first; the arrows go to the
 * month before or after.
 */
public class ProjectCalendarControl extends JPanel implements _DPsProjectCalendarCtrl {

    private final Calendar month = Calendar.getInstance();
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel(new GridLayout(0, 7));

    public ProjectCalendarControl() {
        super(new BorderLayout());
        month.set(Calendar.DAY_OF_MONTH, 1);
        JPanel head = new JPanel(new BorderLayout());
        JButton back = new JButton("<");
        JButton next = new JButton(">");
        back.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                month.add(Calendar.MONTH, -1);
                fill();
            }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                month.add(Calendar.MONTH, 1);
                fill();
            }
        });
        head.add(back, BorderLayout.WEST);
        head.add(title, BorderLayout.CENTER);
        head.add(next, BorderLayout.EAST);
        add(head, BorderLayout.NORTH);
        add(days, BorderLayout.CENTER);
        fill();
    }

    private void fill() {
        title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        days.removeAll();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            days.add(new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }
        int blank = (month.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        for (int i = 0; i < blank; i++) {
            days.add(new JLabel(""));
        }
        int n = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= n; d++) {
            days.add(new JLabel(String.valueOf(d), SwingConstants.CENTER));
        }
        days.revalidate();
        days.repaint();
    }
}
