/*
 * Serves and spreads hotfix and service pack jars among a group of application servers. Each kind
 * is cached in a static Jar, filled on the first request from a filename kept in general settings.
 * A hotfix is read from the repository folder and checked against a stored MD5, or else fetched
 * from another server over the ORB. A service pack is read locally and kept only when its version
 * matches the running one. Installing a hotfix writes the bytes to disk, records the name and MD5,
 * and may push it to the other servers.
 */
package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppJarUpdater;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMD5Encoder;
import com.hp.ifc.util.taskman.AppTaskManager;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

public class AppJarUpdater implements IAppJarUpdater {
	/**
	 * Static, so shared by every instance; a Jar with a null filename and empty content means no
	 * hotfix and stays cached, so no later call searches again.
	 */
	private static Jar hotfix;
	private static Jar servicepack;
	
	/**
	 * Returns null while the boolean setting is off; otherwise the first call may ask other
	 * servers for the hotfix.
	 */
	public byte[] loadHotfix(String md5) {
		if (!AppGeneralSettings.getValueAsBoolean(281478295846999L)) {
			return null;
		}
		return loadHotfix(md5, true);
	}
	
	/**
	 * Remote servers are asked with doSearch false, so their lookup stays local and never fans out
	 * further.
	 */
	public byte[] loadHotfix(String md5, boolean doSearch) {
		if (hotfix==null) {
			hotfix = findHotfix(doSearch);
			if (hotfix==null) {
				return null;
			}
		}
		if (md5!=null && md5.equals(hotfix.getMD5())) {
			// returning null if the requester has the latest version
			return null;
		}
		return hotfix.getBytes();
	}
	
	public byte[] loadServicepack(String version) {
		if (!AppGeneralSettings.getValueAsBoolean(281478295847000L)) {
			return null;
		}
		if (servicepack==null) {
			servicepack = findServicepack();
			if (servicepack==null) {
				return null;
			}
			// The version check runs only when the cache is filled; on a mismatch the cache is
			// cleared, so the next call reloads the file and logs again.
			if (!AppVersionInfo.getApplicationVersion().toLongVersionString().equals(servicepack.getVersion())) {
				AppLog.error("Server version and servicepack version are not equal!");
				AppLog.error("Server version      = "+AppVersionInfo.getApplicationVersion().toLongVersionString());
				AppLog.error("Servicepack version = "+servicepack.getVersion());
				servicepack = null;
				return null;
			}
		}
		// Bytes are sent only when isVersionOlder passes for the requester's version; otherwise
		// null.
		if (AppVersionInfo.getApplicationVersion().isVersionOlder(version)) {
			return servicepack.getBytes();
		}
		return null;
	}
	
	/**
	 * A servicepack cached here is never version-checked, because loadServicepack checks only when
	 * it fills the cache itself.
	 */
	public String getServicepackVersionInfo() {
		if (servicepack==null) {
			servicepack = findServicepack();
			if (servicepack==null) {
				return null;
			}
		}
		return servicepack.getVersion();
	}
	
	public boolean applyHotfix(String filename,byte[] jar) {
		return applyHotfix(filename,jar,true); 
	}
	
	/**
	 * The Jar constructor writes the file first; if it throws, the cache and settings stay
	 * unchanged. A null filename stores a null name and the MD5 of empty content, which counts as
	 * uninstalling.
	 */
	public boolean applyHotfix(String filename,byte[] jar,boolean multicast) {
		try {
			hotfix = new Jar(filename,jar);
		} catch (IOException e) {
			AppLog.log(e);
			AppLog.log("System","Error while installing "+filename);
			return false;
		}
		AppGeneralSettings.saveStringSetting(AppWorkflowManager.getSystemSession(),281478295847001L,hotfix.getFilename());
		AppGeneralSettings.saveStringSetting(AppWorkflowManager.getSystemSession(),281478297026637L,hotfix.getMD5());
		if (multicast) {
			// Receivers are called with multicast false, so they do not forward the hotfix again.
			shareHotfix(hotfix);
		}
		if (hotfix.getFilename()!=null) {
			AppLog.log("System",hotfix+" installed");
		} else {
			AppLog.log("System","hotfix uninstalled");
		}
		return true;			
	}
	
