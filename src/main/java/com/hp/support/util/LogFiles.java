/*
 * Writes the list of files found under a root folder into an output file stored in that same
 * folder. Arguments choose the folder and file name, falling back to "." and "listFiles.log"; a
 * root folder that does not exist is replaced by ".", and Folder.getFilesOnly supplies the lines
 * written.
 */
package com.hp.support.util;

import com.hp.support.io.Folder;
import com.hp.support.io.WriteFile;

import java.io.File;
import java.util.Vector;

public class LogFiles {	
	public static void main(String[] args) {

		String rootFolder;
		String outputFile;

		System.out.println("Init");
		
        String defaultRootFolder     = ".";
        String defaultOutputFile     = "listFiles.log";

        rootFolder     = defaultRootFolder;
        outputFile     = defaultOutputFile;
        
        // With two arguments both values are taken; with one only the root changes, e.g. "logs"
        // lists logs into logs/listFiles.log; with three or more both defaults remain.
        if (args.length > 0) {
            if (args.length == 2) {
                rootFolder = args[0];
                outputFile = args[1];
            }
            if (args.length == 1) {
                rootFolder = args[0];
            }
        } else {
            rootFolder = defaultRootFolder;
            outputFile = defaultOutputFile;
        }
		
		// The fallback only covers a missing folder; the output name chosen above is kept.
		File fTest = new File(rootFolder);
		if (!fTest.exists()) {
            System.out.println("Folder " + rootFolder + " does not exist.");
            System.out.println("Current working directory used instead.");
			System.out.println("");
            rootFolder = defaultRootFolder;
		}

		System.out.println("Starting...");
        System.out.println("Root folder : " + rootFolder);
		System.out.println("Output file : " + outputFile + " (stored in the root folder)");
		
		Vector vFiles = new Vector();
		Folder folder;

		System.out.println("Finding files");
		folder = new Folder(rootFolder);
		vFiles = folder.getFilesOnly();
		
		System.out.println("Write results to output file");
		
		// The listing is taken before this file is written, so it reflects the folder as it was
		// before output began.
		WriteFile file = new WriteFile(rootFolder, outputFile);
		file.addLines(vFiles);
		file.close();

		System.out.println("Finished");
		
	}
}
