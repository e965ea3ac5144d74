// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MonthCalendar, backed by Swing.
package com.ms.wfc.ui;

import com.ms.wfc.app.Time;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A month of days to pick a date from, with buttons to the month before and after. Clicking a
 * day selects it and raises dateSelected.
 */
public class MonthCalendar extends Control {
    private static final Object EVENT_DATESELECTED = new Object();
    private static final long OLE_EPOCH_MILLIS = -2209161600000L;
    private static final double MILLIS_PER_DAY = 86400000.0;

    /** The month shown and the day selected, in UTC fields standing for local dates. */
    private final GregorianCalendar shown = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    private final GregorianCalendar selected = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel();
    private boolean showWeekNumbers;
    private boolean showTodayCircle = true;

    public MonthCalendar() {
        super(new JPanel(new BorderLayout()), null);
        JButton prev = new JButton("<");
        JButton next = new JButton(">");
        prev.setMargin(new java.awt.Insets(0, 4, 0, 4));
        next.setMargin(new java.awt.Insets(0, 4, 0, 4));
        prev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                shown.add(Calendar.MONTH, -1);
                build();
            }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                shown.add(Calendar.MONTH, 1);
                build();
            }
        });
        JPanel head = new JPanel(new BorderLayout());
        head.add(prev, BorderLayout.WEST);
        head.add(title, BorderLayout.CENTER);
        head.add(next, BorderLayout.EAST);
        peer.add(head, BorderLayout.NORTH);
        peer.add(days, BorderLayout.CENTER);
        Time now = new Time();
        toCalendar(now, shown);
        toCalendar(now, selected);
        build();
    }

    Point defaultSize() {
        return new Point(200, 160);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    private static void toCalendar(Time t, GregorianCalendar c) {
        c.setTimeInMillis(Math.round(t.toDouble() * MILLIS_PER_DAY) + OLE_EPOCH_MILLIS);
    }

    private static Time toTime(GregorianCalendar c) {
        GregorianCalendar d = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return new Time((d.getTimeInMillis() - OLE_EPOCH_MILLIS) / MILLIS_PER_DAY);
    }

    /** Fills the grid with the days of the month shown. */
    private void build() {
        days.removeAll();
        int cols = showWeekNumbers ? 8 : 7;
        days.setLayout(new GridLayout(0, cols));
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        title.setText(symbols.getMonths()[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR));
        String[] weekdays = symbols.getShortWeekdays();
        int first = shown.getFirstDayOfWeek();
        if (showWeekNumbers) {
            days.add(new JLabel(""));
        }
        for (int i = 0; i < 7; i++) {
            String w = weekdays[(first - 1 + i) % 7 + 1];
            days.add(new JLabel(w.length() > 2 ? w.substring(0, 2) : w, SwingConstants.CENTER));
        }
        GregorianCalendar c = (GregorianCalendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int lead = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        GregorianCalendar today = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        toCalendar(new Time(), today);
        for (int week = 0; week < 6; week++) {
            if (showWeekNumbers) {
                JLabel wn = new JLabel(String.valueOf(c.get(Calendar.WEEK_OF_YEAR)), SwingConstants.CENTER);
                wn.setForeground(java.awt.Color.gray);
                days.add(wn);
            }
            for (int d = 0; d < 7; d++) {
                final GregorianCalendar day = (GregorianCalendar) c.clone();
                JButton b = new JButton(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                b.setMargin(new java.awt.Insets(0, 0, 0, 0));
                b.setBorderPainted(same(day, selected) || (showTodayCircle && same(day, today)));
                b.setContentAreaFilled(same(day, selected));
                b.setFocusable(false);
                if (day.get(Calendar.MONTH) != shown.get(Calendar.MONTH)) {
                    b.setForeground(java.awt.Color.gray);
                }
                b.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        selected.setTimeInMillis(day.getTimeInMillis());
                        shown.setTimeInMillis(day.getTimeInMillis());
                        build();
                        Time t = toTime(selected);
                        onDateSelected(new DateRangeEvent(t, t));
                    }
                });
                days.add(b);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        days.revalidate();
        days.repaint();
    }

    private static boolean same(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The selected date. */
    public Time getDate() {
        return toTime(selected);
    }

    /** Selects the date and shows its month. */
    public void setDate(Time value) {
        toCalendar(value, selected);
        toCalendar(value, shown);
        build();
    }

    public void setShowWeekNumbers(boolean value) {
        showWeekNumbers = value;
        build();
    }

    public void setShowTodayCircle(boolean value) {
        showTodayCircle = value;
        build();
    }

    protected void onDateSelected(DateRangeEvent e) {
        fire(EVENT_DATESELECTED, e);
    }

    public void addOnDateSelected(DateRangeEventHandler h) { addEventHandler(EVENT_DATESELECTED, h); }
    public void removeOnDateSelected(DateRangeEventHandler h) { removeEventHandler(EVENT_DATESELECTED, h); }
}