	/**
	 * Returns the URLs of all configured servers except this one.
	 */
	AppURL[] getOtherServers() {
		String[] servers = AppBusinessManager.getServers(); 
		AppURL url;
		AppList result = new AppList();
		for (int i=0; i<servers.length; i++) {
			String addr = servers[i];
			int port = AppSystem.getServerPort(); 
			if (addr!=null && addr.indexOf(':')>0) {
				// For "host:8081" the port becomes 8081, while the whole string, suffix included,
				// is still passed as the address.
				port = new Integer(addr.substring(addr.indexOf(':')+1,addr.length())).intValue();
			}
			try {
				url = new AppURL("ITP",addr,port);
			} catch (UnknownHostException e) {
				AppLog.log(e);
				continue;
			}
			// skip this server itself, matched by host name or address and port
			if ((url.getAddress().getHostName().equals(AppSystem.getServerName()) 
					|| url.getAddress().getHostAddress().equals(AppSystem.getServerName())) 
					&& AppSystem.getServerPort()==port) {
				continue;
			}
			result.addItem(url);
		}
		return (AppURL[])result.getAllItems(AppURL.class); 
	}
	
	private void shareHotfix(final Jar hotfix) {
		// Runs later on the task manager; each server's failure is logged and its proxy released,
		// so one unreachable server does not stop the rest.
		AppTaskManager.global().schedule(new Runnable() {	
			public void run() {
				AppURL[] servers = getOtherServers(); 
				for (int i=0; i<servers.length; i++) {
					IAppJarUpdater remote = null;
					try {
						remote = (IAppJarUpdater)AppORB.proxyOf(IAppJarUpdater.class,servers[i]);
						remote.applyHotfix(hotfix.getFilename(),hotfix.getBytes(),false);
					} catch (Throwable t) {
						AppLog.log(t);
					} finally {
						AppORB.release(remote);
					}
				}
			}	
		});
	}
	
	private Jar findHotfix(boolean multicast) {
		// look for a locally installed hotfix first
		String md5 = AppGeneralSettings.getValueAsString(281478297026637L);
		String filename = AppGeneralSettings.getValueAsString(281478295847001L);
		
		// No recorded filename means no hotfix; an empty Jar is returned, and nothing is written
		// because the filename is null.
		if (filename==null) {
			try {
				return new Jar(null,null);
			} catch (IOException e) {
				return null;
			}
		}
	
		try {
			Jar jar = new Jar(filename);
			// A local file is accepted only if its MD5 matches the recorded one; a mismatch or
			// read error falls through to the remote search.
			if (jar.getMD5().equals(md5)) {
				AppLog.log("System",jar+" read from local filesystem");
				return jar;
			}
		} catch (IOException e) {
			// ignored; the hotfix may still be fetched from another server
		}
			
		if (multicast) {
			AppURL[] servers = getOtherServers();
			for (int i=0; i<servers.length; i++) {
				IAppJarUpdater remote = null;
				try {			
					remote = (IAppJarUpdater)AppORB.proxyOf(IAppJarUpdater.class,servers[i]);
					// A null MD5 makes the remote return whatever hotfix it holds, and the MD5
					// check below then decides.
					byte[] jarbytes = remote.loadHotfix(null,false);
					if (jarbytes!=null) {
						// check md5 sum to ensure the jar is the correct one requested
						String md5sum = AppMD5Encoder.encode(jarbytes);
						if (md5sum.equals(md5)) {
							// Writes the received bytes into the repository under the recorded
							// filename.
							Jar jar = new Jar(filename,jarbytes);
							AppLog.log("System",jar+" received from "+servers[i]);
							return jar;
						}
					}
				} catch (Throwable t) {
					AppLog.log(t);
				} finally {
					AppORB.release(remote);
				}
			}
		} else {
			// Without a search, a missing hotfix returns null and logs nothing.
			return null;
		}
		AppLog.error("No such hotfix found anywhere: "+AppGeneralSettings.getValueAsString(281478295847001L)+", ID="+AppGeneralSettings.getValueAsString(281478297026637L));
		return null;
	}

