/*
 * Shows a window listing monitored servers with their response time and health, and lets the user
 * stop or log selected servers through an AppServerManager. An outside caller pushes rows in with
 * setData, which resizes the table to fit them, stores them in the private table model and, while
 * refresh is true, shows and packs the window. The stop button sets refresh to false and opens
 * AppStopDialog, which asks for a password and hands the selected servers to the manager's
 * killServers. The log button passes the table to the manager's logMonitoredInfo.
 */
package com.hp.ifc.ui;

import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

public class AppServersTable extends JFrame
{
	AppServerManager manager;
	MyTableModel myModel;
	JButton jButtonStop;
	JButton jButtonLog;
	JTable table;
	/**
	 * While false, setData still updates the rows but does not show or pack the window; ButtonStop
	 * clears it before opening the stop dialog, and that dialog's window-closing handler sets it
	 * back to true.
	 */
	boolean refresh = true;

	/**
	 * Builds the frame with the table on top and the two buttons below; the viewport starts at
	 * zero height because no rows exist until setData is called.
	 */
	public AppServersTable(AppServerManager manager)
	{
		super("Servers monitor");

		this.manager = manager;

		myModel = new MyTableModel(this);
		table = new JTable(myModel);

		jButtonStop = new JButton();
		jButtonLog = new JButton();

		JScrollPane scroll = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(500, 0));

		getContentPane().add(scroll, BorderLayout.NORTH);

		jButtonStop.setText("Stop selected server(s)");
		jButtonStop.addActionListener(new ButtonStop(this));
		getContentPane().add(jButtonStop, BorderLayout.CENTER);

        jButtonLog.setText("Log monitoring info on selected server(s)");
        jButtonLog.addActionListener(new ButtonLog(this));
        getContentPane().add(jButtonLog, BorderLayout.SOUTH);
		
