/*
 * Wraps Win32 and WFC calls for the client: opening files through the shell, reading a file's last
 * write time, trimming the working set, playing sounds, starting processes, posting messages,
 * flashing a window and fetching shell icons. The two icon getters share one static SHFILEINFO
 * buffer, and each keeps its first successful icon as the fallback for later failures. Window
 * flashing can hand off to an idle handler bound to the private singleton, which resets the flash
 * once the application has an active form. A main method prints the fields of one shortcut file
 * for debugging.
 */
package com.hp.ifc.win32;

import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.ms.com.ComError;
import com.ms.dll.DllLib;
import com.ms.dll.Win32Exception;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Time;
import com.ms.wfc.app.Version;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.win32.Windows;
import com.ms.win32.FILETIME;
import com.ms.win32.Kernel32;
import com.ms.win32.PROCESS_INFORMATION;
import com.ms.win32.SECURITY_ATTRIBUTES;
import com.ms.win32.SHFILEINFO;
import com.ms.win32.STARTUPINFO;
import com.ms.win32.Shell32;
import com.ms.win32.User32;
import com.ms.win32.Winmm;

//---------------------------------------------------------------------
public final class AppWin32
{
	/**
	 * Wrapper around the last system image list handle seen by getFileIcon; it is replaced
	 * whenever a different handle is asked for.
	 */
	private static AppSysImageList sysImageList;
	/**
	 * CreateProcess creation flag that starts a console process without a console window; pass it
	 * in creationFlags.
	 */
	public  static final int       CREATE_NO_WINDOW = 0x8000000;
    public  static final String 	REVISION = "$Revision: 21 $";
	/**
	 * Window message that asks a window to close, for use with PostMessage.
	 */
	public  static final int		WM_CLOSE = 0x0010;

	/**
	 * Output buffer for SHGetFileInfo, shared by both icon getters; each call overwrites it, so
	 * hIcon is read right after the call that filled it.
	 */
	private static final SHFILEINFO fi = new SHFILEINFO();
	private static Icon defaultSmallIcon = null;
	private static Icon defaultLargeIcon = null;