	private Jar findServicepack() {
		String filename = AppGeneralSettings.getValueAsString(281478295847002L);
		if (filename==null) {
			return null;
		}
		try {
			return new Jar(filename);
		} catch (IOException e) {
			AppLog.log(e);
		}
		return null;
	}
	
	private static final class Jar { 
		private String filename;
		private byte[] content;
		private String md5;
		private String version;
		
		/**
		 * A null filename gives empty content and no file access; otherwise the size reported by
		 * available() is read in one call.
		 */
		public Jar(String filename) throws IOException {
			this.filename = filename;
			if (filename==null) {
				content = new byte[0];
				return;
			}
			FileInputStream in = new FileInputStream(getFile());
			try {
				content = new byte[in.available()];
				in.read(content);
			} finally {
				in.close();
			}
		}
		
		/**
		 * For repository /repo, "hf/a.jar" resolves to /repo/hf/a.jar, whose parents include
		 * /repo, so it is written; "../a.jar" resolves to /a.jar and is rejected with an
		 * IOException.
		 */
		public Jar(String filename,byte[] content) throws IOException {
			this.filename = filename;
			this.content = content;
			if (content==null) {
				this.content = new byte[0];
			}
			if (filename!=null) {
				File f = getFile(); 
				// Appending "." and taking the canonical file gives the resolved repository
				// folder, which can be compared with the canonical target.
				File base = new File(AppSystem.getRepositoryFolder(),".").getCanonicalFile();
				if (!isInside(base,f.getCanonicalFile())) {
					throw new IOException("Invalid jar file name: "+filename);
				}
				if (f.getParent()!=null) {
					new File(f.getParent()).mkdirs();
				}
				FileOutputStream out = new FileOutputStream(f);
				try {
					out.write(this.content);
				} finally {
					out.close();
				}
			}
		}
		
		/**
		 * Only the parents of file are checked, so base itself does not count as inside.
		 */
		private static boolean isInside(File base, File file) {
			for (File p = file.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.equals(base)) {
					return true;
				}
			}
			return false;
		}
		
		public String getFilename() {
			return filename;
		}
		
		public byte[] getBytes() {
			return content;
		}
		
		/**
		 * Computed once and cached; if the algorithm is missing it stays null and is tried again
		 * on the next call.
		 */
		public String getMD5() {
			if (md5==null) {
				try {
					md5 = AppMD5Encoder.encode(content);
				} catch (NoSuchAlgorithmException e) {
					AppLog.log(e);
				}
			}
			return md5;	
		}
		
		/**
		 * Reflection is used because a class from another loader cannot be cast to the running
		 * AppVersionInfo type; on failure the error is logged, null is returned and the next call
		 * tries again.
		 */
		public String getVersion() {
			if (filename==null) {
				return null;
			}
			if (version!=null) {
				return version;
			}
			try {
				// load the version class from the jar itself through a dedicated class loader
				JarClassLoader loader = new JarClassLoader(AppVersionInfo.class,getFile());
				Class clazz = loader.loadClass(AppVersionInfo.class.getName());
				Method m = clazz.getMethod("getApplicationVersion",null);
				Object version = m.invoke(null,null);
				m = version.getClass().getMethod("toLongVersionString",null);
				this.version = m.invoke(version,null).toString();
			} catch (Exception e) {
				AppLog.log(e);
				AppLog.error("Version check of jar "+getFile()+" failed: "+e.getMessage());
			}
			return version;
		}
		
		public String toString() {
			return filename+" ("+content.length+" bytes, MD5 = "+getMD5()+")";
		}
		
		public File getFile() {
			// Filenames are always resolved against the repository folder.
			return filename==null?null:new File(AppSystem.getRepositoryFolder(),filename);
		}
	} 
}
