package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppException;

import org.junit.jupiter.api.Test;

/**
 * The server's dispatch for clients serves the methods the program's clients call, and no
 * others.
 */
class AppSrvDispatchTest
{
    @Test
    void onlyTheMethodsTheClientsCallAreServed()
    {
        AppSrvDispatch dispatch = new AppSrvDispatch();
        // the benchmark's round trip
        assertTrue(dispatch.invokeStatic("java.lang.System", "currentTimeMillis", new Object[0]) instanceof Long);

        assertThrows(AppException.class,
            () -> dispatch.invokeStatic("java.lang.System", "getProperty", new Object[] { "user.dir" }));
    }
}