	/**
	 * An instance is needed because EventHandler binds a method name to an object; flashWindow and
	 * flashedWindowIdle both register and remove handlers on this same object.
	 */
	private static final AppWin32 self = new AppWin32();

//---------------------------------------------------------------------
// flashedWindowIdle (looked up by name through EventHandler)
//---------------------------------------------------------------------
private void flashedWindowIdle( Object sender, Event evt )
{
	// Idle events keep calling this until the application has an active form; the flash is then
	// reset on that form and the handler is removed.
	Control flashedForm = Application.getActiveForm();
	if (flashedForm != null)
	{
		FlashWindow( flashedForm.getHandle(), false );
		Application.removeOnIdle( new EventHandler( self, "flashedWindowIdle" ));
	}
}

//---------------------------------------------------------------------
/**
 *	Allocates a block of memory with an allocator used to obtain memory 
 *	to be shared with other processes and zeros out the block.
 */	 
//---------------------------------------------------------------------
public synchronized static int alloc( int size )
{
	// Bytes are zeroed one write at a time, so the cost grows with size, and a size of 0 skips the
	// loop; the block comes from the COM task allocator, so the caller releases it through that
	// allocator.
	int p = DllLib.allocCoTaskMem( size );
	for( int i=0; i<size; i++ ) DllLib.write1( p, i, (byte)0 );
	return( p );
}

//---------------------------------------------------------------------
public static void shellExecute( Control ctl, String fname )
{
	// The control's window becomes the owner of any dialog the shell shows.
	shellExecute( ctl.getHandle(), fname );
}

//---------------------------------------------------------------------
static public void shellExecute( int hWnd, String fname )
{
	shellExecute( hWnd, fname, "open" );
}

//---------------------------------------------------------------------
public static void shellExecute( int hWnd, String fname, String action )
{
	int rc = 0;
	// Name and folder are passed separately, so the shell starts the target with the file's own
	// folder as its working directory.
	String strFName = File.getName( fname );
	String strDir = File.getDirectory( fname );
	try
	{
		// An exception here leaves rc at 0, which falls in the error range below, so the user
		// still sees a message box.
		rc = ShellExecute( hWnd, action, strFName, null, strDir, 10 );
	}
	catch( Throwable e )
	{
	}
	// return values up to 31 are error codes
	if (rc <= 31) MessageBox.show(
			Win32Exception.getErrorDescription( rc ), fname, 16 );
}

//---------------------------------------------------------------------
public static int ShellExecute( int hWnd, String op, String fname, String params, String dir, int showCmd ) { return Shell32.ShellExecute( hWnd, op, fname, params, dir, showCmd ); }

//---------------------------------------------------------------------
public static Time getFileLastWriteTime( String fname )
{
	File f = null;
	try
	{
		// A null name or a missing file returns null without opening anything.
		if (fname == null || !File.exists( fname )) return null;
		f = new File( fname, 3, Integer.MIN_VALUE, 1 );
		long[] creationTime   = new long[1];
		long[] lastAccessTime = new long[1];
		long[] lastWriteTime  = new long[1];
		// GetFileTime fills one-element arrays as out-parameters and only the last write time is
		// used; if the call fails the method falls through to null, and finally closes the handle
		// on every path.
		if (Windows.GetFileTime( f.getHandle(), creationTime, lastAccessTime, lastWriteTime ))
		{
			FILETIME ft = new FILETIME( lastWriteTime[0] );
			return( Time.fromFileTime( ft.getTimeLong() ) );
		}
	}
	finally
	{
		if (f != null) f.close();
	}
	return null;
}

//---------------------------------------------------------------------
public static void swapAllPages()
{
	Version v = Version.getVersion();
	// Windows NT platform only
	if( v.platformId == 2 )
	{
        // Passing -1 for both sizes asks Windows to remove as many pages as possible from the
        // process working set.
        Kernel32.SetProcessWorkingSetSize( Kernel32.GetCurrentProcess(), -1, -1 );
	}
}

//---------------------------------------------------------------------
public static void play( String filename )
{
	Winmm.PlaySound( filename, 0, 0x00020003 );
}

//---------------------------------------------------------------------
public static void playAndBlock( String filename )
{
	// With no flags sndPlaySound plays synchronously, so this returns only after the sound has
	// finished.
	Winmm.sndPlaySound( filename, 0 );
}

//---------------------------------------------------------------------
public static boolean CreateProcess(
		String                 applicationName,
		String                 commandLine,
		SECURITY_ATTRIBUTES    processAttributes,
		SECURITY_ATTRIBUTES    threadAttributes,
		boolean                inheritHandle,
		int                    creationFlags,
		int                    environment,
		String      		   currentDirectory,
		STARTUPINFO            startupInfo,
		PROCESS_INFORMATION    processInformation ) { return Kernel32.CreateProcess( applicationName, commandLine, processAttributes, threadAttributes, inheritHandle, creationFlags, environment, currentDirectory, startupInfo, processInformation ); }

//---------------------------------------------------------------------
public static boolean PostMessage( int hWnd, int msg, int wParam, int lParam ) { return User32.PostMessage( hWnd, msg, wParam, lParam ); }

//---------------------------------------------------------------------
private static boolean FlashWindowEx( FLASHWINFO fInfo ) { return User32.FlashWindow( fInfo.hwnd, true ); }

//---------------------------------------------------------------------
private static boolean FlashWindow( int wHndl, boolean bInvert ) { return User32.FlashWindow( wHndl, bInvert ); }

//---------------------------------------------------------------------
public static void flashWindow( Form window )
{
	Version v = Version.getVersion();
	// Only major values 4, 5, 95 and 98 do anything; 4 and 95 take the manual flashing path, 5 and
	// 98 the single FlashWindowEx call, and any other value leaves the window unchanged.
	switch( v.major )
	{
		case 95:
		case 4: boolean bInvert = true;
				int i = 0;
				// Toggles the caption every 400 ms while none of the application's forms is
				// active, for at most 9 toggles, so the calling thread can be held for about 3.6
				// seconds; it stops early once a form is activated.
				while( Application.getActiveForm() == null && i < 9)
				{
					i++;
					FlashWindow( ((Control)window).getHandle(), bInvert );
					try { Thread.sleep(400); } catch(Exception e) { }
					bInvert = !bInvert;
				}
				// Nine toggles starting with true leave the caption inverted; if still inactive it
				// stays so until flashedWindowIdle clears it, otherwise it is reset now with
				// bInvert false.
				if (Application.getActiveForm() == null)
				{
					Application.addOnIdle( new EventHandler( self, "flashedWindowIdle" ));
				}
				else
				{
					FlashWindow( ((Control)window).getHandle(), false );
				}
				break;
		case 5:
		case 98: FLASHWINFO flashInfo = new FLASHWINFO( window );
				 FlashWindowEx( flashInfo );
				 break;
	}
}

//---------------------------------------------------------------------
public static Icon getSmallIconFromFile( String fname )
{
	Icon icn = null;
	try
	{
		// If anything throws, the first small icon ever built is returned instead, or null if none
		// has been built yet.
		Shell32.SHGetFileInfo( fname, 0, fi, DllLib.sizeOf( fi ), 261 );
		icn = new Icon( fi.hIcon );
		if (defaultSmallIcon == null) defaultSmallIcon = icn;
	}
	catch( Throwable e )
	{
		icn = defaultSmallIcon;
		AppLog.log( e );
	}
	return icn;
}

//---------------------------------------------------------------------
public static Icon getLargeIconFromFile( String fname )
{
	Icon icn = null;
	try
	{
		// Same as the small-icon getter, with its own separate fallback for large icons.
		Shell32.SHGetFileInfo( fname, 0, fi, DllLib.sizeOf( fi ), 260 );
		icn = new Icon( fi.hIcon );
		if (defaultLargeIcon == null) defaultLargeIcon = icn;
	}
	catch( Throwable e )
	{
		icn = defaultLargeIcon;
		AppLog.log( e );
	}
	return icn;
}

//---------------------------------------------------------------------
static final Icon getFileIcon( int imgLstHandle, int imgIndx )
{
	// (re)allocate sysImageList
	if (sysImageList == null || ((ImageList)sysImageList).getHandle() != imgLstHandle) sysImageList = new AppSysImageList( new Point( 32, 32 ), imgLstHandle );
	// The wrapper is rebuilt only when none exists or its handle differs from imgLstHandle, so
	// repeated lookups in one list reuse it; only indexes above 0 yield an icon, and 0 or a
	// negative index returns null.
	if (imgIndx > 0) return( ((ImageList)sysImageList).getIcon( imgIndx ));
	return null;
}

	 
//---------------------------------------------------------------------
public static void main( String[] args )
{
	AppShellLink link = null;
    try 
    { 
    	// Debug harness: prints each field of one fixed shortcut file, prints a COM or runtime
    	// failure instead, and finally prints the link, which stays null if its constructor
    	// failed.
    	link = new AppShellLink( "C:\\WINNT\\Profiles\\sampleuser\\Start Menu\\Programs\\Command Prompt.LNK" );
    	AppDebug.println( "Description   : " + link.getDescription() );
    	AppDebug.println( "Working Folder: " + link.getWorkingDirectory() );
    	AppDebug.println( "Path          : " + link.getPath() );
    	AppDebug.println( "Args          : " + link.getArguments() );
    	AppDebug.println( "HotKey        : " + link.getHotKey() );
    	AppDebug.println( "ShowCmd       : " + link.getShowCmd() );
    } 
    catch( ComError rc ) 
    { 
    	AppDebug.println( rc );
    } 
    catch( RuntimeException rte ) 
    { 
    	AppDebug.println( "InprocClient: Exception " + rte ); 
    }
    finally 
    { 
    	AppDebug.println( "InprocClient - Object: " + link ); 
    } 
}

//---------------------------------------------------------------------
}
