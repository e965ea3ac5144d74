package com.hp.ifc.bus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads exactly one named class from a given jar and delegates every other name to the system
 * class loader, so the loaded class still links against system-loaded dependencies.
 */
class JarClassLoader extends ClassLoader
{
    /** class name which can be loaded by JarClassLoader */
    private String className;

    /** a reference to ZipFile which contains class bytes */
    private ZipFile zip;

    public JarClassLoader(Class cls, File jarFile) throws IOException
    {
        className = cls.getName();
        // The zip stays open for the loader's lifetime; it is never closed here.
        zip = new ZipFile(jarFile);
    }

    public synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        // Any name other than the one given to the constructor goes to the system loader,
        // including classes the jar class references.
        if (!name.equals(className))
        {
           //all other classes are loaded by the system class loader
           return super.findSystemClass(name);
        }

        // a class defined by an earlier call is returned; defining it again would fail
        Class loaded = findLoadedClass(name);
        if (loaded != null)
        {
            return loaded;
        }

        byte[] classBytes = null;
        //locate class bytes in zip file
        Enumeration e = zip.entries();
        // Zip entry names use '/' separators, so "a.b.C" is looked up as "a/b/C.class".
        String entryName = name.replace('.','/') + ".class";
        while (e.hasMoreElements())
        {
            ZipEntry entry = (ZipEntry)e.nextElement();
            if (entryName.equals(entry.getName()))
            {
                //found entry for given class name, so read data for this entry
                InputStream in = null;
                try
                {
                    in = zip.getInputStream(entry);
                    // available() is only a sizing hint; the read loop below still drains the
                    // whole entry.
                    ByteArrayOutputStream out = new
                        ByteArrayOutputStream(in.available());

                    byte[] buf = new byte[1024];
                    int len;
                    while((len = in.read(buf)) != -1)
                        out.write(buf, 0, len);

                    classBytes = out.toByteArray();
                    break;
                }
                catch (IOException ie)
                {
                    // A read failure stops the search, leaves classBytes null and ends in
                    // ClassNotFoundException.
                    ie.printStackTrace();
                    break;
                }
                finally
                {
                    try
                    {
                        in.close();
                    } catch (Exception ignore) {}
                }
            }
        }

        //if couldn't locate the class, throw ClassNotFoundException
        if (classBytes == null ) throw new ClassNotFoundException(name);

        //found class bytes so define the class...
        Class cls = defineClass(name, classBytes, 0, classBytes.length);
        if (resolve)
        {
            //...and resolve the class by linking it
            resolveClass(cls);
        }
        return cls;
    }
}
