/*
 * Checks EFState's rules: a null warning reads as empty, a negative mph reads as 0, a null or
 * empty label reads as EF?, and clear resets mph, label and warning while keeping the last client
 * update time.
 */
package milerex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EFStateTest {
    @Test
    void stateRules() throws Exception {
        EFState.setWarning(null);
        assertEquals("", EFState.getWarning());

        EFState.update(-5, null, -1);
        assertEquals(0, EFState.getMph());
        assertEquals("EF?", EFState.getEf());
        EFState.update(140, "", 7);
        assertEquals("EF?", EFState.getEf());
        EFState.update(140, "EF3", 7);
        assertEquals("EF3", EFState.getEf());

        long updated = EFState.getLastUpdateClientMs();
        EFState.setWarning("⚠ Tornado touchdown — EF3 (140 mph)");
        // The pause means a clear that stamped the current time would change the value and fail
        // the last check.
        Thread.sleep(5);
        EFState.clear(9);
        assertEquals(0, EFState.getMph());
        assertEquals("EF?", EFState.getEf());
        assertEquals("", EFState.getWarning());
        assertEquals(updated, EFState.getLastUpdateClientMs());
    }
}
