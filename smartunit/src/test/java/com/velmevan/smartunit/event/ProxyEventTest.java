/*
 * Checks the two event subclasses: what a function event stores as target, source, state and
 * progress, and that a project event keeps its arguments and stamps its creation time.
 */
package com.velmevan.smartunit.event;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProxyEventTest {

    @Test
    void proxyEvents() {
        ProxyFunctionEvent function = new ProxyFunctionEvent("e1", "generate", "A.java", "add");
        assertEquals(ISmartUnitEvent.STATE_END, function.getState());
        assertEquals("add", function.getTarget());
        assertEquals("A.java", function.getSource());
        // Progress goes into the extra map as long values under the keys processed and total.
        function.setProgress(3, 10);
        assertEquals(3L, function.getExtra().get("processed"));
        assertEquals(10L, function.getExtra().get("total"));

        // The timestamp must fall between the times read before and after construction.
        long before = System.currentTimeMillis();
        ISmartUnitEvent project = new ProxyProjectEvent("e2", "scan", "demo", ISmartUnitEvent.STATE_BEGIN);
        assertEquals("e2", project.getId());
        assertEquals("scan", project.getType());
        assertEquals("demo", project.getTarget());
        assertEquals(ISmartUnitEvent.STATE_BEGIN, project.getState());
        assertTrue(project.getTimestamp() >= before && project.getTimestamp() <= System.currentTimeMillis());
    }
}
