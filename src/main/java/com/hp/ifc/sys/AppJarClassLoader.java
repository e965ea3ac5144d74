package com.hp.ifc.sys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads one named class from a jar file (e.g. to read the version of an update before it is
 * installed); every other class comes from the class loader of the program.
 */
public class AppJarClassLoader extends ClassLoader {
    public static final String REVISION = "$Revision: 1 $";

    private final String className;
    private ZipFile zip;

    /**
     * A loader for the class of the given class from the jar.
     * @throws IOException when the file is no jar
     */
    public AppJarClassLoader(Class cls, File jarFile) throws IOException {
        // The program's own loader is the parent. Every class except the named one, including
        // those it refers to, comes from the program.
        super(AppJarClassLoader.class.getClassLoader());
        className = cls.getName();
        zip = new ZipFile(jarFile);
    }

    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only the one named class is read from the jar. Any other name goes the usual
        // parent-first way.
        if (!name.equals(className)) {
            return super.loadClass(name, resolve);
        }
        // A class that is already defined is returned again, because defining the same name twice
        // in one loader throws LinkageError.
        Class c = findLoadedClass(name);
        if (c == null) {
            // After releaseResources() the jar is closed and an undefined class can no longer be
            // read. A class defined earlier is still returned.
            if (zip == null) {
                throw new ClassNotFoundException(name + " (loader released)");
            }
            ZipEntry entry = zip.getEntry(name.replace('.', '/') + ".class");
            if (entry == null) {
                throw new ClassNotFoundException(name);
            }
            byte[] bytes;
            try {
                InputStream in = zip.getInputStream(entry);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    bytes = out.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // A read error is reported as ClassNotFoundException, the only checked exception
                // loadClass may throw.
                throw new ClassNotFoundException(name + ": " + e.getMessage());
            }
            c = defineClass(name, bytes, 0, bytes.length);
        }
        if (resolve) {
            resolveClass(c);
        }
        return c;
    }

    /**
     * Closes the jar file.
     */
    public synchronized void releaseResources() throws IOException {
        if (zip != null) {
            zip.close();
            // Null marks the loader as released, so a second call does nothing.
            zip = null;
        }
    }
}
