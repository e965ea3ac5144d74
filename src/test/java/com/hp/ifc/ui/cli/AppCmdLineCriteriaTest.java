package com.hp.ifc.ui.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import org.junit.jupiter.api.Test;

/**
 * The command line form opener up to the repository look-ups: the text a second program sends
 * (sd_dataform, COM handler) is split as AppDataForm.openForm splits it and parsed by
 * AppCmdLineCriteria into search, fill and advanced fill criteria.
 */
class AppCmdLineCriteriaTest {

    /**
     * One criterium on its own, with null for the first argument; gives the first and only parsed
     * criterium.
     */
    private static AppCmdLineCriterium parse(String criterium) {
        return new AppCmdLineCriteria(null, new String[] {criterium}).getCriteriumList()[0];
    }

    @Test
    void formCommandLineIsSplitIntoSearchFillAndOptions() {
        // what sd_dataform Call "+caller.name=John Smith" "*status[like]open" -ForceNew sends
        AppCmdLineArguments args = new AppCmdLineArguments("Call",
                "\"+caller.name=John Smith\"\"*status[like]open\"\"-ForceNew\"");
        assertEquals("Call", args.getFormName());
        AppCmdLineOptions options = new AppCmdLineOptions(args.getOptions());
        assertTrue(options.getForceNew());
        assertFalse(options.getListAlways());

        AppCmdLineCriteria criteria = new AppCmdLineCriteria(null, args.getCriteria());
        AppCmdLineCriterium[] list = criteria.getCriteriumList();
        // The -ForceNew option is not counted among the criteria.
        assertEquals(2, list.length);
        assertEquals("caller.name", list[0].name);
        assertEquals("=", list[0].operator);
        assertEquals("John Smith", list[0].getValue());
        // A + gives a fill criterium only; a * (below) gives both fill and advanced fill.
        assertTrue(list[0].fill);
        assertFalse(list[0].advFill);
        assertEquals("status", list[1].name);
        // [like] is read as CONTAINS.
        assertEquals(AppCriteriumOperatorEnum.CONTAINS, list[1].getOperatorEnum());
        assertEquals("open", list[1].getValue());
        assertTrue(list[1].fill && list[1].advFill);

        // Both criteria fill; only the * one is an advanced fill.
        assertEquals(2, criteria.getFillCriteria().getLength());
        assertEquals(1, criteria.getAdvFillCriteria().getLength());
        // The advanced fill list holds the same object, not a copy.
        assertSame(list[1], criteria.getAdvFillCriteria().getCriteriumList()[0]);
        // one level down, the path loses its first attribute
        assertEquals("name", criteria.getChildCriteria().getCriteriumList()[0].name);
        // names no attribute of an entity could resolve add no condition
        assertTrue(criteria.getWhere().isEmpty());
    }

    @Test
    void operatorsAreReadUpToTheValue() {
        // The two-character >= is read whole, not as > with a value of "=5".
        AppCmdLineCriterium c = parse("qty>=5");
        assertEquals("qty", c.name);
        assertEquals(AppCriteriumOperatorEnum.GREATEROREQUALTHAN, c.getOperatorEnum());
        assertEquals("5", c.getValue());
        // No + or * prefix, so not a fill criterium.
        assertFalse(c.fill);

        assertEquals(AppCriteriumOperatorEnum.LESSTHAN, parse("qty<5").getOperatorEnum());
        assertEquals(AppCriteriumOperatorEnum.NOTEQUALS, parse("a!=x").getOperatorEnum());
        c = parse("a!#x");
        assertEquals(AppCriteriumOperatorEnum.NOTCONTAINS, c.getOperatorEnum());
        assertEquals("x", c.getValue());
        assertEquals(AppCriteriumOperatorEnum.STARTSWITH, parse("a%x").getOperatorEnum());

        // a bracketed operator needs no value
        c = parse("closed[isnull]");
        assertEquals("closed", c.name);
        assertEquals(AppCriteriumOperatorEnum.ISNULL, c.getOperatorEnum());
        assertNull(c.getValue());

        // a bare name compares with equals and no value
        c = parse("closed");
        assertEquals("closed", c.name);
        assertEquals(AppCriteriumOperatorEnum.EQUALS, c.getOperatorEnum());
        assertNull(c.getValue());
    }

    @Test
    void badOperatorsAreRefused() {
        AppException unclosed = assertThrows(AppException.class, () -> parse("status[like"));
        // The error carries the whole criterium text as its first parameter.
        assertEquals(281478330974210L, unclosed.getId());
        assertEquals("status[like", unclosed.getParam1());

        // An unknown bracketed operator still parses; it is refused only when its operator is
        // asked for.
        AppCmdLineCriterium unknown = parse("status[sometimes]x");
        assertThrows(AppException.class, unknown::getOperatorEnum);
    }
}
