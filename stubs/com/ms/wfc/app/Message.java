// Stand-in for Microsoft's WFC class com.ms.wfc.app.Message, backed by the JDK.
package com.ms.wfc.app;

/** A window message as a control's wndProc sees it. */
public class Message {
    public int hWnd;
    public int msg;
    public int wParam;
    public int lParam;
    public int result;

    public Message(int hWnd, int msg, int wParam, int lParam) {
        this.hWnd = hWnd;
        this.msg = msg;
        this.wParam = wParam;
        this.lParam = lParam;
    }
}
