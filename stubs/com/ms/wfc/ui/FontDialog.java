// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FontDialog, backed by a Swing dialog.
package com.ms.wfc.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The system dialog to choose a font: family, size in points, bold, italic, underline,
 * strikeout, and (when showColor is set) the colour of the text.
 */
public class FontDialog extends CommonDialog {
    private Font font = Font.DEFAULT_GUI;
    private Color color = Color.BLACK;
    private boolean showColor;

    public Font getFont() {
        return font;
    }

    public void setFont(Font value) {
        font = value == null ? Font.DEFAULT_GUI : value;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        color = value == null ? Color.BLACK : value;
    }

    public void setShowColor(boolean value) {
        showColor = value;
    }

    /**
     * This stub builds its own Swing dialog in place of the Windows common font dialog that WFC
     * shows.
     */
    public int showDialog() {
        final JDialog dlg = new JDialog(activeWindow(), java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        final JComboBox name = new JComboBox(families);
        name.setEditable(true);
        name.setSelectedItem(font.getName());
        final JSpinner size = new JSpinner(new SpinnerNumberModel(Math.max(1, Math.round(font.getSize())), 1, 400, 1));
        final JCheckBox bold = new JCheckBox("B", font.getBold());
        final JCheckBox italic = new JCheckBox("I", font.getItalic());
        final JCheckBox underline = new JCheckBox("U", font.getUnderline());
        final JCheckBox strikeout = new JCheckBox("S", font.getStrikeout());
        final java.awt.Color[] chosenColor = new java.awt.Color[] { color.toAwt() };
        final JLabel sample = new JLabel("AaBbYyZz", JLabel.CENTER);
        final Runnable showSample = new Runnable() {
            public void run() {
                Font f = chosen(name, size, bold, italic, underline, strikeout);
                sample.setFont(f.toAwt());
                sample.setForeground(chosenColor[0]);
            }
        };
        ActionListener changed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showSample.run();
            }
        };
        name.addActionListener(changed);
        bold.addActionListener(changed);
        italic.addActionListener(changed);
        underline.addActionListener(changed);
        strikeout.addActionListener(changed);
        size.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                showSample.run();
            }
        });

        JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
        fields.add(name);
        JPanel styles = new JPanel(new FlowLayout(FlowLayout.LEFT));
        styles.add(size);
        styles.add(bold);
        styles.add(italic);
        styles.add(underline);
        styles.add(strikeout);
        if (showColor) {
            JButton colorButton = new JButton("...");
            colorButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    java.awt.Color c = JColorChooser.showDialog(dlg, null, chosenColor[0]);
                    if (c != null) {
                        chosenColor[0] = c;
                        showSample.run();
                    }
                }
            });
            styles.add(colorButton);
        }
        fields.add(styles);

        final int[] result = new int[] { DialogResult.CANCEL };
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result[0] = DialogResult.OK;
                dlg.dispose();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dlg.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        dlg.getContentPane().add(fields, BorderLayout.NORTH);
        dlg.getContentPane().add(sample, BorderLayout.CENTER);
        dlg.getContentPane().add(buttons, BorderLayout.SOUTH);
        dlg.getRootPane().setDefaultButton(ok);
        showSample.run();
        dlg.setSize(460, 220);
        dlg.setLocationRelativeTo(dlg.getOwner());
        dlg.setVisible(true);

        if (result[0] == DialogResult.OK) {
            font = chosen(name, size, bold, italic, underline, strikeout);
            color = Color.fromAwt(chosenColor[0]);
        }
        return result[0];
    }

    /** The font the dialog's fields describe, in the character set of the font set. */
    private Font chosen(JComboBox name, JSpinner size, JCheckBox bold, JCheckBox italic,
            JCheckBox underline, JCheckBox strikeout) {
        Object n = name.getSelectedItem();
        return new Font(n == null ? font.getName() : n.toString(), ((Number) size.getValue()).floatValue(),
                font.getUnits(), bold.isSelected() ? 700 : 400, italic.isSelected(), underline.isSelected(),
                strikeout.isSelected(), font.getCharacterSet(), font.getOrientation());
    }
}