		addWindowListener(
			new WindowAdapter() 
			{
				public void windowClosing(WindowEvent winEvt)
				{
					// Closing the monitor ends the whole JVM, not just this window.
					System.exit(0);
				}
			}
		);
	}

	/**
	 * Replaces every row at once; the array is kept as given, and column 0 must hold the server
	 * name string that getServerName reads.
	 */
	public void setData(Object[][] data)
	{
		int rowMargin = table.getRowMargin();
		// Sizes the viewport to exactly the row count: with 16-pixel rows and a 1-pixel margin, 3
		// rows give (16 + 1) * 3 = 51 pixels, so pack() fits the frame to the data.
		int height = (table.getRowHeight() + rowMargin) * data.length;
		table.setPreferredScrollableViewportSize(new Dimension(500, height));

		myModel.setData(data);

		// pack() after setVisible makes the frame resize on each refresh to the new row count.
		if (refresh)
		{
			setVisible(true);
			pack();
		}
	}

	/**
	 * Casts column 0 to String, so any other type in that column throws ClassCastException.
	 */
	public String getServerName(int row)
	{
		return (String) myModel.getValueAt(row, 0);
	}

	public void setValueAt(Object value, int row, int col)
	{
		myModel.setValueAt(value, row, col);
	}

	/**
	 * Opens the monitor with no manager and no data; the model reports zero rows while its data is
	 * null.
	 */
	public static void main(String[] args)
	{
		AppServersTable serversTable = new AppServersTable(null);
		serversTable.setVisible(true);
		serversTable.pack();
	}

	/**
	 * Frame that asks for credentials to stop the given servers; the constructor lays it out and
	 * shows it straight away, so creating one is enough.
	 */
	static class AppStopDialog extends JFrame
	{
		MyTableModel myModel;
		JButton okButton;
		JButton cancelButton;
		JTextField username;
		JPasswordField password;
		Vector servers;
		final AppServersTable table;
		
		public AppStopDialog(AppServersTable table, Vector servers)
		{
			this.table = table;
			this.servers = servers;
			
			okButton = new JButton();
			cancelButton = new JButton();
			username = new JTextField();
			password = new JPasswordField();

			okButton.setText("OK");
			cancelButton.setText("Cancel");

			okButton.addActionListener(new OkButton(this));
			cancelButton.addActionListener(new CancelButton(this));
			
			JLabel usernameLabel = new JLabel("username");
			JLabel passwordLabel = new JLabel("password");
			JPanel labels = new JPanel();
			labels.setLayout(new BoxLayout(labels, BoxLayout.Y_AXIS));
			labels.add(usernameLabel);
			labels.add(passwordLabel);
			labels.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			labels.add(Box.createVerticalGlue());
			labels.add(Box.createRigidArea(new Dimension(10, 0)));

			JPanel uspw = new JPanel();
			uspw.setLayout(new BoxLayout(uspw, BoxLayout.Y_AXIS));
			uspw.add(username);
			// The user name is fixed to "system" and cannot be edited; only the password is
			// entered.
			username.setText("system");
			username.setEnabled(false);			
			uspw.add(password);
			uspw.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			uspw.add(Box.createVerticalGlue());
			uspw.add(Box.createRigidArea(new Dimension(100, 0)));
			
			JPanel buttons = new JPanel();
			buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
			buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			buttons.add(Box.createHorizontalGlue());
			buttons.add(Box.createRigidArea(new Dimension(10, 0)));
			buttons.add(okButton);
			buttons.add(cancelButton);

			Container mainContainer = getContentPane();
			mainContainer.add(uspw, BorderLayout.EAST);
			mainContainer.add(labels, BorderLayout.WEST);
			mainContainer.add(buttons, BorderLayout.SOUTH);
			
			addWindowListener(
					new WindowAdapter() 
					{
						public void windowClosing(WindowEvent winEvt)
						{
							table.refresh = true;
						}
					}
				);
						
			pack();
			show();
		}
		
		private class OkButton implements ActionListener 
		{
			JFrame parent;
			
			public OkButton(JFrame parent)
			{
				this.parent = parent;
			}
			
			public void actionPerformed(ActionEvent actionEvent) 
			{
				try
				{
					parent.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
					String userName = username.getText();
					// The typed password is turned into bytes, run through AppCryptor.transform
					// with a fixed key string, then passed through AppBase64.encode before it
					// reaches the manager.
					String pw = AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER", 
							AppUtilities.toByteArray(password.getText())));
					table.manager.killServers(servers, userName, pw);
				}
				finally
				{
					// The dialog is disposed even when killServers throws, and disposing it also
					// discards the wait cursor set above.
					parent.dispose();
				}
			}
		}
		
		private class CancelButton implements ActionListener 
		{
			JFrame parent;
			
			public CancelButton(JFrame parent)
			{
				this.parent = parent;
			}
			
			public void actionPerformed(ActionEvent actionEvent) 
			{
				parent.dispose();
			}
		}
	}

	/**
	 * Read-only model over a row array with three fixed columns; the JTable calls the getters, and
	 * setData or setValueAt notify it of changes.
	 */
	private static class MyTableModel extends AbstractTableModel 
	{
		final String[] columnNames;
		Object[][] data;

		static Class stringClass;
		static Class booleanClass;
		private final AppServersTable table;

		private MyTableModel(AppServersTable table) 
		{
			this.table = table;
			columnNames =
				new String[] {
					"Server",
					"Response time",
					"Healthy" };

			data = null;
		}

		public int getColumnCount() 
		{
			return columnNames.length;
		}

		public int getRowCount() 
		{
			// A null array counts as zero rows, so the JTable never calls getValueAt before
			// setData.
			if (data == null)
			{
				return 0;
			}
			else
			{
				return data.length;
			}
		}

		public String getColumnName(int col) 
		{
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) 
		{
			return data[row][col];	
		}

		public Class getColumnClass(int col) 
		{
			// Columns 0 and 1 report String and column 2 reports Boolean, so the Healthy column is
			// drawn as a check box; each Class is loaded once and cached in its static field.
			if (col < 2)
				return stringClass == null
					? (stringClass = loadClass("java.lang.String"))
					: stringClass;
			else
				return booleanClass == null
					? (booleanClass = loadClass("java.lang.Boolean"))
					: booleanClass;
		}

		public boolean isCellEditable(int row, int col) 
		{
			return false;
		}

		public void setData(Object[][] data)
		{
			this.data = data;
			fireTableDataChanged();
		}

		public void setValueAt(Object value, int row, int col)
		{
			// Row 0 decides the column's type, so at least one row must exist; for an Integer
			// column the string "42" is stored as Integer 42, while "abc" shows a message and
			// leaves the cell unchanged.
			if (data[0][col] instanceof Integer && !(value instanceof Integer))
			{
				//try to parse the string into an int
				String s = value.toString();
				try
				{
					data[row][col] = new Integer(s);
					fireTableCellUpdated(row, col);
				}
				catch (NumberFormatException e)
				{
					JOptionPane.showMessageDialog(table,
						"The \""
							+ getColumnName(col)
							+ "\" column accepts only integer values.");
				}
			}
			else
			{
				data[row][col] = value;
				fireTableCellUpdated(row, col);
			}
		}

		/**
		 * Turns a missing class into an Error, so getColumnClass needs no checked exception.
		 */
		static Class loadClass(String className)
		{
			try 
			{
				return Class.forName(className);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
	
	/**
	 * Handles the log button by handing the table to the manager, which reads the selection
	 * itself.
	 */
	private class ButtonLog implements ActionListener
    {
        AppServersTable ast;

        public ButtonLog(AppServersTable ast)
        {
            this.ast = ast;
        }

        public void actionPerformed(ActionEvent actionEvent)
        {       	
        	Vector servers = manager.getSelectedServers(ast.table);
        	String hostname = "";
    		try 
    		{		
    			hostname = InetAddress.getLocalHost().getHostName();
    		} 
    		catch (Exception e) 
    		{
    		}
    		
    		// Keeps only the text before the first dot, so "alpha.beta" becomes "alpha".
    		if (hostname.indexOf(".") != -1)
    		{
    			hostname = hostname.substring(0, hostname.indexOf("."));
    		}
    		
    		String hostn = "";
    		for (int i = 0; i < servers.size(); i++)
    		{
    			hostn = (String) servers.elementAt(i);
    			
    			// For each selected server entry the port is dropped first, then the domain:
    			// "alpha.beta:8080" becomes "alpha".
    			if (hostn.indexOf(":") != -1)
    			{
    				hostn = hostn.substring(0, hostn.indexOf(":"));
    			}
    			
    			if (hostn.indexOf(".") != -1)
    			{
    				hostn = hostn.substring(0, hostn.indexOf("."));
    			}
    			
    			if (hostn.indexOf(".") != -1)
    			{
    				hostn = hostn.substring(0, hostn.indexOf("."));
    			}    			
    		}
    		
    		manager.logMonitoredInfo(ast.table);            
        }
    }

	/**
	 * Handles the stop button by collecting the selected servers and opening the credential dialog
	 * for them.
	 */
	private class ButtonStop implements ActionListener 
	{
		AppServersTable ast;

		public ButtonStop(AppServersTable ast)
		{
			this.ast = ast;
		}

		public void actionPerformed(ActionEvent actionEvent) 
		{
			Vector servers = manager.getSelectedServers(ast.table);
			String hostname = "";
			
    		try 
    		{		
    			hostname = InetAddress.getLocalHost().getHostName();
    		} 
    		catch (Exception e) 
    		{
    		}
    		
    		if (hostname.indexOf(".") != -1)
    		{
    			hostname = hostname.substring(0, hostname.indexOf("."));
    		}
			
			boolean machineEqualsServer  = true;
			if (machineEqualsServer)
			{
				// Stops setData from re-showing and re-packing the monitor while the dialog is
				// open.
				refresh = false;
				new AppStopDialog(AppServersTable.this, servers);
			}
			else
			{
				manager.killServers(ast.table);
			}
			
			// The dialog constructor returns as soon as the dialog is shown, so the cursor reset
			// runs right after the dialog appears, not after the servers are stopped.
			ast.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));			
		}
	}

}
