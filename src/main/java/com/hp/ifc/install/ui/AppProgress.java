/*
 * Fixed-size, non-resizable frame with a progress bar across the top and seven labels below it in
 * nested border layouts. Its progress bar and labels are public, so callers set their values
 * directly and then call update to revalidate. The frame ignores close requests and all window
 * events, so only code can hide or dispose it. An exception thrown while building the layout is
 * logged rather than rethrown, which can leave a partially built frame.
 */
package com.hp.ifc.install.ui;

import com.hp.ifc.install.common.AppDBLog;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class AppProgress extends JFrame
{
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  public JProgressBar progressBar1 = new JProgressBar();
  JPanel jPanel1 = new JPanel();
  public JLabel label3 = new JLabel();
  public JLabel label4 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  public JLabel label1 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  public JLabel label2 = new JLabel();
  JPanel jPanel4 = new JPanel();
  public JLabel label5 = new JLabel();
  public JLabel label6 = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  public JLabel jLabel1 = new JLabel();
  public AppProgress()
  {
      // Enabling window events routes them to processWindowEvent, and the empty override drops
      // them.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try {
          jbInit();
      }
      catch(Exception e) {
           AppDBLog.writeLog(e);
      }
  }

  // Window events are swallowed so the progress frame cannot be closed by the user.
  protected void processWindowEvent(WindowEvent e) {
  }
  private void jbInit() throws Exception {
      contentPane = (JPanel)this.getContentPane();
      contentPane.setLayout(borderLayout1);
      this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      this.setResizable(false);
      this.setSize(new Dimension(377, 86));
      this.setTitle("Frame Title");
      label3.setText("jLabel3");
      label4.setText("jLabel4");
      label1.setText("jLabel1");
      jPanel1.setLayout(borderLayout2);
      jPanel3.setLayout(borderLayout3);
      label2.setText("jLabel2");
      label5.setText("jLabel5");
      label6.setText("jLabel6");
      jPanel4.setLayout(borderLayout4);
      jPanel2.setLayout(borderLayout5);
      jLabel1.setText("jLabel1");
      // The bar goes at the top. Below it, jPanel1 holds jLabel1 on top, label1 and label2 on the
      // left, and label5 and label6 on the right. jPanel2 at the bottom holds label3 on the left
      // and label4 on the right.
      contentPane.add(progressBar1, BorderLayout.NORTH);
      contentPane.add(jPanel1, BorderLayout.CENTER);
      jPanel1.add(jPanel3, BorderLayout.WEST);
      jPanel3.add(label1, BorderLayout.WEST);
      jPanel3.add(label2, BorderLayout.EAST);
      jPanel1.add(jPanel4, BorderLayout.EAST);
      jPanel4.add(label6, BorderLayout.EAST);
      jPanel4.add(label5, BorderLayout.WEST);
      jPanel1.add(jLabel1, BorderLayout.NORTH);
      contentPane.add(jPanel2, BorderLayout.SOUTH);
      jPanel2.add(label3, BorderLayout.WEST);
      jPanel2.add(label4, BorderLayout.EAST);
      
      
  }
  
  /**
   * Revalidates so that text changes altering preferred sizes are laid out again; it sets no
   * values itself.
   */
  public void update()
  {
    this.validate();
  }
}
