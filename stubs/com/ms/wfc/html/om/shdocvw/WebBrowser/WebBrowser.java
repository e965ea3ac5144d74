// Stand-in for Microsoft's WFC interface com.ms.wfc.html.om.shdocvw.WebBrowser.WebBrowser, backed by the JDK.
package com.ms.wfc.html.om.shdocvw.WebBrowser;

/** The commands of a web browser control (OLECMDID_... commands). */
public interface WebBrowser {
    /** The OLECMDF_... state bits of the command. */
    int QueryStatusWB(int cmdID);

    /** Runs the command with the OLECMDEXECOPT_... option. */
    void ExecWB(int cmdID, int cmdExecOpt, com.ms.com.Variant in, com.ms.com.Variant out);
}
